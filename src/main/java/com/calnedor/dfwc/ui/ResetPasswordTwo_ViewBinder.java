/*
 * Binds ResetPasswordTwo: bind hands off to createUnbinder, which builds a ResetPasswordTwoBinding
 * from the target, finder and source and returns it as the Unbinder.
 */
package com.calnedor.dfwc.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPasswordTwo_ViewBinder implements ViewBinder<ResetPasswordTwo> {
  @Override
  public Unbinder bind(final Finder finder, final ResetPasswordTwo target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ResetPasswordTwo target, Object source) {
    return new ResetPasswordTwoBinding<>(target, finder, source);
  }
}
