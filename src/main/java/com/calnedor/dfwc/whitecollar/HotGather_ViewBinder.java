/*
 * Connects HotGather to ButterKnife: bind casts the target to HotGather and returns a new
 * HotGatherBinder built from target, finder and source.
 */
package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotGather_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindGather(finder, (HotGather) target, source);
    }

    public Unbinder bindGather(Finder finder, HotGather target, Object source) {
        return new HotGatherBinder<>(target, finder, source);
    }
}
