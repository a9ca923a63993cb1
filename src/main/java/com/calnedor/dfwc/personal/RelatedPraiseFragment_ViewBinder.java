/*
 * ButterKnife ViewBinder for RelatedPraiseFragment: bind returns a RelatedPraiseFragmentBinder
 * built from the target and source as the Unbinder.
 */
package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelatedPraiseFragment_ViewBinder implements ViewBinder<RelatedPraiseFragment> {
  @Override
  public Unbinder bind(Finder finder, RelatedPraiseFragment target, Object source) {
    return new RelatedPraiseFragmentBinder<>(target, finder, source);
  }
}
