/*
 * ButterKnife ViewBinder for NormalGatherItem: bind hands the finder, target and source to
 * createUnbinder, which returns a new NormalGatherItemBinding built from them.
 */
package com.calnedor.dfwc.adapter.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NormalGatherItem_ViewBinder implements ViewBinder< NormalGatherItem> {
  @Override public Unbinder bind(Finder finder, NormalGatherItem target, Object source) {
    return (Unbinder) createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NormalGatherItem target, Object source) {
    return new NormalGatherItemBinding<>(target, finder, source);
  }
}
