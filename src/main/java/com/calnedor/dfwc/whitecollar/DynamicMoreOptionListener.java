/*
 * Acts on a choice from the feed item action sheet built by DynamicMoreListener. Index 0 opens
 * ReportActivity with the status and reportCategory 1. Index 1 needs a network connection and then
 * either asks for delete confirmation, when the current user posted the item, or sends
 * requestFollowUser. Other indices do nothing.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.util.NetworkUtils;

class DynamicMoreOptionListener implements com.b.a.a_2.b_2 {
    final DynamicMoreListener outer;
    final StatusBean status;

    DynamicMoreOptionListener(DynamicMoreListener parent, StatusBean status){
        this.outer = parent;
        this.status = status;
    }

    @Override
    public void a(com.b.a.a_2 actionSheet, int index) {
        switch(index){
            case 0:
                Intent intent = new Intent(this.outer.parent.fragment.getActivity(), ReportActivity.class);
                intent.putExtra("dynamicData", status);
                intent.putExtra("reportCategory", 1);
                this.outer.parent.fragment.startActivity(intent);
                break;
            case 1:
                if (!NetworkUtils.isNetworkAvailable()){
                    this.outer.parent.fragment.showTip("当前网络不可用,请检查网络配置");
                }else{
                    // The cast requires the hosting activity to be a BaseActivity.
                    BaseActivity activity = (BaseActivity)this.outer.parent.fragment.getActivity();
                    // Ownership picks the branch, mirroring the label choice in
                    // DynamicMoreListener; after confirmation, DeleteConfirmListener5 sends
                    // requestFollowState.
                    if (status.userBaseInfo.userId==DFWCApplication.userNo) {
                        activity.showAlert("您确定要删除这条动态吗", "确定", "取消", new DeleteConfirmListener5(this, activity));
                    }else{
                        this.outer.parent.fragment.requestFollowUser(DFWCApplication.userNo, status.statusId);
                    }
                }
                break;
        }
    }

    @Override
    public void a(com.b.a.a_2 actionSheet, boolean checked) {

    }
}
