/*
 * Scroll-to-end handler that fetches the next page of MatchFriend's friends, unless isEnd marks
 * the last page or isLoading shows a request already in flight.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.views.BaseLoadMoreListener;

class MatchFriendLoadMoreHandler extends BaseLoadMoreListener {

    final MatchFriend owner;

    MatchFriendLoadMoreHandler(MatchFriend owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        if (!owner.isEnd && !owner.isLoading) {
            owner.isLoading = true;

            owner.wrapperAdapter.setFooterVisible(true);
            owner.wrapperAdapter.setLoading(true);
            owner.wrapperAdapter.updateFooter();

            // The cursor is the last friend's slot, so the request continues after it. An empty
            // list starts from 0.
            int flen = owner.friends.size();
            if (flen > 0) {
                owner.loadFriends(DFWCApplication.userNo, owner.friends.get(flen - 1).getSlot());
            } else {
                owner.loadFriends(DFWCApplication.userNo, 0L);
            }
        }
    }
}
