/*
 * Handles entry choices from the sheet that GatherItemLongClickListener opens for an item. Index 0
 * starts ReportActivity with the item and report category 3. Index 1 calls the fragment's
 * requestDetail with the current user number, 0 and the item's userId. The overload taking a
 * boolean and any other index do nothing.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.NetworkUtils;

class ReportOptionListener implements com.b.a.a_2.b_2 {
    final UserSearchInfo item;
    final GatherItemLongClickListener owner;

    ReportOptionListener(GatherItemLongClickListener listener, UserSearchInfo item) {
        this.owner = listener;
        this.item = item;
    }

    @Override
    public void a(com.b.a.a_2 actionSheet, boolean isCancel) {}

    @Override
    public void a(com.b.a.a_2 actionSheet, int index) {
        switch (index) {
            case 0:
                Intent intent = new Intent(owner.owner.fragment.getActivity(), ReportActivity.class);
                intent.putExtra("gatherBean", item);
                intent.putExtra("reportCategory", 3);
                owner.owner.fragment.startActivity(intent);
                return;
            case 1:
                // Without connectivity the request is skipped and a tip is shown instead.
                if (!NetworkUtils.isNetworkAvailable()) {
                    owner.owner.fragment.showTip("当前网络不可用,请检查网络配置");
                    return;
                }
                owner.owner.fragment.requestDetail(DFWCApplication.userNo, 0, item.userId);
                return;
        }

    }
}
