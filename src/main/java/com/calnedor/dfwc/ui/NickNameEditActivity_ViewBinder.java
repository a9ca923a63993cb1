/*
 * Binds NickNameEditActivity: bind hands off to createUnbinder, which builds a
 * NickNameEditActivityBinder from the target, finder and source and returns it as the Unbinder
 * that releases those bindings.
 */
package com.calnedor.dfwc.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NickNameEditActivity_ViewBinder implements ViewBinder<NickNameEditActivity> {
  @Override
  public Unbinder bind(final Finder finder, final NickNameEditActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NickNameEditActivity target, Object source) {
    return new NickNameEditActivityBinder<>(target, finder, source);
  }
}
