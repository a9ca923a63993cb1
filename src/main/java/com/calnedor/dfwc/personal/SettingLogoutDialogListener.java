/*
 * Handles the two buttons of the logout alert. Button 0 checks connectivity first: offline, it
 * closes the alert and shows a tip; online, it calls submitMark with the user number as a string
 * and leaves the alert open. Button 1 only closes the alert.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.dialog.AlertTipDialog;
import com.calnedor.dfwc.util.NetworkUtils;

class SettingLogoutDialogListener implements AlertTipDialog.ButtonClickListener {
    final SettingLogoutClickListener owner;

    SettingLogoutDialogListener( SettingLogoutClickListener settingLogoutClickListener) {
        owner = settingLogoutClickListener;
    }

    @Override
    public void onButtonClick(int which) {
        switch (which) {
            case 0://确定按钮点击
                if (!NetworkUtils.isNetworkAvailable()) {//无网络时提示
                    owner.setting.dismissAlert();
                    owner.setting.showTip("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
                    return;
                }
                // Concatenating with an empty string turns userNo into its string form; the alert
                // is not dismissed on this path.
                owner.setting.submitMark(""+DFWCApplication.userNo);//登出
                break;
            case 1://取消按钮点击
                owner.setting.dismissAlert();
                break;
        }
    }
}
