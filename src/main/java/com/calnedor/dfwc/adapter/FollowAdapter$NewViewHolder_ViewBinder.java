/*
 * Butter Knife view binder for FollowAdapter.NewViewHolder. bind forwards to createUnbinder, which
 * builds a NewViewHolderUnbinder from the target, the finder and the source.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowAdapter$NewViewHolder_ViewBinder implements ViewBinder<FollowAdapter.NewViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FollowAdapter.NewViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FollowAdapter.NewViewHolder target, Object source) {
    return new NewViewHolderUnbinder<>(target, finder, source);
  }
}
