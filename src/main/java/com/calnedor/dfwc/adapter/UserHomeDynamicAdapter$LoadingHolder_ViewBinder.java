/*
 * Butter Knife view binder for LoadingHolder: bind passes the target, finder and source to
 * LoadingHolder_ViewBinding and returns it as the Unbinder.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomeDynamicAdapter$LoadingHolder_ViewBinder implements ViewBinder<UserHomeDynamicAdapter.LoadingHolder> {
  @Override
  public Unbinder bind(final Finder finder, final UserHomeDynamicAdapter.LoadingHolder target, Object source) {
    return new LoadingHolder_ViewBinding<>(target, finder, source);
  }
}
