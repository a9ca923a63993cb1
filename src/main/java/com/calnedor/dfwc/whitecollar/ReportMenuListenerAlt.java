/*
 * Same handling as ReportMenuListener, for sheets built by GatherLongClickListenerAlt. Index 0
 * starts ReportActivity with the item as gatherBean and reportCategory 3. Index 1 calls loadDetail
 * with DFWCApplication.userNo and the item's userId when a network is available. Any other index,
 * and the cancel callback, has no effect.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.NetworkUtils;

class ReportMenuListenerAlt implements a_2.b_2 {

    final UserSearchInfo bean;
    final GatherLongClickListenerAlt parent;

    ReportMenuListenerAlt(GatherLongClickListenerAlt parent, UserSearchInfo bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void a(a_2 actionSheet, int index) {
        switch (index) {
            case 0:
                Intent it = new Intent(parent.subscriber.fragment.getActivity(), ReportActivity.class);
                it.putExtra("gatherBean", bean);
                int reportCategory = 3;
                it.putExtra("reportCategory", (reportCategory));
                parent.subscriber.fragment.startActivity(it);
                break;
            case 1:
                // The network is checked before loadDetail, so offline use only shows a tip.
                if (!NetworkUtils.isNetworkAvailable()) {
                    parent.subscriber.fragment.showTip("当前网络不可用,请检查网络配置");
                } else {
                    parent.subscriber.fragment.loadDetail(DFWCApplication.userNo, 0, bean.userId);
                }
                break;
        }
    }

    @Override
    public void a(a_2 actionSheet, boolean isCancel) {

    }
}
