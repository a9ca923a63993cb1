/*
 * Handles the two entries of the action sheet that NewGatherMoreListener builds for one item.
 * Report opens ReportActivity with the item and category 3. Not interested calls requestDetail
 * with the user number, 0 and the item's userId when online, or shows a tip otherwise.
 * owner.fragment.fragment walks through NewGatherSubscriber to NewGatherFragment.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.NetworkUtils;

class NewGatherMenuListener implements a_2.b_2 {
    final UserSearchInfo gather;
    final NewGatherMoreListener owner;
    NewGatherMenuListener(NewGatherMoreListener owner, UserSearchInfo gather) {
        this.owner = owner;
        this.gather = gather;
    }

    @Override
    public void a(a_2 actionSheet, boolean b) {

    }

    @Override public void a(a_2 actionSheet, int i) {
        // Positions other than 0 and 1 are ignored.
        switch (i) {
            case 0: {
                Intent intent =
                        new Intent(owner.fragment.fragment.getActivity(), ReportActivity.class);
                intent.putExtra("gatherBean", gather);
                intent.putExtra("reportCategory", 3);
                owner.fragment.fragment.startActivity(intent);
                break;
            }
            case 1: {
                if (!NetworkUtils.isNetworkAvailable()) {
                    owner.fragment.fragment.showTip("当前网络不可用,请检查网络配置");
                }else {
                    owner.fragment.fragment.requestDetail(DFWCApplication.userNo,
                            0, gather.userId);
                }
                break;
            }
        }
    }
}
