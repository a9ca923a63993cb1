/*
 * ViewBinder entry point for UserMatchToast: it creates a UserMatchToastUnbinder, which performs
 * the view lookups, and returns it so the bindings can be cleared later.
 */
package com.calnedor.dfwc.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserMatchToast_ViewBinder implements ViewBinder<UserMatchToast> {
  @Override
  public Unbinder bind(Finder finder, UserMatchToast target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, UserMatchToast target, Object source) {
    return new UserMatchToastUnbinder<>(target, finder, source);
  }
}
