/*
 * Load-more callback for the Black list. Unless the empty state is shown or isLoaded is already
 * set, it sets isLoaded, puts the adapter into its loading state and asks for the page after the
 * last entry.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.IndexedUserInfo;
import com.calnedor.dfwc.views.BaseLoadMoreListener;

class BlackLoadMoreListener extends BaseLoadMoreListener {
    final Black black;

    BlackLoadMoreListener(Black black) {
        this.black = black;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (!black.isEmptyShown && !black.isLoaded) {
            black.isLoaded = true;
            black.wrapperAdapter.setHasMore(true);
            black.wrapperAdapter.setHeaderLoading(true);
            black.wrapperAdapter.refreshLoadState();
            int count = black.blackList.size();
            // The cursor is the last entry's index. With 20 entries it is entry 19's index, and an
            // empty list passes 0.
            if (count > 0)
                black.loadBlackList(DFWCApplication.userNo,
                        ((IndexedUserInfo) black.blackList.get(count -1)).getIndex());
            else
                black.loadBlackList(DFWCApplication.userNo, 0);
        }
    }
}
