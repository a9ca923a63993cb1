/*
 * ButterKnife entry point for AccountSetting: bind forwards to bindAccountSetting, which returns a
 * new AccountSettingBinder, built from the target, finder and source, as the Unbinder.
 */
package com.calnedor.dfwc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountSetting_ViewBinder implements ViewBinder<AccountSetting> {
  @Override public Unbinder bind(Finder finder, AccountSetting target, Object source) {
    return bindAccountSetting(finder, target, source);
  }

  public Unbinder bindAccountSetting(Finder finder, AccountSetting target, Object source) {
    return new AccountSettingBinder<AccountSetting>(target, finder, source);
  }
}
