/*
 * ButterKnife view binder for AddGatherActivity. bind delegates to bindActivity, which returns an
 * AddGatherActivityBinder built from the target, finder and source as the Unbinder.
 */
package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddGatherActivity_ViewBinder implements ViewBinder<AddGatherActivity> {
  @Override
  public Unbinder bind(Finder finder, AddGatherActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, AddGatherActivity target, Object source) {
    return new AddGatherActivityBinder<>(target, finder, source);
  }
}
