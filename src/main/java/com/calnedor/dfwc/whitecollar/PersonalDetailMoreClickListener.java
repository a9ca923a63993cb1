/*
 * Shows the more sheet on a PersonalDetail screen. The entry's author gets one delete item handled
 * by DeleteMenuItemListener, and anyone else gets one report item handled by
 * DynamicReportMenuItemListener. Share picks go to PersonalDetailSharePlatformListener in both
 * cases.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class PersonalDetailMoreClickListener implements View.OnClickListener {
    final PersonalDetail activity;
    PersonalDetailMoreClickListener(PersonalDetail act) {
        this.activity=act;
    }

    @Override
    public void onClick(View v) {
        ShareActionSheet.Builder builder = ShareActionSheet.newBuilder(activity,
                activity.getSupportFragmentManager());
        builder.setCancelText("取消");
        ArrayList<a_2.a_3> items = new ArrayList<>();
        // Authorship compares the entry author's userId with DFWCApplication.userNo, so each sheet
        // holds exactly one item at index 0.
        if (activity.dynamicData.userBaseInfo.userId == DFWCApplication.userNo) {
            items.add(new a_2.a_3(0, "删除", 0xfff75555,
                    DensityUtil.dipToPx(activity, 17f)));
            // Each branch sets its own item listener, so a delete pick can only reach
            // DeleteMenuItemListener and a report pick only DynamicReportMenuItemListener.
            builder.setItemClickListener(new DeleteMenuItemListener(this));
        } else {
            items.add(new a_2.a_3(0, "举报", 0xff2e2e2e,
                    DensityUtil.dipToPx(activity, 17f)));
            builder.setItemClickListener(new DynamicReportMenuItemListener(this));
        }
        //分享对象选择
        builder.setShareListener(new PersonalDetailSharePlatformListener(this));
        builder.setItems(items);
        // show is called last, after the items and listeners are set.
        builder.setCancelable(true).show();
    }
}
