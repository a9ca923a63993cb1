/*
 * ButterKnife binder for ReportActivity. The field lookups themselves happen inside
 * ReportActivityBinding, which is built from the finder and source.
 */
package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds ReportActivity's views. bind just delegates to createBinding.
 */
public final class ReportActivity_ViewBinder implements ViewBinder<ReportActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ReportActivity target, Object source) {
    // A new binding is made on every call, and the Unbinder it returns is what releases those
    // views.
    return new ReportActivityBinding<>(target, finder, source);
  }
}
