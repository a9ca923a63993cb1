/*
 * ButterKnife ViewBinder for WithdrawResultActivity: bind returns createUnbinder's result, a
 * WithdrawResultActivity_ViewBinding built from the target, finder and source, which serves as the
 * Unbinder.
 */
package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawResultActivity_ViewBinder implements ViewBinder<WithdrawResultActivity> {
  @Override
  public Unbinder bind(Finder finder, WithdrawResultActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /** Creates a unbinder for a specific target and finder. */
  public Unbinder createUnbinder(Finder finder, WithdrawResultActivity target, Object source) {
    return new WithdrawResultActivity_ViewBinding<>(target, finder, source);
  }
}
