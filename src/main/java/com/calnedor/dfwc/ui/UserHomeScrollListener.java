/*
 * Scroll listener for the user home list. It pages in more tab 1 content at the list end and
 * restyles the title bar by scroll position. An end-of-list request goes out only after tab 1's
 * first page has loaded and while neither isLoadingMore nor isAdding is set. The last loaded
 * item's time serves as the cursor. While row 0 is visible, listScrollY compared with scrollRange
 * picks one of four title bar looks. Past row 0 the bar is solid white.
 * UserHomeZoomListener.updateTitleBar applies the same rules.
 */
package com.calnedor.dfwc.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.views.EndlessScrollListener;

class UserHomeScrollListener extends EndlessScrollListener {

    final UserHomePageNew page;

    UserHomeScrollListener(UserHomePageNew userHomePage) {
        page = userHomePage;
    }

    @Override public void onReachedEnd() {
        super.onReachedEnd();
        // Only tab 1 pages from here. Other tabs load only through the tab, retry and refresh
        // handlers.
        if (page.isListLoaded) {
            if (page.currentTab == 1) {
                if (!page.isLoadingMore && !page.isAdding) {
                    // The flag is set before the request so that further end events are ignored
                    // until a reply or an error clears it.
                    page.isLoadingMore = true;
                    page.adapter.setFooterLoading(true);
                    page.adapter.notifyDataSetChanged();
                    // For example, with 10 items the time of dynamics.get(9) is sent. An empty
                    // list falls back to "0", the same start value used on first load.
                    int size = page.dynamics.size();
                    if (size > 0) {
                        // The element is cast to StatusBean, so dynamics must hold StatusBean
                        // entries whenever this runs.
                        page.uploadPhoto("0", ((StatusBean) page.dynamics.get(size - 1)).time);
                    } else {
                        page.uploadPhoto("0", "0");
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // getListScrollY is read only while row 0 is on screen. Once that row scrolls away, the
        // else branch forces the solid look.
        if (firstVisibleItem == 0) {

            int listScrollY = page.getListScrollY();
            // Above scrollRange the bar is fully opaque and white, with a black title, the dark
            // icon set and a visible divider.
            if (listScrollY > page.scrollRange) {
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
                // Between half and full range, the bar alpha rises toward 1. With scrollRange 100
                // and listScrollY 70, the value is 30/60 = 0.5, so the alpha is 0.5. At
                // listScrollY 100 the alpha reaches 1.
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
                // From 1 up to half the range the bar is transparent and its alpha falls with
                // scrolling. With scrollRange 100 and listScrollY 30, the alpha is (60 - 30)/60 =
                // 0.5. At 50 it is 10/60, about 0.17, close to the 0.18 where the next band
                // starts.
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
                // title and the light icon set. The own page and other users' pages use different
                // detail icons.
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
            // Any first row other than 0 uses the same solid white look as the top band.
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
}
