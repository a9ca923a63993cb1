/*
 * An Rx Action0 tied to the gather activity whose call does nothing, so invoking it has no effect.
 */
package com.calnedor.dfwc.whitecollar;

import rx.functions.Action0;

class AddGatherEmptyAction implements Action0 {
    final AddGatherActivity activity;

    AddGatherEmptyAction(AddGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {

    }
}
