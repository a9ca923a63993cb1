/*
 * Returns a new PKFragmentBinding built from the target, finder and source, as the Unbinder that
 * ButterKnife hands back.
 */
package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PKFragment_ViewBinder implements ViewBinder<PKFragment> {
  @Override public Unbinder bind(Finder finder, PKFragment target, Object source) {
    return new PKFragmentBinding<>(target, finder, source);
  }
}
