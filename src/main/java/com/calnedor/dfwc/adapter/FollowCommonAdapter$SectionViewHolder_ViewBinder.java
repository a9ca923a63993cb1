/*
 * Supplies the ButterKnife view binder for FollowCommonAdapter.SectionViewHolder. It returns a
 * FollowCommonSectionUnbinder built from the target holder, the finder and the source view.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowCommonAdapter$SectionViewHolder_ViewBinder implements ViewBinder<FollowCommonAdapter.SectionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FollowCommonAdapter.SectionViewHolder target, Object source) {
    return new FollowCommonSectionUnbinder<>(target, finder, source);
  }
}
