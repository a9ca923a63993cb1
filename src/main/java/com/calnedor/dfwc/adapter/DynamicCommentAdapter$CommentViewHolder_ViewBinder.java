/*
 * Butter Knife view binder for DynamicCommentAdapter.CommentViewHolder. bind forwards to
 * createUnbinder, which builds a CommentViewHolderUnbinder from the target holder, the finder and
 * the source object.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DynamicCommentAdapter$CommentViewHolder_ViewBinder implements ViewBinder<DynamicCommentAdapter.CommentViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DynamicCommentAdapter.CommentViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, DynamicCommentAdapter.CommentViewHolder target,
      Object source) {
    return new CommentViewHolderUnbinder<>(target, finder, source);
  }
}
