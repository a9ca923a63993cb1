/*
 * Lets ButterKnife bind a SplashActivity: bind forwards to bindTo, which builds a
 * SplashActivityBinding from the target, finder and source.
 */
package com.calnedor.dfwc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivity_ViewBinder implements ViewBinder<SplashActivity> {
  @Override
  public Unbinder bind(Finder finder, SplashActivity target, Object source) {
    return bindTo(finder, target, source);
  }

  public Unbinder bindTo(Finder finder, SplashActivity target, Object view) {
    return new SplashActivityBinding<>(target, finder, view);
  }
}
