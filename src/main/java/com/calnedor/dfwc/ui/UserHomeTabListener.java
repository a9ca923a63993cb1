/*
 * Switches the user home adapter between tab 1 and the other tab. A tab not yet loaded gets a
 * loading view and a request. A loaded tab gets its bottom bars and its empty or hidden list
 * state. It ends by setting the adapter's view mode, refreshing it and storing currentTab, which
 * the retry, scroll and subscriber code read to decide what to load.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.UserHomePageAdapter;

class UserHomeTabListener implements UserHomePageAdapter.TabListener {

    final UserHomePageNew page;

    UserHomeTabListener(UserHomePageNew userHomePage) {
        page = userHomePage;
    }

    @Override
    public void onTabSelected(int tabId) {
        // Tab 1 is gated by isListLoaded and checks dynamics. Any other id is gated by isFollowed
        // and checks photos.
        if (tabId == 1) {
            if (!page.isListLoaded) {
                page.adapter.setShowLoading(true);
                page.uploadPhoto("0", "0");
            } else {
                page.adapter.setShowLoading(false);
                // The dynamic bottom bar is shown only on another user's page. On the own page it
                // is left as it was.
                if (page.userInfo.userId != DFWCApplication.userNo) {
                    page.lvDynamicBottombar.setVisibility(View.VISIBLE);
                }
                if (page.dynamics.size() > 0) {
                    page.adapter.setEmptyList(false);
                    page.adapter.setHideList(false);
                } else {
                    page.adapter.setEmptyList(true);
                    page.adapter.setHideList(false);
                }
            }
            // The photo bar is hidden on tab 1 whether or not it has loaded.
            page.lvPhotoBottombar.setVisibility(View.GONE);
        } else {
            if (!page.isFollowed) {
                page.adapter.setShowLoading(true);
                page.loadDynamics(page.userInfo.userId);
                if (page.userInfo.userId != DFWCApplication.userNo) {
                    page.lvDynamicBottombar.setVisibility(View.VISIBLE);
                }
            } else {
                page.adapter.setShowLoading(false);
                // On a loaded other tab the own page swaps bars: the photo bar is shown and the
                // dynamic bar is hidden.
                if (page.userInfo.userId == DFWCApplication.userNo) {
                    page.lvPhotoBottombar.setVisibility(View.VISIBLE);
                    page.lvDynamicBottombar.setVisibility(View.GONE);
                } else {
                    page.lvDynamicBottombar.setVisibility(View.VISIBLE);
                }
                if (page.photos.size() > 0) {
                    page.adapter.setEmptyList(false);
                    page.adapter.setHideList(false);
                } else {
                    page.adapter.setEmptyList(false);
                    page.adapter.setHideList(true);
                }
            }
        }
        page.adapter.setViewMode(tabId);
        page.adapter.notifyDataSetChanged();
        // currentTab changes only after the adapter is updated, so any code run from within this
        // method still sees the previous tab.
        page.currentTab = tabId;
    }
}
