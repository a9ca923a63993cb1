/*
 * Connects a FriendViewHolder of BlackRecycleviewAdapter to ButterKnife's ViewBinder contract.
 * bind forwards the finder, the target holder and the source to bindViews, which wraps them in a
 * BlackFriendViewHolderBinder and returns it.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BlackRecycleviewAdapter$FriendViewHolder_ViewBinder implements ViewBinder<com.calnedor.dfwc.adapter.BlackRecycleviewAdapter.FriendViewHolder> {
  @Override
  public Unbinder bind(Finder finder, com.calnedor.dfwc.adapter.BlackRecycleviewAdapter.FriendViewHolder target,
      Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder,
      com.calnedor.dfwc.adapter.BlackRecycleviewAdapter.FriendViewHolder target, Object source) {
    return new com.calnedor.dfwc.adapter.BlackFriendViewHolderBinder<>(target, finder, source);
  }
}
