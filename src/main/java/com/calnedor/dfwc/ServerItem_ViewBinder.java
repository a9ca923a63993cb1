/*
 * Lets ButterKnife bind a ServerItem: bind forwards to bindTo, which builds a ServerItemBinding
 * from the target, finder and source.
 */
package com.calnedor.dfwc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServerItem_ViewBinder implements ViewBinder<ServerItem> {
  @Override
  public Unbinder bind(Finder finder, ServerItem target, Object source) {
    return bindTo(finder, target, source);
  }

  public Unbinder bindTo(Finder finder, ServerItem target, Object view) {
    return new ServerItemBinding<>(target, finder, view);
  }
}
