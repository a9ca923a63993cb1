package com.calnedor.dfwc.adapter.item;

import com.calnedor.dfwc.views.ScrollGridView;

class UnselectableGridFilter implements ScrollGridView.ItemSelectionFilter {
  final PostItem postItem;

  UnselectableGridFilter(PostItem postItem) {
    this.postItem = postItem;
  }

  /**
   * A touch outside the cells is always left to the parent.
   */
  @Override public boolean onTouchInvalidPosition(int motionEvent) {
    return false;
  }
}
