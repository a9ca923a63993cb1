package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.model.IndexedUserInfo;

class LoadMoreListener implements LoadMoreWrapperAdapter.RetryListener {
    final Black owner;

    LoadMoreListener(Black owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        // isLoaded works as a busy flag and is set before the request, so repeated retries do not
        // start overlapping loads.
        if (!owner.isLoaded) {
            owner.isLoaded = true;
            owner.wrapperAdapter.setHeaderLoading(true);
            owner.wrapperAdapter.hideRetry();
            // Loading resumes from the last loaded entry's index. An empty list starts from 0.
            int size = owner.blackList.size();
            if (size > 0) {
                IndexedUserInfo userInfo = owner.blackList.get(size - 1);
                owner.loadBlackList(DFWCApplication.userNo, userInfo.getIndex());
            } else {
                owner.loadBlackList(DFWCApplication.userNo, 0);
            }
        }
    }
}
