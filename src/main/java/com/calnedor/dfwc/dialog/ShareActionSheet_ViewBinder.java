/*
 * Implements ButterKnife's ViewBinder for ShareActionSheet. bind delegates to createBinder, which
 * returns a new ShareActionSheetBinding built from the target, finder and source.
 */
package com.calnedor.dfwc.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareActionSheet_ViewBinder implements ViewBinder<ShareActionSheet> {
  @Override
  public Unbinder bind(Finder finder, ShareActionSheet target, Object source) {
    return createBinder(finder, target, source);
  }

  public Unbinder createBinder(Finder finder, ShareActionSheet target, Object source) {
    return new ShareActionSheetBinding<>(target, finder, source);
  }
}
