/*
 * Supplies the ButterKnife view binder for FriendRecycleviewAdapter.FriendViewHolder. It returns a
 * FriendViewHolderUnbinder built from the target holder, the finder and the source view.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendRecycleviewAdapter$FriendViewHolder_ViewBinder implements ViewBinder<FriendRecycleviewAdapter.FriendViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FriendRecycleviewAdapter.FriendViewHolder target, Object source) {
    return new FriendViewHolderUnbinder<>(target, finder, source);
  }
}
