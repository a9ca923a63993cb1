/*
 * Links the activity's `@BindView` fields to its views. `bind` hands the finder, target and source
 * to `createBinding`, which returns a `UserHomeActivityBinder`.
 */
package com.calnedor.dfwc.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomeActivity_ViewBinder implements ViewBinder<UserHomeActivity> {
  @Override
  public Unbinder bind(Finder finder, final UserHomeActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, final UserHomeActivity target, Object source) {
    return new UserHomeActivityBinder<>(target, finder, source);
  }
}
