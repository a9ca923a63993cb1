/*
 * Runnable that calls dismissPopup on the TopTipPopup it holds; showBelow posts it to run 1500 ms
 * later.
 */
package com.calnedor.dfwc.popup;

class DropDownDismissTask implements Runnable {
    final TopTipPopup tip;

    DropDownDismissTask(TopTipPopup tip) {
        this.tip = tip;
    }

    @Override
    public void run() {
        tip.dismissPopup();
    }
}
