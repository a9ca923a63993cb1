/*
 * Implements ButterKnife's ViewBinder for the tab row holder: bind wraps the target, finder and
 * source in a TabViewHolder_ViewBinding and returns that as the Unbinder.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomePageAdapter$TabViewHolder_ViewBinder
  implements ViewBinder<UserHomePageAdapter.TabViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, UserHomePageAdapter.TabViewHolder target, Object source)
  {
    return new TabViewHolder_ViewBinding<>(target, finder, source);
  }
}
