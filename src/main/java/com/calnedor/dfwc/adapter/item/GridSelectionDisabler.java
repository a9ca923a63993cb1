package com.calnedor.dfwc.adapter.item;

import com.calnedor.dfwc.views.ScrollGridView;

class GridSelectionDisabler implements ScrollGridView.ItemSelectionFilter {
  final PostItem postItem;

  GridSelectionDisabler(PostItem postItem) {
    this.postItem = postItem;
  }

  /**
   * Every position is unselectable, whatever its index.
   */
  @Override public boolean isSelectable(int position) {
    return false;
  }
}
