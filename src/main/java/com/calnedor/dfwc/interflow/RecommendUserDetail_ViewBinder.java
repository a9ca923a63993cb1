/*
 * ButterKnife binder for RecommendUserDetail: bind hands target, finder and source to
 * RecommendUserDetailBinding and returns it as the Unbinder.
 */
package com.calnedor.dfwc.interflow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendUserDetail_ViewBinder implements ViewBinder<RecommendUserDetail> {
  @Override
  public Unbinder bind(Finder finder, RecommendUserDetail target, Object source) {
    return new RecommendUserDetailBinding<>(target, finder, source);
  }
}
