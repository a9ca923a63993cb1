/*
 * Returns a new NewGatherFragmentBinder built from the target, finder and source, as the Unbinder
 * that ButterKnife hands back.
 */
package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewGatherFragment_ViewBinder implements ViewBinder<NewGatherFragment> {
  @Override public Unbinder bind(Finder finder, NewGatherFragment target, Object source) {
    return new NewGatherFragmentBinder<>(target, finder, source);
  }
}
