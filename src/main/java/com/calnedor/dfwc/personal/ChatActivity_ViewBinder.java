/*
 * Binds a ChatActivity's views for ButterKnife by returning a ChatActivityUnbinder built from the
 * target, finder and source.
 */
package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatActivity_ViewBinder implements ViewBinder<ChatActivity> {
    @Override
    public Unbinder bind(Finder finder, ChatActivity target, Object source) {
        return new ChatActivityUnbinder<>(target, finder, source);
    }
}
