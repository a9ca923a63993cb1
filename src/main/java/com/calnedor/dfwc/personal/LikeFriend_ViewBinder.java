/*
 * Butter Knife view binder for LikeFriend: bind casts the untyped target to LikeFriend and returns
 * a new LikeFriendBinding built from the finder and source, which serves as the Unbinder.
 */
package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LikeFriend_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (LikeFriend) target, source);
  }

  public Unbinder createUnbinder(Finder finder, LikeFriend target, Object source) {
    return new LikeFriendBinding<>(target, finder, source);
  }
}
