/*
 * Scrolls the fragment's RecyclerView back to position 0 when run; it keeps no state beyond the
 * fragment reference.
 */
package com.calnedor.dfwc.whitecollar;

class RefreshRunnable implements Runnable {
    final PianpianGatherFragment fragment;

    RefreshRunnable(PianpianGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.scrollToPosition(0);
    }
}
