/*
 * Implements ButterKnife's ViewBinder for RegisterOne: bind delegates to createBinding, which
 * returns a new RegisterOneBinding for the given target, finder and source.
 */
package com.calnedor.dfwc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterOne_ViewBinder implements ViewBinder<RegisterOne> {
  @Override
  public Unbinder bind(Finder finder, RegisterOne target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, RegisterOne target, Object source) {
    return new RegisterOneBinding<>(target, finder, source);
  }
}
