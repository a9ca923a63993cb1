/*
 * Retry button listener for HotGatherFragment that asks for the first page again and swaps the
 * network error view for the content layout.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class HotGatherRetryListener implements View.OnClickListener
{
    final HotGatherFragment fragment;

    HotGatherRetryListener(HotGatherFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onClick(View v)
    {
        fragment.reloadData("0", "0");
        fragment.networkErrorView.setVisibility(View.GONE);
        fragment.contentLayout.setVisibility(View.VISIBLE);
        // Marks a request as running, so the refresh and load-more handlers, which check this
        // flag, stay idle.
        fragment.requesting = true;
    }
}
