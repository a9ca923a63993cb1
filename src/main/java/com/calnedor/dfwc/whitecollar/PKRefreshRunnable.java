package com.calnedor.dfwc.whitecollar;

/**
 * Sets the fragment's refresher to state 0 when run. The refresher must exist by then.
 */
class PKRefreshRunnable implements Runnable{
    final PKFragment fragment;
    PKRefreshRunnable(PKFragment frag) {
        fragment=frag;
    }

    @Override
    public void run() {
        fragment.refresher.setState(0);
    }
}
