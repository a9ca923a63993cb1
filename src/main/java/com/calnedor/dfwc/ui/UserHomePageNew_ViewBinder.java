/*
 * ButterKnife entry point for the UserHomePageNew activity: bind builds a UserHomePageNewBinder
 * from target, finder and source and returns it.
 */
package com.calnedor.dfwc.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomePageNew_ViewBinder implements ViewBinder<UserHomePageNew> {
  @Override
  public Unbinder bind(Finder finder, UserHomePageNew target, Object source) {
    return new UserHomePageNewBinder<>(target, finder, source);
  }
}
