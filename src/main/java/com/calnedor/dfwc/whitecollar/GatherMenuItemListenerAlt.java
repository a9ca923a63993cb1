/*
 * Acts on the item picked in the sheet that GatherMoreListenerAlt builds for one gather entry.
 * Index 0 opens ReportActivity with the entry under report category 3, and index 1 asks the
 * fragment to requestDetail for it once the network is available. Other indices do nothing.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.NetworkUtils;

class GatherMenuItemListenerAlt implements a_2.b_2 {
    final GatherMoreListenerAlt parent;
    final UserSearchInfo gatherBean;
    GatherMenuItemListenerAlt(GatherMoreListenerAlt p,UserSearchInfo b) {
        this.parent=p;
        this.gatherBean=b;
    }
    @Override
    public void a(a_2 actionSheet, int i) {
        switch (i) {
            case 0: {
                Intent intent = new Intent(parent.holder.fragment.getActivity(), ReportActivity.class);
                intent.putExtra("gatherBean", gatherBean);
                intent.putExtra("reportCategory", 3);
                parent.holder.fragment.startActivity(intent);
            }
            break;
            case 1:
                // Offline, only a tip is shown and no request is sent.
                if (!NetworkUtils.isNetworkAvailable()) {
                    parent.holder.fragment.showTip("当前网络不可用,请检查网络配置");
                    return;
                }
                parent.holder.fragment.requestDetail(DFWCApplication.userNo, 0,  gatherBean.userId);
                break;
        }
    }

    @Override
    public void a(a_2 actionSheet, boolean b) {

    }
}
