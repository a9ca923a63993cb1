/*
 * Posted by EditTextTouchListener with a 200 ms delay; it calls restoreContentWeight, which waits
 * another 200 ms before restoring the weight.
 */
package com.calnedor.dfwc.emotion;

class DelayedFocusRunnable implements Runnable {
    final EditTextTouchListener touchListener;

    DelayedFocusRunnable(EditTextTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public void run() {
        touchListener.detector.restoreContentWeight();
    }
}
