package com.calnedor.dfwc.adapter.item;

import com.calnedor.dfwc.views.ScrollGridView;

class GridSelectionDisabler implements ScrollGridView.ItemSelectionFilter {
  final PostItem postItem;

  GridSelectionDisabler(PostItem postItem) {
    this.postItem = postItem;
  }

  /**
   * A touch outside the cells is always left to the parent.
   */
  @Override public boolean onTouchInvalidPosition(int motionEvent) {
    return false;
  }
}
