/*
 * Retry handler for AttentMeFragment. With a network, it switches the screen to its loading state
 * and requests page 0 with isRefreshing set.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.util.NetworkUtils;

/**
 * Loads the "关注我的" list again from its first page; offline it only shows a tip.
 */
class RefreshClickListener implements View.OnClickListener {
    final AttentMeFragment fragment;

    RefreshClickListener(AttentMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable()) {
            fragment.showTip("网络不可用");
            return;
        }
        // Of the four layouts, only loadingLayout stays visible while page 0 loads. The list,
        // offline and empty layouts are hidden.
        fragment.friendLv.setVisibility(View.INVISIBLE);
        fragment.offlineLayout.setVisibility(View.INVISIBLE);
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.emptyLayout.setVisibility(View.INVISIBLE);
        fragment.isRefreshing = true;
        fragment.loadPage(0);
    }
}
