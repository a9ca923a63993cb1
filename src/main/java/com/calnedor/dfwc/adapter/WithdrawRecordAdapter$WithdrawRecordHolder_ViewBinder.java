/*
 * Passes ButterKnife binding of a WithdrawRecordAdapter.WithdrawRecordHolder to
 * WithdrawRecordHolderBinder. bind casts the untyped target and then delegates to bindHolder.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawRecordAdapter$WithdrawRecordHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindHolder(finder, (WithdrawRecordAdapter.WithdrawRecordHolder) target, source);
  }

  public Unbinder bindHolder(Finder finder,
      WithdrawRecordAdapter.WithdrawRecordHolder target, Object source) {
    return new WithdrawRecordHolderBinder<>(target, finder, source);
  }
}
