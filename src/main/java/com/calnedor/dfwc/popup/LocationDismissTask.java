/*
 * Runnable that calls dismissPopup on its TopTipPopup; showAt posts it to fire 1500 ms after
 * showing.
 */
package com.calnedor.dfwc.popup;

class LocationDismissTask implements Runnable {
    final TopTipPopup tip;

    LocationDismissTask(TopTipPopup tip) {
        this.tip = tip;
    }

    @Override
    public void run() {
        tip.dismissPopup();
    }
}
