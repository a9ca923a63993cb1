/*
 * Butter Knife view binder for MatchFriend: bind casts the untyped target to MatchFriend and
 * returns a new MatchFriendBinding built from the finder and source, serving as the Unbinder.
 */
package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchFriend_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (MatchFriend) target, source);
  }

  public Unbinder createUnbinder(Finder finder, MatchFriend target, Object source) {
    return new MatchFriendBinding<>(target, finder, source);
  }
}
