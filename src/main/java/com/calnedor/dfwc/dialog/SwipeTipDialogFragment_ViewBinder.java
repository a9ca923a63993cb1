/*
 * Implements ButterKnife's ViewBinder for SwipeTipDialogFragment. bind delegates to createBinder,
 * which returns a new SwipeTipDialogFragmentBinding built from the target, finder and source.
 */
package com.calnedor.dfwc.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SwipeTipDialogFragment_ViewBinder implements ViewBinder<SwipeTipDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, SwipeTipDialogFragment target, Object source) {
    return createBinder(finder, target, source);
  }

  public Unbinder createBinder(Finder finder, SwipeTipDialogFragment target, Object source) {
    return new SwipeTipDialogFragmentBinding<>(target, finder, source);
  }
}
