/*
 * Runnable that starts the praise list's pull-to-refresh from code, so the frame's handler runs as
 * if the user had pulled.
 */
package com.calnedor.dfwc.personal;

class RelatedPraiseAutoRefresher implements Runnable {

    final RelatedPraiseFragment fragment;

    RelatedPraiseAutoRefresher(RelatedPraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.ptrListViewFrame.autoRefresh(true);
    }
}
