/*
 * Butter Knife view binder for DynamicCommentAdapter.LoadingViewHolder. bind forwards to
 * createUnbinder, which builds a LoadingViewHolderUnbinder from the target holder, the finder and
 * the source object.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DynamicCommentAdapter$LoadingViewHolder_ViewBinder implements ViewBinder<DynamicCommentAdapter.LoadingViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DynamicCommentAdapter.LoadingViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, DynamicCommentAdapter.LoadingViewHolder target,
      Object source) {
    return new LoadingViewHolderUnbinder<>(target, finder, source);
  }
}
