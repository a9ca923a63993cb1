package com.calnedor.dfwc.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AlertTipDialog_ViewBinder implements ViewBinder<AlertTipDialog> {
  /**
   * Generated binder; the returned Unbinder is released in the fragment's onDestroyView.
   */
  @Override
  public Unbinder bind(Finder finder, AlertTipDialog target, Object source) {
    return new AlertTipDialogBinding<>(target, finder, source);
  }
}
