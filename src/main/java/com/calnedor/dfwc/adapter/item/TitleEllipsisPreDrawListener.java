/*
 * One-shot pre-draw hook that waits until the post's content text has a layout, then decides
 * whether to show the expand indicator and how much bottom padding the text gets. It unregisters
 * itself on its first call, even when no layout exists yet, so later draws are left alone.
 */
package com.calnedor.dfwc.adapter.item;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;

import com.calnedor.dfwc.util.DensityUtil;

class TitleEllipsisPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final PostItem postItem;

  TitleEllipsisPreDrawListener(PostItem postItem) {
    this.postItem = postItem;
  }

  @Override public boolean onPreDraw() {
    Layout layout = postItem.contentView.getLayout();
    if (null != layout) {
      final int lineCount = layout.getLineCount();
      if (lineCount > 0) {
        int paddingLeft = postItem.contentView.getPaddingLeft();
        int paddingRight = postItem.contentView.getPaddingRight();
        // The expand indicator is shown only when the last line is ellipsized.
        if (layout.getEllipsisCount(lineCount - 1) > 0) {
          postItem.expandView.setVisibility(View.VISIBLE);
          postItem.contentView.setPadding(paddingLeft, 0, paddingRight, 0);
        } else {
          // Text that is not ellipsized gets 10 dp of bottom padding converted to pixels; the top
          // padding is forced to 0 in both branches.
          postItem.contentView.setPadding(paddingLeft, 0, paddingRight,
              DensityUtil.dipToPx(postItem.context, 10.0F));
          postItem.expandView.setVisibility(View.GONE);
        }
      }
    }
    postItem.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
    // Cancels the current draw pass so the adjusted padding is applied first.
    return false;
  }
}
