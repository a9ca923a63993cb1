/*
 * Handles a pick from an action sheet without looking at which index was chosen. With no network
 * it only shows a tip. Otherwise it shows loading and calls loadFollowers with the logged-in user,
 * the viewed user and the inverse of the shielded flag.
 */
package com.calnedor.dfwc.ui;

import com.widget.actionsheet.ActionSheet;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;

class UserHomeNetworkItemListener implements ActionSheet.ActionSheetItemClickListener {

    final UserHomePageNew page;

    UserHomeNetworkItemListener(UserHomePageNew userHomePage) {
        page = userHomePage;
    }

    @Override public void onDismiss(ActionSheet actionSheet, boolean open) {

    }

    @Override public void onItemClick(ActionSheet actionSheet, int index) {
        if (!NetworkUtils.isNetworkAvailable()) {
            page.showTip("当前网络不可用,请检查网络配置");
        } else {
            page.showLoading();
            // The third argument flips the current state: a shielded user is passed false, and an
            // unshielded one true.
            page.loadFollowers(DFWCApplication.userNo, page.userInfo.userId, !page.userInfo.shielded);
        }
    }
}
