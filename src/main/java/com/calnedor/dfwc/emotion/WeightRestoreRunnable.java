/*
 * Ends a swap by giving the content area weight 1 again; restoreContentWeight posts it 200 ms
 * after being called.
 */
package com.calnedor.dfwc.emotion;

import android.widget.LinearLayout;

class WeightRestoreRunnable implements Runnable {

    final EmotionInputDetector detector;

    WeightRestoreRunnable(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        ((LinearLayout.LayoutParams) detector.contentLayout.getLayoutParams()).weight = 1.0F;
    }
}
