/*
 * Runs the chosen entry of the "more" action sheet that DynamicMoreListener2 builds for one post.
 * Index 0 opens ReportActivity with the post. Index 1 first checks the network. It then asks the
 * post's owner to confirm deletion, or sends a not-interested request for posts by other users.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.util.NetworkUtils;

/**
 * Callback for more action.
 */
class DynamicMoreActionListener implements a_2.b_2 {

    final DynamicMoreListener2 parent;
    final StatusBean report;

    DynamicMoreActionListener(DynamicMoreListener2 parent, StatusBean report) {
        this.parent = parent;
        this.report = report;
    }

    /**
     * The cancel callback has an empty body, so closing the sheet changes nothing.
     */
    @Override
    public void a(a_2 actionSheet, boolean cancelled) {

    }

    @Override
    public void a(a_2 actionSheet, int i) {
        // The index follows the order in which DynamicMoreListener2 added its items: 0 is report,
        // and 1 is delete or not interested.
        switch (i) {
            case 0:
                Intent intent = new Intent(parent.host.fragment.getActivity(), ReportActivity.class);
                intent.putExtra("dynamicData", report);
                // Category 1 marks a reported post. GatherMoreActionListener uses 3 for gathers.
                intent.putExtra("reportCategory", 1);
                parent.host.fragment.startActivity(intent);
                break;
            case 1:
                if (!NetworkUtils.isNetworkAvailable())
                    parent.host.fragment.showTip("当前网络不可用,请检查网络配置");
                else {
                    BaseActivity baseActivity = (BaseActivity) parent.host.fragment.getActivity();
                    // This uses the same owner test as DynamicMoreListener2, so index 1 acts as
                    // the label shown: delete for one's own post, not interested otherwise.
                    if (report.userBaseInfo.userId == DFWCApplication.userNo) {
                        baseActivity.showAlert("您确定要删除这条动态吗", "确定", "取消", new DeleteConfirmListener6(this, baseActivity));
                    } else {
                        parent.host.fragment.requestFollowUser(DFWCApplication.userNo, report.statusId);
                    }
                }
                break;
        }
    }
}
