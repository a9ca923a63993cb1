/*
 * Gives Butter Knife its binder for GuideDialogFragment; each bind call returns a new
 * GuideDialogFragmentBinding built from the target, finder and source, used later to unbind.
 */
package com.calnedor.dfwc.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class GuideDialogFragment_ViewBinder implements ViewBinder<GuideDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, GuideDialogFragment target, Object source) {
    return new GuideDialogFragmentBinding<>(target, finder, source);
  }
}
