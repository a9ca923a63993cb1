/*
 * Implements ButterKnife's ViewBinder for WhiteWcFollow by returning a FollowViewBinder built from
 * the target, finder and source.
 */
package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WhiteWcFollow_ViewBinder implements ViewBinder<WhiteWcFollow> {
  @Override public Unbinder bind(Finder finder, WhiteWcFollow target, Object source) {
    return new FollowViewBinder<>(target, finder, source);
  }
}
