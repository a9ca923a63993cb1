/*
 * Updates a 60-second countdown label from the activity's startTime, posting the activity's
 * countDownRunnable again until time runs out and then swapping the label for the resend view.
 */
package com.calnedor.dfwc;

import android.os.SystemClock;
import android.view.View;

class CountDownRunnable implements Runnable {
    final RegisterTwo activity;

    CountDownRunnable(RegisterTwo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long time = SystemClock.elapsedRealtime() - this.activity.startTime;
        // Whole seconds left: 25400 ms elapsed gives 25400 / 1000 = 25, so 60 - 25 = 35 and the
        // label shows "35s".
        int millisecond = 60 - (int) (time / 1000);
        if (millisecond <= 0) {
            this.activity.tvCountDownTip.setVisibility(View.GONE);
            this.activity.tvReSend.setVisibility(View.VISIBLE);
        } else {
            this.activity.tvCountDownTip.setText(millisecond + "s");
            // Polling every 500 ms keeps the label at most half a second behind each second
            // boundary.
            this.activity.handler.postDelayed(this.activity.countDownRunnable, 500);
            this.activity.tvCountDownTip.setVisibility(View.VISIBLE);
            this.activity.tvReSend.setVisibility(View.GONE);
        }
    }
}
