/*
 * Passes ButterKnife binding of a WhiteWcRecyclerAdapterNew.LaunchViewHolder to
 * WhiteLaunchViewHolder_ViewBinding. bind casts the untyped target and then delegates to
 * bindHolder.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WhiteWcRecyclerAdapterNew$LaunchViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindHolder(finder, (WhiteWcRecyclerAdapterNew.LaunchViewHolder) target, source);
  }

  public Unbinder bindHolder(Finder finder, WhiteWcRecyclerAdapterNew.LaunchViewHolder target,
      Object source) {
    return new WhiteLaunchViewHolder_ViewBinding<>(target, finder, source);
  }
}
