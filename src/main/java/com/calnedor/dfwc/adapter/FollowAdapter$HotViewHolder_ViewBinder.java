/*
 * Butter Knife view binder for FollowAdapter.HotViewHolder. bind forwards to createUnbinder, which
 * builds a HotViewHolderUnbinder from the target, the finder and the source.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowAdapter$HotViewHolder_ViewBinder implements ViewBinder<FollowAdapter.HotViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FollowAdapter.HotViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FollowAdapter.HotViewHolder target, Object source) {
    return new HotViewHolderUnbinder<>(target, finder, source);
  }
}
