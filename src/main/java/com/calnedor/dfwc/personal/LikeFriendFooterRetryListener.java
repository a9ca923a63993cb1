package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class LikeFriendFooterRetryListener implements LoadMoreWrapperAdapter.RetryListener {

    final LikeFriend owner;

    LikeFriendFooterRetryListener(LikeFriend owner) {
        this.owner = owner;
    }

    /**
     * Retries a failed footer load. The refreshing guard prevents a second request, and the cursor
     * is the last friend's slot, or 0 when the list is empty.
     */
    @Override
    public void onRetry() {
        if (!owner.refreshing) {
            owner.refreshing = true;
            owner.wrapperAdapter.setLoading(true);
            owner.wrapperAdapter.updateFooter();

            int flen = owner.friends.size();

            if (flen > 0) {
                owner.loadPage(DFWCApplication.userNo, owner.friends.get(flen - 1).getSlot());
            } else {
                owner.loadPage(DFWCApplication.userNo, 0L);
            }
        }
    }
}
