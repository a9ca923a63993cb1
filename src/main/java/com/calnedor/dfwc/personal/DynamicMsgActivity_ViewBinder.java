/*
 * Butter Knife view binder that binds a DynamicMsgActivity by returning a new
 * DynamicMsgActivityBinding for the target, finder and source.
 */
package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class DynamicMsgActivity_ViewBinder implements ViewBinder<DynamicMsgActivity> {
  @Override public Unbinder bind(Finder finder, DynamicMsgActivity target, Object source) {
    return new DynamicMsgActivityBinding<>(target, finder, source);
  }
}
