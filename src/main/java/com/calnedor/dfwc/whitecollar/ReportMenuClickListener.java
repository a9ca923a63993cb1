/*
 * Opens the action sheet for the gather that CategoryDetail shows, with report and not-interested
 * items. Item taps go to ReportMenuItemListener and share targets to ShareChannelSelectListener.
 * Both receive this listener so they can reach detail and its gather.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.b.a.a_2;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class ReportMenuClickListener implements View.OnClickListener{

    final CategoryDetail detail;

    ReportMenuClickListener(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {

        ShareActionSheet.Builder builder = ShareActionSheet.newBuilder(detail, detail.getSupportFragmentManager());
        builder.setCancelText("取消");
        ArrayList<a_2.a_3> items = new ArrayList<>();
        // There is no author test here, so the two items are always listed and indexes 0 and 1
        // keep fixed meanings.
        items.add(new a_2.a_3(0, "举报", 0xff2e2e2e, DensityUtil.dp2px(detail, 17.0F)));
        items.add(new a_2.a_3(0, "不感兴趣", 0xff2e2e2e, DensityUtil.dp2px(detail, 17.0F)));
        builder.setItemClickListener(new ReportMenuItemListener(this));
        builder.setShareListener(new ShareChannelSelectListener(this));
        builder.setItems(items);
        builder.setShowCancel(true).show();
    }
}
