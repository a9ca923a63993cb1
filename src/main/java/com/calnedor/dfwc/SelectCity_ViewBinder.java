/*
 * Implements ButterKnife's ViewBinder for SelectCity: bind delegates to createBinding, which
 * returns a new SelectCityBinding for the given target, finder and source.
 */
package com.calnedor.dfwc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectCity_ViewBinder implements ViewBinder<SelectCity> {
  @Override
  public Unbinder bind(Finder finder, SelectCity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, SelectCity target, Object source) {
    return new SelectCityBinding<>(target, finder, source);
  }
}
