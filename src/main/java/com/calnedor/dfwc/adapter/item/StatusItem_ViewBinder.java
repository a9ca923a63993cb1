/*
 * ButterKnife ViewBinder for StatusItem: bind hands the finder, target and source to
 * createUnbinder, which returns a new StatusItemUnbinder built from them.
 */
package com.calnedor.dfwc.adapter.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatusItem_ViewBinder implements ViewBinder<StatusItem> {
  @Override public Unbinder bind(Finder finder, StatusItem target, Object source) {
    return (Unbinder) createUnbinder(finder, target, source);
  }

    public Unbinder createUnbinder(Finder finder, StatusItem target, Object source) {
    return new StatusItemUnbinder<>(target, finder, source);
  }
}
