package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FeedBack_ViewBinder implements ViewBinder<FeedBack> {
  @Override public Unbinder bind(Finder finder, FeedBack target, Object source) {
    return new FeedBackActivityBinding<>(target, finder, source);
  }
}
