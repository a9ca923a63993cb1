package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.util.NetworkUtils;

/**
 * A tap on the empty-list picture asks for the first page again, unless a request is running.
 */
class EmptyImageClickListener implements View.OnClickListener {
    final WhiteWcGatherNew fragment;

    EmptyImageClickListener(WhiteWcGatherNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.requesting || !NetworkUtils.isNetworkAvailable()) {
            return;
        }
        fragment.requesting = true;
        fragment.refreshRequested = true;
        fragment.requestGatherFirst("0", "0");
    }
}
