/*
 * ButterKnife ViewBinder for EmptyGatherItem: bind hands the finder, target and source to
 * createUnbinder, which returns a new EmptyGatherItemBinding built from them.
 */
package com.calnedor.dfwc.adapter.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmptyGatherItem_ViewBinder implements ViewBinder< EmptyGatherItem> {
  @Override public Unbinder bind(Finder finder, EmptyGatherItem target, Object source) {
    return (Unbinder) createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, EmptyGatherItem target, Object source) {
    return new EmptyGatherItemBinding<>(target, finder, source);
  }
}
