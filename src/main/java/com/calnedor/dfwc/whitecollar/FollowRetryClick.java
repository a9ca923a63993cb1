/*
 * On a retry click, requests dynamics from the start and swaps the network error view for the
 * content view.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class FollowRetryClick implements View.OnClickListener {
    final WhiteWcFollow follow;

    FollowRetryClick(WhiteWcFollow follow) {this.follow = follow;}

    @Override
    public void onClick(View view) {
        follow.refreshDynamics("0", "0");
        follow.networkErrorView.setVisibility(View.GONE);
        follow.contentView.setVisibility(View.VISIBLE);
        // Setting the busy flag blocks pull-to-refresh and load-more while this request runs.
        follow.hasLoadedData = true;
    }
}
