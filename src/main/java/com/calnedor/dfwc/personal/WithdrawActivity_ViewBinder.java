/*
 * Butter Knife binder for WithdrawActivity: bind passes target, finder and source to a new
 * WithdrawActivityViewBinding and returns that as the Unbinder.
 */
package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class WithdrawActivity_ViewBinder implements ViewBinder<WithdrawActivity> {
  @Override public Unbinder bind(Finder finder, WithdrawActivity target, Object source) {
    return new WithdrawActivityViewBinding<>(target, finder, source);
  }
}
