/*
 * Handles item taps from the menu that ReportMenuClickListener builds. Index 0 opens
 * ReportActivity for detail.gather. Index 1 checks the network, shows loading and calls
 * requestGatherStatus.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;

class ReportMenuItemListener implements a_2.b_2 {

    final ReportMenuClickListener owner;

    ReportMenuItemListener(ReportMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 actionSheet, int index) {
        switch (index) {
            case 0: {
                Intent intent = new Intent(owner.detail, ReportActivity.class);
                // The whole gather object goes under gatherBean with reportCategory 3, unlike the
                // post menu, which sends dynamicData with 1.
                intent.putExtra("gatherBean", owner.detail.gather);
                intent.putExtra("reportCategory", 3);
                owner.detail.startActivity(intent);
                break;
            }
            case 1: {
                if (!NetworkUtils.isNetworkAvailable()) {
                    owner.detail.showTip("当前网络不可用,请检查网络配置");
                    return;
                } else {
                    // Loading is shown only after the network check passes, so the offline path
                    // returns with no spinner to hide.
                    owner.detail.showLoading();
                    owner.detail.requestGatherStatus(DFWCApplication.userNo, 0,owner.detail.gather.userId);
                }
                break;
            }
        }
    }

    @Override
    public void a(a_2 actionSheet, boolean b) {

    }
}
