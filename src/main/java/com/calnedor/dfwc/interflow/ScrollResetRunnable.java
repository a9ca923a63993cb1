package com.calnedor.dfwc.interflow;

/**
 * Posted 100 ms after a successful purchase. It only calls autoRefresh() on mPtrFrame.
 */
class ScrollResetRunnable implements Runnable {
    final PurchaseSubscriber owner;

    ScrollResetRunnable(PurchaseSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.detail.mPtrFrame.autoRefresh();
    }
}
