/*
 * ButterKnife ViewBinder for WithdrawRecordActivity: bind returns createUnbinder's result, a
 * WithdrawRecordActivity_ViewBinding built from the target, finder and source, which serves as the
 * Unbinder.
 */
package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawRecordActivity_ViewBinder implements ViewBinder<WithdrawRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, WithdrawRecordActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /** Creates a unbinder for a specific target and finder. */
  public Unbinder createUnbinder(Finder finder, WithdrawRecordActivity target, Object source) {
    return new WithdrawRecordActivity_ViewBinding<>(target, finder, source);
  }
}
