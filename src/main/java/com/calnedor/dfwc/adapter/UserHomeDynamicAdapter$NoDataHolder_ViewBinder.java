/*
 * Butter Knife view binder for NoDataHolder: bind passes the target, finder and source to
 * NoDataHolder_ViewBinding and returns it as the Unbinder.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomeDynamicAdapter$NoDataHolder_ViewBinder implements ViewBinder<UserHomeDynamicAdapter.NoDataHolder> {
  @Override
  public Unbinder bind(final Finder finder, final UserHomeDynamicAdapter.NoDataHolder target, Object source) {
    return new NoDataHolder_ViewBinding<>(target, finder, source);
  }
}
