/*
 * Acts on a choice in the more sheet built by DynamicMoreClickListener. Index 0 opens a delete
 * confirmation on the viewer's own page, or otherwise opens ReportActivity with the dynamic and
 * report category 1. Index 1 calls changeFollow with the viewer's userNo and the dynamic's
 * statusId. The delete and changeFollow paths first check connectivity and stop with a tip when
 * offline, but reporting does not.
 */
package com.calnedor.dfwc.ui;

import android.content.Intent;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.whitecollar.ReportActivity;

class MoreMenuItemListener
implements a_2.b_2 {
    final DynamicMoreClickListener owner;
    final StatusBean dynamic;

    MoreMenuItemListener(final DynamicMoreClickListener owner, final StatusBean dynamic) {
        this.owner = owner;
        this.dynamic = dynamic;
    }

    @Override
    public void a(final a_2 actionSheet, final boolean flag) {
    }

    @Override
    public void a(final a_2 actionSheet, final int index) {
        switch (index) {
            case 0: {
                if (this.owner.activity.isSelf) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        this.owner.activity.showTip("当前网络不可用,请检查网络配置");
                        return;
                    }
                    // The request itself waits for DeleteConfirmListener, which holds this object
                    // so it can reach both the activity and the dynamic.
                    this.owner.activity.showAlert("您确定要删除这条动态吗", "确定", "取消", new DeleteConfirmListener(this));
                    return;
                }
                else {
                    final Intent intent = new Intent(this.owner.activity.self, ReportActivity.class);
                    intent.putExtra("dynamicData", this.dynamic);
                    intent.putExtra("reportCategory", 1);
                    this.owner.activity.startActivity(intent);
                    return;
                }
            }
            case 1: {
                if (!NetworkUtils.isNetworkAvailable()) {
                    this.owner.activity.showTip("当前网络不可用,请检查网络配置");
                    return;
                }
                this.owner.activity.changeFollow(DFWCApplication.userNo, this.dynamic.statusId);
            }
        }
    }
}
