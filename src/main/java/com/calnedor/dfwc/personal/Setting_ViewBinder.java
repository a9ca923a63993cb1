package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class Setting_ViewBinder implements ViewBinder<Setting> {
  @Override public Unbinder bind(Finder finder, Setting target, Object source) {
    return new SettingViewBinding<>(target, finder, source);
  }
}
