/*
 * Hands ButterKnife's view lookup for AddDynamicActivity to AddDynamicActivityBinding, passing the
 * target, finder and source unchanged.
 */
package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddDynamicActivity_ViewBinder implements ViewBinder<AddDynamicActivity> {
  @Override
  public Unbinder bind(Finder finder, AddDynamicActivity target, Object source) {
    return new AddDynamicActivityBinding<>(target, finder, source);
  }
}
