/*
 * Binds UserDetailInfoActivity: bind hands off to createUnbinder, which builds a
 * UserDetailInfoActivityBinding from the target, finder and source and returns it as the Unbinder
 * that releases those bindings.
 */
package com.calnedor.dfwc.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDetailInfoActivity_ViewBinder implements ViewBinder<UserDetailInfoActivity> {
  @Override
  public Unbinder bind(final Finder finder, final UserDetailInfoActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, UserDetailInfoActivity target, Object source) {
    return new UserDetailInfoActivityBinding<>(target, finder, source);
  }
}
