/*
 * ButterKnife ViewBinder for RelatedCommentFragment: bind returns a RelatedCommentFragmentBinding
 * built from the target and source as the Unbinder.
 */
package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelatedCommentFragment_ViewBinder implements ViewBinder<RelatedCommentFragment> {
  @Override
  public Unbinder bind(Finder finder, RelatedCommentFragment target, Object source) {
    return new RelatedCommentFragmentBinding<>(target, finder, source);
  }
}
