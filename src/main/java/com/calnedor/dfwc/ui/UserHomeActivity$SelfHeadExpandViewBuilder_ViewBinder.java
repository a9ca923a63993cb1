/*
 * Links the `@BindView` fields of `UserHomeActivity.SelfHeadExpandViewBuilder` to views. `bind`
 * hands the finder, target and source to `createBinding`, which returns a
 * `SelfHeadExpandViewBinder` for them.
 */
package com.calnedor.dfwc.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomeActivity$SelfHeadExpandViewBuilder_ViewBinder implements ViewBinder<UserHomeActivity.SelfHeadExpandViewBuilder> {
  @Override
  public Unbinder bind(Finder finder, final UserHomeActivity.SelfHeadExpandViewBuilder target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, final UserHomeActivity.SelfHeadExpandViewBuilder target, Object source) {
    // Callers release these view bindings through the returned `Unbinder`.
    return new SelfHeadExpandViewBinder<>(target, finder, source);
  }
}
