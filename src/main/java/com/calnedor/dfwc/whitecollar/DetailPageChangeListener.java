/*
 * Handles switching between the two tabs of a CategoryDetail list that share one adapter and one
 * RecyclerView. It loads a tab the first time it is shown and swaps in the cached items
 * afterwards. It also remembers the first visible position and top offset, so a later switch can
 * scroll back to them.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.CategoryDetailAdapter;

class DetailPageChangeListener implements CategoryDetailAdapter.TabSelectListener {
    /**
     * Scroll anchor saved at the previous switch. The value -1 in both fields means no saved
     * anchor, and the next switch then derives one from the current layout.
     */
    int savedPosition;
    int savedOffset;

    final CategoryDetail detail;

    DetailPageChangeListener(CategoryDetail detail) {
        this.detail = detail;
        savedPosition = -1;
        savedOffset = -1;
    }

    @Override
    public void onTabSelected(int position) {
        int bottomOffset = 0;
        // Switches only when a different tab is chosen and no request is in flight. A tap during
        // loading is ignored, not queued.
        if (detail.tabType != position && !detail.isRequesting) {
            int pos = 0;
            int ofs = 0;
            detail.recyclerView.stopScroll();
            // Without a saved anchor, the restore target is the first visible item capped at 1,
            // with that item's top as offset. For example, if item 5 is first visible, pos becomes
            // 1 and ofs is item 1's top, or 0 if that view isn't laid out.
            if (savedPosition == -1) {
                pos = detail.layoutManager.findFirstVisibleItemPosition();  //第一个可见item的位置
                if (pos > 1)
                    pos = 1;
                int top_margin;
                View childView = detail.layoutManager.findViewByPosition(pos);
                if (childView != null) {
                    top_margin = childView.getTop();
                } else {
                    top_margin = 0;
                }
                ofs = top_margin;
            } else {
                pos = savedPosition;
                ofs = savedOffset;
            }
            // Saves the current anchor before the items change, so the next switch back can
            // restore it.
            savedPosition = detail.layoutManager.findFirstVisibleItemPosition();
            View childView = detail.layoutManager.findViewByPosition(savedPosition);
            if (childView != null) {
                savedOffset = childView.getTop();
            } else {
                savedOffset = 0;
            }
            int bottom = detail.recyclerView.getHeight();
            // bottomOffset is the empty space under the content: below the last item if it is
            // fully shown, otherwise below item 1. setMode receives it while a tab is loading.
            if (detail.layoutManager.isLastItemVisible()) {
                bottomOffset = bottom - detail.layoutManager.getLastItemBottom();   //最后一个完整显示时的底部空白区域
            } else {
                View _childView = detail.layoutManager.findViewByPosition(1);
                if (_childView != null) {
                    bottomOffset = bottom - _childView.getBottom();
                }
            }

            // Tab 1 loads the dynamic list from the start ("0", "0"), and any other tab requests
            // the gather info. isRequesting is raised first, so further switches are blocked until
            // the response arrives.
            if (position == 1) {
                if (!detail.firstTabLoaded) {
                    detail.isRequesting = true;
                    detail.loadDynamicList("0", "0");
                    detail.adapter.setMode(1, bottomOffset);
                } else {
                    detail.adapter.setItems(detail.tabOneItems);
                }
            } else {
                if (!detail.secondTabLoaded) {
                    detail.isRequesting = true;
                    detail.requestGatherInfo(detail.gather.userId, "" + DFWCApplication.userNo);
                    detail.adapter.setMode(1, bottomOffset);
                } else {
                    detail.adapter.setItems(detail.tabTwoItems);
                }
            }
            detail.adapter.setNewState(position);
            detail.adapter.notifyDataSetChanged();
            detail.tabType = position;
            // Restores the scroll only when the last item is visible after the swap. Otherwise the
            // saved anchor is reset, so the next switch recomputes it.
            if (detail.layoutManager.isLastItemVisible()) {
                detail.layoutManager.scrollToPositionWithOffset(pos, ofs);
            } else {
                savedPosition = -1;
                savedOffset = -1;
            }
        }
    }
}
