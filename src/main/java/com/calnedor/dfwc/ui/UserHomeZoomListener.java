/*
 * Callbacks from the pull-zoom list. onRefresh reloads the follow state for the viewed user.
 * updateTitleBar restyles the title bar with the same four bands as UserHomeScrollListener.
 * onZoomEnd resets the detail icon. onRefresh sets isLoadingMore and isReloading, clears isAdding,
 * and swaps ivDetail for the refresh spinner. UserHomeInfoSubscriber.onError clears those flags
 * and swaps the views back.
 */
package com.calnedor.dfwc.ui;

import android.graphics.Color;
import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.PullZoomListView;

class UserHomeZoomListener implements PullZoomListView.PullZoomCallback {

    final UserHomePageNew page;

    UserHomeZoomListener(UserHomePageNew userHomePage) {
        page = userHomePage;
    }

    @Override public void onRefresh() {
        // A refresh that arrives while a load is running is dropped, not queued.
        if (!page.isLoadingMore) {
            // isReloading tells the subscriber's error path to leave the footer alone during a
            // refresh.
            page.isAdding = false;
            page.isLoadingMore = true;
            page.isReloading = true;
            // Before the app is ready, viewer id 0 is sent in place of userNo. Without userInfo
            // the page is the own one.
            long targetId = page.userInfo == null ? DFWCApplication.userNo : page.userInfo.userId;
            if (DFWCApplication.isReady) {
                page.loadFollowState(DFWCApplication.userNo, targetId);
            } else {
                page.loadFollowState(0, targetId);
            }

            // The detail icon and the spinner are swapped as a pair, so exactly one of them is
            // visible.
            page.ivDetail.setVisibility(View.GONE);
            page.ivRefreshLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override public void updateTitleBar() {
        // The first visible position is read from userInfoListView itself, as this callback gets
        // no scroll arguments.
        if (page.userInfoListView.getFirstVisiblePosition() == 0) {
            int listScrollY = page.getListScrollY();

            // Fade the title bar while the header scrolls out of view
            if (listScrollY > page.scrollRange) {
                // Beyond scrollRange the bar is fully opaque and white, with a black title, the
                // dark icons and a visible divider.
                page.userTitlebar.setAlpha(1.0f);
                page.userTitlebar.setBackgroundColor(Color.WHITE);
                page.tvTitle.setTextColor(Color.BLACK);
                page.ivBack.setImageResource(R.drawable.aj8);
                if (page.isOwnPage()) {
                    page.ivDetail.setImageResource(R.drawable.aks);
                } else {
                    page.ivDetail.setImageResource(R.drawable.ai4);
                }
                page.titlebarDivider.setVisibility(View.VISIBLE);
            } else if (listScrollY > (page.scrollRange * 0.5f)) {
                // Between half and full range the alpha is 1 minus the remaining distance over 60
                // percent of the range. With scrollRange 200 and listScrollY 160, the value is
                // 40/120, about 0.33, so the alpha is about 0.67.
                float alpha = ((page.scrollRange - listScrollY) * 1.0f) / (page.scrollRange * 0.6f);
                page.userTitlebar.setAlpha(1.0f - alpha);
                page.userTitlebar.setBackgroundColor(Color.WHITE);
                page.tvTitle.setTextColor(Color.BLACK);
                page.ivBack.setImageResource(R.drawable.aj8);
                if (page.isOwnPage()) {
                    page.ivDetail.setImageResource(R.drawable.aks);
                } else {
                    page.ivDetail.setImageResource(R.drawable.ai4);
                }
                page.titlebarDivider.setVisibility(View.VISIBLE);
            } else if (listScrollY > 0) {
                // Up to half the range the transparent bar fades as scrolling grows. With
                // scrollRange 200 and listScrollY 60, the alpha is (120 - 60)/120 = 0.5. At
                // listScrollY 1 it is just under 1.
                float alpha = ((page.scrollRange * 0.6f - listScrollY) * 1.0f)
                        / (page.scrollRange * 0.6f);
                page.userTitlebar.setAlpha(alpha);
                page.userTitlebar.setBackgroundColor(Color.TRANSPARENT);
                page.tvTitle.setTextColor(Color.WHITE);
                page.ivBack.setImageResource(R.drawable.als);
                if (page.isOwnPage()) {
                    page.ivDetail.setImageResource(R.drawable.aju);
                } else {
                    page.ivDetail.setImageResource(R.drawable.aht);
                }
                page.titlebarDivider.setVisibility(View.GONE);
            } else {
                // Zero or negative scroll shows the transparent bar at full alpha, with a white
                // title and the light icons.
                page.userTitlebar.setAlpha(1.0f);
                page.userTitlebar.setBackgroundColor(Color.TRANSPARENT);
                page.tvTitle.setTextColor(Color.WHITE);
                page.ivBack.setImageResource(R.drawable.als);
                if (page.isOwnPage()) {
                    page.ivDetail.setImageResource(R.drawable.aju);
                } else {
                    page.ivDetail.setImageResource(R.drawable.aht);
                }
                page.titlebarDivider.setVisibility(View.GONE);
            }
        } else {
            // When row 0 is off screen the bar is always solid white, matching the top band.
            page.userTitlebar.setAlpha(1.0f);
            page.userTitlebar.setBackgroundColor(Color.WHITE);
            page.tvTitle.setTextColor(Color.BLACK);
            page.ivBack.setImageResource(R.drawable.aj8);
            if (page.isOwnPage()) {
                page.ivDetail.setImageResource(R.drawable.aks);
            } else {
                page.ivDetail.setImageResource(R.drawable.ai4);
            }
            page.titlebarDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onZoomEnd() {
        // Once zooming ends, ivDetail gets this image regardless of isOwnPage or scroll position,
        // until the next title bar update replaces it.
        page.ivDetail.setImageResource(R.drawable.b1_);
    }
}
