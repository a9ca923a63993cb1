package com.calnedor.dfwc.whitecollar;

/**
 * Scrolls the PK list back to its first item, queued so that it runs after the new header is laid
 * out.
 */
class PKScrollToTopTask implements Runnable {
    final PKFragment fragment;

    PKScrollToTopTask(PKFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.scrollToPosition(0);
    }
}
