/*
 * Butter Knife view binder for FollowAdapter.SectionViewHolder. bind forwards to createUnbinder,
 * which builds a FollowSectionViewHolderUnbinder from the target holder, the finder and the source
 * object.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowAdapter$SectionViewHolder_ViewBinder implements ViewBinder<FollowAdapter.SectionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FollowAdapter.SectionViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FollowAdapter.SectionViewHolder target,
      Object source) {
    return new FollowSectionViewHolderUnbinder<>(target, finder, source);
  }
}
