package com.calnedor.dfwc.interflow;

import android.view.View;

import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

/**
 * Click handler for the title-bar action. When no load is running, it builds an action sheet with
 * a cancel label and a single report item, and registers ReportItemClickListener for it.
 */
class ReportMenuClickListener implements View.OnClickListener {
    final RecommendUserDetail detail;

    ReportMenuClickListener(RecommendUserDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // hasLoaded is true while a load is running, so during that time the click is ignored.
        if (!detail.hasLoaded) {
            com.b.a.a_2.d_2 shareActionSheet = com.b.a.a_2.a(detail, detail.getSupportFragmentManager()).a(
                    "取消");
            ArrayList<com.b.a.a_2.a_3> items = new ArrayList<>();
            // The size argument is converted from 17 dp to pixels for the current screen density.
            items.add(new com.b.a.a_2.a_3(0, "举报", 0xFF2E2E2E, DensityUtil.dp2px(detail, 17.0F)));
            shareActionSheet.a(new ReportItemClickListener(this));
            shareActionSheet.a(items);
            shareActionSheet.a(true).b();
        }
    }
}
