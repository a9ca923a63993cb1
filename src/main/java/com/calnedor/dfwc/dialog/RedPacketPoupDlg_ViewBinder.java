/*
 * Implements ButterKnife's ViewBinder for RedPacketPoupDlg. bind delegates to createBinder, which
 * returns a RedPacketPoupDlgUnbinder that looks up the views when it is constructed.
 */
package com.calnedor.dfwc.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedPacketPoupDlg_ViewBinder implements ViewBinder<RedPacketPoupDlg> {
  @Override
  public Unbinder bind(Finder finder, RedPacketPoupDlg target, Object source) {
    return createBinder(finder, target, source);
  }

  public Unbinder createBinder(Finder finder, RedPacketPoupDlg target, Object source) {
    return new RedPacketPoupDlgUnbinder<>(target, finder, source);
  }
}
