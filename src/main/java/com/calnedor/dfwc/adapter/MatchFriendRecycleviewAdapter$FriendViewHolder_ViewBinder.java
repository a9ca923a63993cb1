/*
 * Supplies the ButterKnife view binder for MatchFriendRecycleviewAdapter.FriendViewHolder. It
 * returns a FriendViewHolderBinder built from the target, the finder and the source view.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchFriendRecycleviewAdapter$FriendViewHolder_ViewBinder implements ViewBinder<MatchFriendRecycleviewAdapter.FriendViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MatchFriendRecycleviewAdapter.FriendViewHolder target,
      Object source) {
    return new FriendViewHolderBinder<>(target, finder, source);
  }
}
