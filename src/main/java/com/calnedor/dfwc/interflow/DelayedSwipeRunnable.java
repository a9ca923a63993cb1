package com.calnedor.dfwc.interflow;

/**
 * Flings the top card to the given side, as a drag past the threshold would.
 */
class DelayedSwipeRunnable implements Runnable {
    final EncounterFragment fragment;
    final boolean left;

    DelayedSwipeRunnable(EncounterFragment fragment, boolean left) {
        this.fragment = fragment;
        this.left = left;
    }

    @Override
    public void run() {
        fragment.pendingSwipeRunnable = null;
        if (left) {
            fragment.cardStack.selectLeft();
        } else {
            fragment.cardStack.selectRight();
        }
    }
}
