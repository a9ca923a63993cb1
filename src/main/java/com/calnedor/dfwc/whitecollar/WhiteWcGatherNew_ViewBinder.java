package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder for WhiteWcGatherNew. WhiteWcGatherNew_ViewBinding performs the binding and the later unbinding.
 */
public final class WhiteWcGatherNew_ViewBinder implements ViewBinder<WhiteWcGatherNew> {
  @Override public Unbinder bind(Finder finder, WhiteWcGatherNew target, Object source) {
    return new WhiteWcGatherNew_ViewBinding<>(target, finder, source);
  }
}
