/*
 * Supplies the ButterKnife view binder for GatherAdapter.NewViewHolder. It returns a
 * GatherViewHolderUnbinder built from the target, the finder and the source.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GatherAdapter$NewViewHolder_ViewBinder implements ViewBinder<GatherAdapter.NewViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GatherAdapter.NewViewHolder target, Object source) {
    return new GatherViewHolderUnbinder<>(target, finder, source);
  }
}
