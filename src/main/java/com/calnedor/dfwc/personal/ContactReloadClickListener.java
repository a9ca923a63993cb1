/*
 * Retry click on the contact screen. With a network it shows the loading layout and requests the
 * first page at cursor 0; without one, it shows the network error layout with a no-network tip.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;

class ContactReloadClickListener implements View.OnClickListener {
    final ContactActivity contactActivity;

    ContactReloadClickListener(ContactActivity contactActivity) {
        this.contactActivity = contactActivity;
    }

    @Override
    public void onClick(View view) {

        if (NetworkUtils.isNetworkAvailable()) {
            // Each branch leaves exactly one of the four layouts visible, and the list frame stays
            // hidden in both.
            contactActivity.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            contactActivity.networkErrorLayout.setVisibility(View.INVISIBLE);
            contactActivity.loadingLayout.setVisibility(View.VISIBLE);
            contactActivity.emptyLayout.setVisibility(View.INVISIBLE);
            contactActivity.loadPage(DFWCApplication.userNo, 0);
        } else {
            contactActivity.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            contactActivity.networkErrorLayout.setVisibility(View.VISIBLE);
            contactActivity.loadingLayout.setVisibility(View.INVISIBLE);
            contactActivity.emptyLayout.setVisibility(View.INVISIBLE);
            // The tip reads: network unavailable.
            contactActivity.networktip.setText("网络不可用");
        }
    }
}
