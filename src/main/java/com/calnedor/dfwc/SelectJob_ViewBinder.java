/*
 * Lets ButterKnife bind a SelectJob: bind forwards to bindTo, which builds a SelectJobBinding from
 * the target, finder and source.
 */
package com.calnedor.dfwc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectJob_ViewBinder implements ViewBinder<SelectJob> {
  @Override
  public Unbinder bind(Finder finder, SelectJob target, Object source) {
    return bindTo(finder, target, source);
  }

  public Unbinder bindTo(Finder finder, SelectJob target, Object view) {
    return new SelectJobBinding<>(target, finder, view);
  }
}
