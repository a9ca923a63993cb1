/*
 * Implements ButterKnife's ViewBinder for the launch row holder: bind wraps the target, finder and
 * source in a LaunchViewHolder_ViewBinding and returns that as the Unbinder.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomePageAdapter$LaunchViewHolder_ViewBinder
  implements ViewBinder<UserHomePageAdapter.LaunchViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, UserHomePageAdapter.LaunchViewHolder target, Object source)
  {
    return new LaunchViewHolder_ViewBinding<>(target, finder, source);
  }
}
