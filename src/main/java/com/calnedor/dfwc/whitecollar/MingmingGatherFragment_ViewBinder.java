/*
 * Connects MingmingGatherFragment to ButterKnife: bind casts the target and returns a new
 * MingmingGatherFragmentBinding built from target, finder and source, which is the Unbinder the
 * fragment later releases.
 */
package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MingmingGatherFragment_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindFragment(finder, (MingmingGatherFragment) target, source);
    }

    public Unbinder bindFragment(Finder finder, MingmingGatherFragment target, Object source) {
        return new MingmingGatherFragmentBinding<>(target, finder, source);
    }
}
