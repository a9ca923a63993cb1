/*
 * Butter Knife binder for CategoryDetail; bind passes target, finder and source to a new
 * CategoryDetailBinder, returned as the Unbinder.
 */
package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryDetail_ViewBinder implements ViewBinder<CategoryDetail> {
  @Override
  public Unbinder bind(Finder finder, CategoryDetail target, Object source) {
    return new CategoryDetailBinder<>(target, finder, source);
  }
}
