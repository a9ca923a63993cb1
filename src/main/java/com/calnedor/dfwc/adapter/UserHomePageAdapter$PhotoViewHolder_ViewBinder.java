/*
 * Implements ButterKnife's ViewBinder for the photo row holder: bind wraps the target, finder and
 * source in a PhotoViewHolder_ViewBinding and returns that as the Unbinder.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomePageAdapter$PhotoViewHolder_ViewBinder
  implements ViewBinder<UserHomePageAdapter.PhotoViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, UserHomePageAdapter.PhotoViewHolder target, Object source)
  {
    return new PhotoViewHolder_ViewBinding<>(target, finder, source);
  }
}
