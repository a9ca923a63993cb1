/*
 * Links the `@BindView` fields of `UserHomeActivity.OtherHeadExpandViewBuilder` to views. `bind`
 * hands the finder, target and source to `createBinding`, which returns an `OtherHeadViewBinder`
 * for them.
 */
package com.calnedor.dfwc.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomeActivity$OtherHeadExpandViewBuilder_ViewBinder implements ViewBinder<UserHomeActivity.OtherHeadExpandViewBuilder> {
  @Override
  public Unbinder bind(Finder finder, final UserHomeActivity.OtherHeadExpandViewBuilder target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, final UserHomeActivity.OtherHeadExpandViewBuilder target, Object source) {
    // Callers release these view bindings through the returned `Unbinder`.
    return new OtherHeadViewBinder<>(target, finder, source);
  }
}
