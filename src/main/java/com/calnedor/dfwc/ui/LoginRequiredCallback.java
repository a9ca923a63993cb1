package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.callback.ItemFilter;
import com.calnedor.dfwc.model.StatusBean;

/**
 * Gates praise and related status actions behind login.
 */
class LoginRequiredCallback implements ItemFilter {
    final UserHomeActivity activity;

    LoginRequiredCallback(UserHomeActivity activity) {
        this.activity = activity;
    }

    // Without a login the user is sent to the login screen and the action is declined.
    @Override
    public boolean accept(boolean isPraise, final StatusBean statusBean) {
        if (!DFWCApplication.isLogin) {
            this.activity.goToLogin();
            return false;
        }
        // Reached only when logged in, so a request always carries the current userNo. isPraise is
        // passed through as given.
        this.activity.changeRelation(statusBean.statusId, statusBean.type, DFWCApplication.userNo, isPraise);
        return true;
    }
}
