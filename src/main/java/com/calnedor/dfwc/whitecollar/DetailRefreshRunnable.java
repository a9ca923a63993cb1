/*
 * Scrolls CategoryDetail's recyclerView straight to adapter position 0 when run, without a smooth
 * scroll.
 */
package com.calnedor.dfwc.whitecollar;

class DetailRefreshRunnable implements Runnable {
    final CategoryDetail detail;

    DetailRefreshRunnable(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.recyclerView.scrollToPosition(0);
    }
}
