/*
 * Connects HotGatherFragment to ButterKnife: bind casts the target and returns a new
 * HotGatherFragmentBinder, the Unbinder the fragment later releases.
 */
package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotGatherFragment_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // A target that is not a HotGatherFragment fails this cast with ClassCastException.
        return bindFragment(finder, (HotGatherFragment) target, source);
    }

    public Unbinder bindFragment(Finder finder, HotGatherFragment target, Object source) {
        return new HotGatherFragmentBinder<>(target, finder, source);
    }
}
