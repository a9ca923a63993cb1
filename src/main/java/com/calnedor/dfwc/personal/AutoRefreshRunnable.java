package com.calnedor.dfwc.personal;

/**
 * Wraps ptrFrame.autoRefresh(true) so it can be posted. ptrFrame must still be bound when it runs.
 */
class AutoRefreshRunnable implements Runnable {
    final RelatedCommentFragment fragment;

    AutoRefreshRunnable(final RelatedCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.ptrFrame.autoRefresh(true);
    }
}
