/*
 * Gives ButterKnife the view binder for LoginNew: bind forwards to bindActivity, which wraps the
 * target, finder and source in a new LoginNewViewBinder and returns it.
 */
package com.calnedor.dfwc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginNew_ViewBinder implements ViewBinder<LoginNew> {
  @Override
  public Unbinder bind(Finder finder, final LoginNew target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, LoginNew target, Object source) {
    return new LoginNewViewBinder<>(target, finder, source);
  }
}
