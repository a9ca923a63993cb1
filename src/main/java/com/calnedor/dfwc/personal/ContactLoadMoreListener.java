package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.views.BaseLoadMoreListener;

class ContactLoadMoreListener extends BaseLoadMoreListener {
    final ContactActivity contactActivity;

    ContactLoadMoreListener(ContactActivity contactActivity) {
        this.contactActivity = contactActivity;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // loading is set before the request so repeated scroll events do not start a second load.
        if (!contactActivity.reachedEnd && !contactActivity.loading) {
            contactActivity.loading = true;
            contactActivity.wrapperAdapter.setLoadingMore(true);
            contactActivity.wrapperAdapter.setShowFooter(true);
            contactActivity.wrapperAdapter.notifyDataSetChanged();

            // The last contact's time (its row id) is the paging cursor, as on retry. An empty list
            // falls back to 0, the same cursor used for the first page.
            int size = contactActivity.contacts.size();
            if (size > 0) {
                contactActivity.loadPage(DFWCApplication.userNo, contactActivity.contacts.get(size - 1).time);
            } else {
                contactActivity.loadPage(DFWCApplication.userNo, 0);
            }
        }
    }
}
