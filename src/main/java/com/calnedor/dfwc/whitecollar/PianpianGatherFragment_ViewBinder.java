/*
 * Gives ButterKnife a PianpianGatherFragmentBinder that fills the fragment's bound view fields
 * from the given source.
 */
package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PianpianGatherFragment_ViewBinder implements ViewBinder<PianpianGatherFragment> {

    @Override
    public Unbinder bind(Finder finder, final PianpianGatherFragment target, Object source) {
        return new PianpianGatherFragmentBinder<>(target, finder, source);
    }
}
