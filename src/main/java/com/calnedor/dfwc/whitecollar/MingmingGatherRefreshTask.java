package com.calnedor.dfwc.whitecollar;

/**
 * Runnable holding the fragment. When run, it calls recyclerView.scrollToPosition with 0.
 */
class MingmingGatherRefreshTask implements Runnable {
    final MingmingGatherFragment fragment;

    MingmingGatherRefreshTask(MingmingGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run(){
        fragment.recyclerView.scrollToPosition(0);
    }
}
