/*
 * Sends a like or unlike request for a post when the user is logged in, passing the selected state
 * through. The return value tells the caller whether the request went out: false when the user was
 * sent to login instead.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.callback.ItemFilter;
import com.calnedor.dfwc.model.StatusBean;

/**
 * Like or unlike the dynamic of a gather.
 */
class DynamicPraiseListener implements ItemFilter {

    final WhiteWcFollowLoadSubscriber host;

    DynamicPraiseListener(WhiteWcFollowLoadSubscriber host) {
        this.host = host;
    }

    @Override
    public boolean accept(boolean selected, StatusBean item) {
        if (!DFWCApplication.isLogin) {
            host.fragment.goToLogin();
        } else {
            host.fragment.requestUsers(item.statusId, item.type, DFWCApplication.userNo, selected);
            return true;
        }
        return false;
    }
}
