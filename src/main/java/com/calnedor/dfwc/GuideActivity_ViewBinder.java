/*
 * Binds GuideActivity's views for ButterKnife by creating a GuideActivityBinder from the target,
 * finder and source.
 */
package com.calnedor.dfwc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideActivity_ViewBinder implements ViewBinder<GuideActivity> {
  @Override
  public Unbinder bind(Finder finder, GuideActivity target, Object source) {
    return new GuideActivityBinder<>(target, finder, source);
  }
}
