package com.calnedor.dfwc.whitecollar;

/**
 * Scrolls the gather list back to its top, where a newly posted gather shows.
 */
class NewPostRunnable implements Runnable {
    final WhiteWcGatherNew fragment;

    NewPostRunnable(WhiteWcGatherNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.scrollToPosition(0);
    }
}
