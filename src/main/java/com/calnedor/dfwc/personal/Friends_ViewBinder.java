package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder for Friends. Friends_ViewBinding performs the binding and the later unbinding.
 */
public final class Friends_ViewBinder implements ViewBinder<Friends> {
  @Override public Unbinder bind(Finder finder, Friends target, Object source) {
    return new Friends_ViewBinding<>(target, finder, source);
  }
}
