package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.callback.ItemFilter;
import com.calnedor.dfwc.model.StatusBean;

/**
 * Returns true only when the user is logged in and requestUsers was called. false means nothing was
 * sent and login was opened.
 */
class DynamicLikeListener implements ItemFilter {
    final WhiteWcFollowLoadSubscriber parent;

    DynamicLikeListener(WhiteWcFollowLoadSubscriber parent){
        this.parent = parent;
    }


    @Override
    public boolean accept(boolean iszan, StatusBean status) {
        if (!DFWCApplication.isLogin){
            parent.fragment.goToLogin();
        }else{
            this.parent.fragment.requestUsers(status.statusId, status.type, DFWCApplication.userNo, iszan);
            return true;
        }
        return false;
    }
}
