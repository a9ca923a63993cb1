/*
 * Implements ButterKnife's ViewBinder for the empty-tip holder: bind builds a NoDataHolder binding
 * from the target, finder and source and returns that as the Unbinder.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomePageAdapter$NoDataHolder_ViewBinder
  implements ViewBinder<UserHomePageAdapter.NoDataHolder>
{
  @Override
  public Unbinder bind(Finder finder, UserHomePageAdapter.NoDataHolder target, Object source)
  {
    return new UserHomePageAdapter$NoDataHolder_ViewBinding<>(target, finder, source);
  }
}
