/*
 * WindowToast posts this with a delay so that its view is taken off screen when the display time
 * ends.
 */
package com.calnedor.dfwc.views;

class DismissRunnable implements Runnable {

    final WindowToast owner;

    DismissRunnable(WindowToast owner) {
        this.owner = owner;
    }


    @Override
    public void run() {

        owner.removeView();

    }

}
