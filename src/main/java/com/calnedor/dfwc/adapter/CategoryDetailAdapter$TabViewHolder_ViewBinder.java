/*
 * Hooks ButterKnife up to CategoryDetailAdapter.TabViewHolder: each bind call returns a new
 * TabViewHolderBinder, built from the target, finder and source, as the Unbinder.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryDetailAdapter$TabViewHolder_ViewBinder implements ViewBinder<CategoryDetailAdapter.TabViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CategoryDetailAdapter.TabViewHolder target, Object source) {
    return new TabViewHolderBinder<>(target, finder, source);
  }
}
