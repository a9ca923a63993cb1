/*
 * Butter Knife view binder for FollowGather. bind delegates to createBinding, which returns a
 * FollowGatherBinding built from the target, finder and source.
 */
package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowGather_ViewBinder implements ViewBinder<FollowGather> {
  @Override public Unbinder bind(Finder finder, final FollowGather target, Object source) {
    return createBinding(finder,target,source);
  }

  public Unbinder createBinding(Finder finder, final FollowGather target, Object source) {
    return new FollowGatherBinding<>(target, finder, source);
  }
}
