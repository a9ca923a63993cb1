/*
 * Answers the save confirmation alert. Button 0 submits the profile and closes the alert if the
 * network is up; any other button just closes it.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.dialog.AlertTipDialog;
import com.calnedor.dfwc.util.NetworkUtils;

class SaveConfirmDialogListener implements AlertTipDialog.ButtonClickListener {
    final SaveClickListener subscriber;

    SaveConfirmDialogListener(SaveClickListener subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onButtonClick(int position) {
        switch (position) {
            case 0:
                if (!NetworkUtils.isNetworkAvailable()) {
                    // the alert stays open so the user can retry
                    subscriber.activity.showTip("当前网络不可用,请检查网络配置");
                    break;
                }
                // submitInfo runs before dismissAlert, so the alert closes only once the save has
                // been started.
                subscriber.activity.submitInfo();
                subscriber.activity.dismissAlert();
                break;
            default:
                subscriber.activity.dismissAlert();
                break;
        }
    }
}
