/*
 * Starts saving the profile. If uploads are still pending, it first asks for confirmation through
 * SaveConfirmDialogListener. Otherwise it shows a tip when the network is down, or calls
 * submitInfo.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.calnedor.dfwc.util.NetworkUtils;

class SaveClickListener implements View.OnClickListener {
    final UserDetailInfoActivity activity;

    SaveClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.pendingTasks.size() > 0) {
            activity.showAlertWithTitle("照片未完成上传", "未完成上传的照片将会被删除", "继续保存", "取消", new SaveConfirmDialogListener(this));
        } else {
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.showTip("当前网络不可用,请检查网络配置");
            } else {
                activity.submitInfo();
            }
        }
    }
}
