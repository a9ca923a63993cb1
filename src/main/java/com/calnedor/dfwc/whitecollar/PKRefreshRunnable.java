package com.calnedor.dfwc.whitecollar;

/**
 * Scrolls the PK list back to its first item, queued so that it runs after the new header is laid
 * out.
 */
class PKRefreshRunnable implements Runnable{
    final PKFragment fragment;
    PKRefreshRunnable(PKFragment frag) {
        fragment=frag;
    }

    @Override
    public void run() {
        fragment.recyclerView.scrollToPosition(0);
    }
}
