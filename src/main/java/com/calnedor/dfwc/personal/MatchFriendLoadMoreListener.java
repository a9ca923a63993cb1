/*
 * Footer retry for MatchFriend. Unless isLoading is set, it shows the loading footer and requests
 * the page after the last friend's slot, or from 0 when the list is empty. Unlike
 * MatchFriendLoadMoreHandler, it ignores isEnd.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class MatchFriendLoadMoreListener implements LoadMoreWrapperAdapter.RetryListener {

    final MatchFriend owner;

    MatchFriendLoadMoreListener(MatchFriend owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        if (!owner.isLoading) {
            owner.isLoading = true;
            owner.wrapperAdapter.setLoading(true);
            owner.wrapperAdapter.updateFooter();

            int flen = owner.friends.size();

            if (flen > 0) {
                owner.loadFriends(DFWCApplication.userNo, owner.friends.get(flen - 1).getSlot());
            } else {
                owner.loadFriends(DFWCApplication.userNo, 0L);
            }
        }
    }
}
