/*
 * Pull-to-refresh handler for the contact list. It reloads from cursor 0 and clears the
 * end-of-list flag so paging can resume.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ContactRefreshHandler implements PtrHandler {
    final ContactActivity contactActivity;

    ContactRefreshHandler(ContactActivity contactActivity) {
        this.contactActivity = contactActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh that begins while another load is running starts nothing.
        if (!contactActivity.loading) {
            contactActivity.loading = true;
            contactActivity.loadMore = true;
            contactActivity.reachedEnd = false;
            contactActivity.loadPage(DFWCApplication.userNo, 0);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is refused only when loading and refreshing are both true; if either is false,
        // the list's own scroll position decides.
        if (contactActivity.loading && contactActivity.refreshing)
            return false;
        else
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
