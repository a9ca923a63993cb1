/*
 * Implements ButterKnife's ViewBinder for the loading holder: bind builds a LoadingHolder binding
 * from the target, finder and source and returns that as the Unbinder.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomePageAdapter$LoadingHolder_ViewBinder
  implements ViewBinder<UserHomePageAdapter.LoadingHolder>
{
  @Override
  public Unbinder bind(Finder finder, UserHomePageAdapter.LoadingHolder target, Object source)
  {
    return new UserHomePageAdapter$LoadingHolder_ViewBinding<>(target, finder, source);
  }
}
