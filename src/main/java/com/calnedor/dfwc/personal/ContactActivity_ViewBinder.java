package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ContactActivity_ViewBinder implements ViewBinder<ContactActivity> {
  @Override public Unbinder bind(Finder finder, ContactActivity target, Object source) {
    return new ContactActivityBinding<>(target, finder, source);
  }
}
