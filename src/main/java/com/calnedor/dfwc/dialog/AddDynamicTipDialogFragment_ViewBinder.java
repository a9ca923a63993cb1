/*
 * Gives Butter Knife its binder for AddDynamicTipDialogFragment: each bind call creates an
 * AddDynamicTipDialogFragmentBinding from the target, finder and source, which serves as the
 * Unbinder.
 */
package com.calnedor.dfwc.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AddDynamicTipDialogFragment_ViewBinder implements ViewBinder<AddDynamicTipDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, AddDynamicTipDialogFragment target, Object source) {
    return new AddDynamicTipDialogFragmentBinding<>(target, finder, source);
  }
}
