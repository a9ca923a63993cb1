/*
 * ButterKnife binds RecommendFragment through this class: bind forwards to createUnbinder, which
 * returns a new RecommendFragmentBinder built from the target, finder and source.
 */
package com.calnedor.dfwc.interflow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendFragment_ViewBinder implements ViewBinder<RecommendFragment> {
  @Override
  public Unbinder bind(Finder finder, RecommendFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, RecommendFragment target,
      Object source) {
    return new RecommendFragmentBinder<>(target, finder, source);
  }
}
