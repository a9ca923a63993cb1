/*
 * End action for the close button's exit animation that clears MatchDialog's dismissing flag and
 * closes the dialog for real.
 */
package com.calnedor.dfwc.dialog;

class DismissRunnable implements Runnable {
    final MatchDialog dialog;

    DismissRunnable(MatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Cleared first so a later show() and dismiss() on the same dialog are not blocked by the
        // re-entry guard.
        dialog.dismissing = false;
        dialog.superDismiss();
    }
}
