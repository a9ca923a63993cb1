/*
 * Implements ButterKnife's ViewBinder for PayPopupDialog. bind delegates to createBinder, which
 * returns a PayPopupDialogUnbinder that looks up the views when it is constructed.
 */
package com.calnedor.dfwc.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayPopupDialog_ViewBinder implements ViewBinder<PayPopupDialog> {
  @Override
  public Unbinder bind(Finder finder, PayPopupDialog target, Object source) {
    return createBinder(finder, target, source);
  }

  public Unbinder createBinder(Finder finder, PayPopupDialog target, Object source) {
    return new PayPopupDialogUnbinder<>(target, finder, source);
  }
}
