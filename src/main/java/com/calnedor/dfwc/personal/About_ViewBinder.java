/*
 * Binds the About screen for ButterKnife. Both bind and createUnbinder return a new AboutUnbinder
 * built from the target, finder and source.
 */
package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class About_ViewBinder implements ViewBinder<About> {
  @Override public Unbinder bind(Finder finder, About target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, About target, Object source) {
    return new AboutUnbinder<>(target, finder, source);
  }
}
