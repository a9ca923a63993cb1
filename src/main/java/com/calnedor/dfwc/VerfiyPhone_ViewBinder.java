/*
 * ButterKnife binder for VerfiyPhone: bind delegates to createBinding, which returns a new
 * VerfiyPhoneBinding for the target. That object is the Unbinder the caller later uses.
 */
package com.calnedor.dfwc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerfiyPhone_ViewBinder implements ViewBinder<VerfiyPhone> {
  @Override public Unbinder bind(final Finder finder, final VerfiyPhone target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(final Finder finder, final VerfiyPhone target, Object source) {
    return new VerfiyPhoneBinding<VerfiyPhone>(target, finder, source);
  }
}
