/*
 * Retries the contact list's page load: unless a load already runs, it sets the loading flag,
 * shows the header as loading and asks for the page keyed by the last contact's time.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class ContactRetryLoadListener implements LoadMoreWrapperAdapter.RetryListener {
    final ContactActivity activity;

    ContactRetryLoadListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // The flag keeps a second retry from starting a duplicate request.
        if (!activity.loading) {
            activity.loading = true;
            activity.wrapperAdapter.setHeaderLoading(true);
            activity.wrapperAdapter.notifyStateChanged();
            int count = activity.contacts.size();
            // An empty list passes time 0 instead.
            if (count > 0) {
                activity.loadPage(DFWCApplication.userNo, activity.contacts.get(count - 1).time);
            } else {
                activity.loadPage(DFWCApplication.userNo, 0);
            }
        }
    }

}
