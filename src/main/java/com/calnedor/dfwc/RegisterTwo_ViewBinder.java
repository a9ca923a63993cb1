/*
 * Implements ButterKnife's ViewBinder for RegisterTwo: bind delegates to createBinding, which
 * returns a new RegisterTwoBinding for the given target, finder and source.
 */
package com.calnedor.dfwc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterTwo_ViewBinder implements ViewBinder<RegisterTwo> {
  @Override
  public Unbinder bind(Finder finder, RegisterTwo target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, RegisterTwo target, Object source) {
    return new RegisterTwoBinding<>(target, finder, source);
  }
}
