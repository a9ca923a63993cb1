package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder for AttentMeFragment. AttentMeFragment_ViewBinding performs the binding and the later unbinding.
 */
public final class AttentMeFragment_ViewBinder implements ViewBinder<AttentMeFragment> {
  @Override public Unbinder bind(Finder finder, AttentMeFragment target, Object source) {
    return new AttentMeFragment_ViewBinding<>(target, finder, source);
  }
}
