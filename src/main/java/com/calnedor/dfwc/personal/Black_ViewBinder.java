/*
 * Binds the Black activity for ButterKnife. Both bind and createUnbinder return a new
 * Black_ViewBinding built from the target, finder and source.
 */
package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Black_ViewBinder implements ViewBinder<Black> {
  @Override public Unbinder bind(Finder finder, Black target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, Black target, Object source) {
    return new Black_ViewBinding<>(target, finder, source);
  }
}
