/*
 * Handles a tap on an item in the menu that DynamicActionListener builds for a post. Index 0 asks
 * to confirm deleting the post when the current user wrote it, and otherwise opens ReportActivity
 * for it. Index 1 checks the network and then calls requestFollow. Tips, dialogs, requests and the
 * activity start all go through owner.detail.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.util.NetworkUtils;

class ActionItemClickListener implements a_2.b_2 {
    final DynamicActionListener owner;
    final StatusBean dynamic;

    ActionItemClickListener(DynamicActionListener owner, StatusBean dynamic) {
        this.owner = owner;
        this.dynamic = dynamic;
    }

    @Override
    public void a(a_2 actionSheet, int index) {
        switch (index) {
            case 0: {

                // This is the same author test DynamicActionListener uses to build the menu, so
                // index 0 means delete for your own post and report for anyone else's.
                if (dynamic.userBaseInfo.userId == DFWCApplication.userNo) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        owner.detail.showTip("当前网络不可用,请检查网络配置");
                        return;
                    } else {
                        // Deletion goes through DeleteConfirmListener, which receives this
                        // listener so it can reach both the post and owner.detail.
                        owner.detail.showAlert("您确定要删除这条动态吗", "确定", "取消", new DeleteConfirmListener(this));
                    }
                } else {
                    Intent intent = new Intent(owner.detail, ReportActivity.class);
                    intent.putExtra("dynamicData", dynamic);
                    // The post goes under dynamicData with reportCategory 1, while
                    // ReportMenuItemListener sends gatherBean with 3.
                    intent.putExtra("reportCategory", 1);
                    owner.detail.startActivity(intent);
                }
                break;
            }
            case 1: {

                if (!NetworkUtils.isNetworkAvailable()) {
                    owner.detail.showTip("当前网络不可用,请检查网络配置");
                    return;
                } else {
                    owner.detail.requestFollow(DFWCApplication.userNo, dynamic.statusId);
                }
                break;
            }
        }
    }

    @Override
    public void a(a_2 actionSheet, boolean b) {

    }
}
