/*
 * Opens ReportActivity when index 0 of the non-author menu on a PersonalDetail screen is picked,
 * sending the screen's dynamicData and report category 1; any other index is ignored.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.b.a.a_2;

class DynamicReportMenuItemListener implements a_2.b_2 {
    final PersonalDetailMoreClickListener parent;
    DynamicReportMenuItemListener(PersonalDetailMoreClickListener p) {
        this.parent=p;
    }
    @Override
    public void a(a_2 actionSheet, int index) {
        switch (index) {
            //举报
            case 0:
                Intent intent = new Intent(parent.activity, ReportActivity.class);
                // dynamicData is read from the activity at click time, so it is whatever entry the
                // screen holds when the item is picked.
                intent.putExtra("dynamicData", parent.activity.dynamicData);
                intent.putExtra("reportCategory", 1);
                parent.activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void a(a_2 actionSheet, boolean b) {

    }
}
