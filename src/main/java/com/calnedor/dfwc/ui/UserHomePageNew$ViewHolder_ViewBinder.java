/*
 * ButterKnife entry point for UserHomePageNew.ViewHolder: bind passes the target, finder and
 * source to a new ViewHolderUnbinder and returns it as the Unbinder.
 */
package com.calnedor.dfwc.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomePageNew$ViewHolder_ViewBinder implements ViewBinder<UserHomePageNew.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserHomePageNew.ViewHolder target, Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }
}
