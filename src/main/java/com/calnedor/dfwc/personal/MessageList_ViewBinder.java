package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder for MessageList. MessageList_ViewBinding performs the binding and the later unbinding.
 */
public final class MessageList_ViewBinder implements ViewBinder<MessageList> {
  @Override public Unbinder bind(Finder finder, MessageList target, Object source) {
    return new MessageList_ViewBinding<>(target, finder, source);
  }
}
