/*
 * Butter Knife entry point for TopGatherItem: bind casts the target and returns a
 * TopGatherItemBinding built from the finder and source as the Unbinder.
 */
package com.calnedor.dfwc.adapter.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopGatherItem_ViewBinder implements ViewBinder {
    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (TopGatherItem) target, source);
    }

    public Unbinder createUnbinder(Finder finder, TopGatherItem binding, Object source) {
        return new TopGatherItemBinding<>(binding, finder, source);
    }
}
