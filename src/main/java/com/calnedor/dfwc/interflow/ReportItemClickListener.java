/*
 * Action-sheet callback that ReportMenuClickListener registers. Picking an item opens
 * ReportActivity for the user shown on the screen; cancelling does nothing.
 */
package com.calnedor.dfwc.interflow;

import android.content.Intent;

import com.calnedor.dfwc.whitecollar.ReportActivity;

class ReportItemClickListener implements com.b.a.a_2.b_2 {
    final ReportMenuClickListener owner;

    ReportItemClickListener(ReportMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.b.a.a_2 actionSheet, boolean isCancle) {

    }

    @Override
    public void a(com.b.a.a_2 actionSheet, int index) {
        Intent reportIntent = new Intent(owner.detail, ReportActivity.class);
        // The user's base info and a fixed category of 4 travel as extras for ReportActivity to
        // read.
        reportIntent.putExtra("userbaseinfo", owner.detail.userInfo.baseInfo);
        reportIntent.putExtra("reportCategory", 4);
        owner.detail.startActivity(reportIntent);
    }
}
