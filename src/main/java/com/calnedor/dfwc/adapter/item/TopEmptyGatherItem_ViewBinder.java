/*
 * ButterKnife ViewBinder for TopEmptyGatherItem: bind hands the finder, target and source to
 * createUnbinder, which returns a new TopEmptyGatherItemUnbinder built from them.
 */
package com.calnedor.dfwc.adapter.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopEmptyGatherItem_ViewBinder implements ViewBinder< TopEmptyGatherItem> {
  @Override public Unbinder bind(Finder finder, TopEmptyGatherItem target, Object source) {
    return (Unbinder) createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, TopEmptyGatherItem target, Object source) {
    return new TopEmptyGatherItemUnbinder<>(target, finder, source);
  }
}
