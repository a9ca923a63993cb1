/*
 * Butter Knife view binder for HeadViewHolder: bind passes the target, finder and source to
 * HeadViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomeDynamicAdapter$HeadViewHolder_ViewBinder implements ViewBinder<UserHomeDynamicAdapter.HeadViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final UserHomeDynamicAdapter.HeadViewHolder target, Object source) {
    return new HeadViewHolder_ViewBinding<>(target, finder, source);
  }
}
