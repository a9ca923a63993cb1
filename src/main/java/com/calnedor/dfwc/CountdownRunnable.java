/*
 * Works from the elapsed time since phone.countdownStart rather than counting ticks, so a late
 * callback still shows the true remaining seconds.
 */
package com.calnedor.dfwc;

import android.os.SystemClock;
import android.view.View;

/**
 * Updates the resend countdown and shows the resend button once 60 seconds have passed.
 */
class CountdownRunnable implements Runnable {
    final VerfiyPhone phone;

    CountdownRunnable(VerfiyPhone phone) {
        this.phone = phone;
    }

    @Override
    public void run() {
        // Integer division floors. After 12.7 s, 60 - 12 = 48 is shown; at 60 s or later the
        // result is 0 or negative.
        final int countdown = (60 - (int) ((SystemClock.elapsedRealtime() - phone.countdownStart) / 1000L));
        if (countdown <= 0) {
            phone.tvCountDownTip.setVisibility(View.GONE);
            phone.tvReSend.setVisibility(View.VISIBLE);
        } else {
            phone.tvCountDownTip.setText("" + countdown);
            // Reposts every 500 ms, so the shown number changes within half a second of each whole
            // second.
            phone.countdownHandler.postDelayed(phone.countdownTick, 500);

            phone.tvCountDownTip.setVisibility(View.VISIBLE);
            phone.tvReSend.setVisibility(View.GONE);
        }
    }
}
