/*
 * Binds ResetPasswordOne: bind hands off to createUnbinder, which builds a ResetPasswordOneBinding
 * from the target, finder and source and returns it as the Unbinder.
 */
package com.calnedor.dfwc.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPasswordOne_ViewBinder implements ViewBinder<ResetPasswordOne> {
  @Override
  public Unbinder bind(final Finder finder, final ResetPasswordOne target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ResetPasswordOne target, Object source) {
    return new ResetPasswordOneBinding<>(target, finder, source);
  }
}
