/*
 * Requests the next page of the LikeFriend list when BaseLoadMoreListener signals a load-more,
 * using the last loaded friend's slot as the cursor.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.views.BaseLoadMoreListener;

class LikeFriendLoadMoreListener extends BaseLoadMoreListener {

    final LikeFriend friend;

    LikeFriendLoadMoreListener(LikeFriend friend) {
        this.friend = friend;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Runs only while hasMore is false and no load is in flight. It sets refreshing and the
        // adapter's header loading state before requesting, and asks from slot 0 when no friends
        // are loaded yet.
        if (!friend.hasMore && !friend.refreshing) {
            friend.refreshing = true;
            friend.wrapperAdapter.setHasMore(true);
            friend.wrapperAdapter.setHeaderLoading(true);
            friend.wrapperAdapter.notifyStateChanged();
            int count = friend.friends.size();
            if (count > 0) {
                friend.loadPage(DFWCApplication.userNo, friend.friends.get(count - 1).getSlot());
            } else {
                friend.loadPage(DFWCApplication.userNo, 0);
            }
        }
    }

}
