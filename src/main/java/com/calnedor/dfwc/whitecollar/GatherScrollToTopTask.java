package com.calnedor.dfwc.whitecollar;

/**
 * Runs recyclerView.scrollToPosition(0) as a Runnable, so it can be queued instead of called directly.
 */
class GatherScrollToTopTask implements Runnable {
    final NewGatherFragment fragment;

    GatherScrollToTopTask(NewGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.scrollToPosition(0);
    }
}
