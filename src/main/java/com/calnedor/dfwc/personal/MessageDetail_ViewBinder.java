/*
 * ButterKnife view binder for MessageDetail. bind passes straight to createUnbinder, which builds
 * a MessageDetailBinder from the target activity, the finder and the source, and returns it as the
 * Unbinder.
 */
package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetail_ViewBinder implements ViewBinder<com.calnedor.dfwc.personal.MessageDetail> {
  @Override
  public Unbinder bind(final Finder finder, final com.calnedor.dfwc.personal.MessageDetail target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      final Finder finder, final com.calnedor.dfwc.personal.MessageDetail target, Object source) {
    return new MessageDetailBinder<com.calnedor.dfwc.personal.MessageDetail>(target, finder, source);
  }
}
