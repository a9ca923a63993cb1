/*
 * Acts as the like-action filter for CategoryDetail. When the user is not logged in, it opens
 * login and returns false. Otherwise it requests the like list for the status's id and type, the
 * current user number, the isPrise flag and the current tab, then returns true.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.callback.ItemFilter;
import com.calnedor.dfwc.model.StatusBean;

class DataLoadCallback implements ItemFilter {

    final CategoryDetail detail;

    DataLoadCallback(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public boolean accept(boolean isPrise, StatusBean statusBean) {
        if (!DFWCApplication.isLogin) {
            detail.goToLogin();
            return false;
        }
        detail.requestLikeList(statusBean.statusId, statusBean.type, DFWCApplication.userNo, isPrise, detail.tabType);
        return true;
    }

}
