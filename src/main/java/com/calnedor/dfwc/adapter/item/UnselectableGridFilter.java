package com.calnedor.dfwc.adapter.item;

import com.calnedor.dfwc.views.ScrollGridView;

class UnselectableGridFilter implements ScrollGridView.ItemSelectionFilter {
  final PostItem postItem;

  UnselectableGridFilter(PostItem postItem) {
    this.postItem = postItem;
  }

  /**
   * Every position is unselectable, whatever its index.
   */
  @Override public boolean isSelectable(int position) {
    return false;
  }
}
