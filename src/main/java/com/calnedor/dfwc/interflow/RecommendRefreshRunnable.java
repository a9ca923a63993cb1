/*
 * Holds the recommend fragment so a pull-to-refresh can be started later from any code that takes
 * a Runnable, such as a Handler post.
 */
package com.calnedor.dfwc.interflow;

class RecommendRefreshRunnable implements Runnable {
    final RecommendFragment fragment;

    RecommendRefreshRunnable(RecommendFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs ptrLayout.autoRefresh(true) whenever this runnable is executed.
        this.fragment.ptrLayout.autoRefresh(true);
    }
}
