/*
 * Implements ButterKnife's ViewBinder for PraiseMember by returning a new PraiseMemberBinding for
 * the given target, finder and source.
 */
package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PraiseMember_ViewBinder implements ViewBinder<PraiseMember> {
  @Override public Unbinder bind(Finder finder, PraiseMember target, Object source) {
    return new PraiseMemberBinding<>(target, finder, source);
  }
}
