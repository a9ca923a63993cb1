/*
 * Acts on the item picked in the sheet that GatherMoreListener builds for one gather entry. Index
 * 0 opens ReportActivity with the entry, and index 1 asks the fragment to requestDetail for it
 * after a network check. Any other index matches no case and does nothing.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.NetworkUtils;

class GatherMenuItemListener implements a_2.b_2 {
    final GatherMoreListener parent;
    final UserSearchInfo gatherBean;
    GatherMenuItemListener(GatherMoreListener p,UserSearchInfo b) {
        this.parent=p;
        this.gatherBean=b;
    }
    @Override
    public void a(a_2 actionSheet, int i) {
        switch (i) {
            case 0: {
                Intent intent = new Intent(parent.holder.fragment.getActivity(), ReportActivity.class);
                intent.putExtra("gatherBean", gatherBean);
                // Category 3 goes with a "gatherBean" extra. DynamicReportMenuItemListener sends 1 with
                // "dynamicData".
                intent.putExtra("reportCategory", 3);
                parent.holder.fragment.startActivity(intent);
            }
            break;
            case 1:
                // With no network the request is skipped and only a tip is shown, so no call is
                // made that would fail.
                if (!NetworkUtils.isNetworkAvailable()) {
                    parent.holder.fragment.showTip("当前网络不可用,请检查网络配置");
                    return;
                }
                // Passes the current userNo, 0 and the entry's userId.
                parent.holder.fragment.requestDetail(DFWCApplication.userNo, 0,  gatherBean.userId);
                break;
        }
    }

    @Override
    public void a(a_2 actionSheet, boolean b) {

    }
}
