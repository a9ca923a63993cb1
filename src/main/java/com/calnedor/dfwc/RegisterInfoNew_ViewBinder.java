/*
 * Lets ButterKnife bind a RegisterInfoNew by building a RegisterInfoNewViewBinding from the
 * target, finder and source, returned as its Unbinder.
 */
package com.calnedor.dfwc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterInfoNew_ViewBinder implements ViewBinder<RegisterInfoNew> {
    @Override
    public Unbinder bind(Finder finder, RegisterInfoNew target, Object source) {
        return new RegisterInfoNewViewBinding<>(target, finder, source);
    }
}
