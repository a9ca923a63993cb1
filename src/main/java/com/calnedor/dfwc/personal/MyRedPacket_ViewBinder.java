/*
 * Gives ButterKnife the binder for the red packet screen by constructing a MyRedPacketBinding from
 * the target, finder and source it is handed.
 */
package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyRedPacket_ViewBinder implements ViewBinder<MyRedPacket> {
  @Override public Unbinder bind(Finder finder, MyRedPacket target, Object source) {
    return new MyRedPacketBinding<>(target, finder, source);
  }
}
