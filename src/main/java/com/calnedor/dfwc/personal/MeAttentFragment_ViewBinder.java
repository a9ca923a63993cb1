package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder for MeAttentFragment. MeAttentFragment_ViewBinding performs the binding and the later unbinding.
 */
public final class MeAttentFragment_ViewBinder implements ViewBinder<MeAttentFragment> {
  @Override public Unbinder bind(Finder finder, MeAttentFragment target, Object source) {
    return new MeAttentFragment_ViewBinding<>(target, finder, source);
  }
}
