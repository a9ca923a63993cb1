package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SessionList_ViewBinder implements ViewBinder<SessionList> {
  @Override public Unbinder bind(Finder finder, SessionList target, Object source) {
    return new SessionListBinding<>(target, finder, source);
  }
}
