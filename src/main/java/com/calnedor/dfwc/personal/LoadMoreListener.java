/*
 * Retry handler for paged lists. It asks for the next page for one of three owners: a Relation
 * list, an AttentMeFragment list or the Black list. The public constructor used sets exactly one
 * owner. onRetry checks relation first, then attentMe, and otherwise falls through to the Black
 * owner. Each branch sets a busy flag before requesting, so a repeated retry is skipped while that
 * flag stays set.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.model.IndexedUserInfo;

class LoadMoreListener implements LoadMoreWrapperAdapter.RetryListener {
    final Black owner;
    final Relation relation;
    final AttentMeFragment attentMe;

    LoadMoreListener(Black owner) {
        this(owner, null, null);
    }

    LoadMoreListener(Relation relation) {
        this(null, relation, null);
    }

    LoadMoreListener(AttentMeFragment attentMe) {
        this(null, null, attentMe);
    }

    /**
     * The private constructor lets each public constructor leave the other two owners null.
     */
    private LoadMoreListener(Black owner, Relation relation, AttentMeFragment attentMe) {
        this.owner = owner;
        this.relation = relation;
        this.attentMe = attentMe;
    }

    @Override
    public void onRetry() {
        // The older lists ask again for the rows after the last one shown, unless a load runs.
        if (relation != null) {
            if (!relation.isRequesting && !relation.isRefreshing && !relation.items.isEmpty()) {
                relation.isRequesting = true;
                relation.requestPage(relation.items.get(relation.items.size() - 1).getMatch().getCount());
            }
            return;
        }
        if (attentMe != null) {
            if (!attentMe.isLoadingMore && !attentMe.isRefreshing && !attentMe.friendList.isEmpty()) {
                attentMe.isLoadingMore = true;
                attentMe.loadPage(attentMe.friendList.get(attentMe.friendList.size() - 1).getSlot());
            }
            return;
        }
        // When no load is running, this marks one as running, shows the header loading state and
        // hides retry before asking for the next page.
        if (!owner.isLoaded) {
            owner.isLoaded = true;
            owner.wrapperAdapter.setHeaderLoading(true);
            owner.wrapperAdapter.hideRetry();
            int size = owner.blackList.size();
            // The index of the last entry is the cursor, or 0 for an empty list. For example, a
            // list ending at an entry with index 40 requests from 40.
            if (size > 0) {
                IndexedUserInfo userInfo = owner.blackList.get(size - 1);
                owner.loadBlackList(DFWCApplication.userNo, userInfo.getIndex());
            } else {
                owner.loadBlackList(DFWCApplication.userNo, 0);
            }
        }
    }
}
