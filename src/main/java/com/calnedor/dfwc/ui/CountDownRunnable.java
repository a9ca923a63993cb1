/*
 * Drives a 60-second resend countdown on ResetPasswordTwo. Each run works out the seconds left
 * from lastSendTime, then either shows that count and reposts pass.countDownTask, or hides the tip
 * and shows the resend link.
 */
package com.calnedor.dfwc.ui;

import android.os.SystemClock;
import android.view.View;

class CountDownRunnable implements Runnable{

    final ResetPasswordTwo pass;

    CountDownRunnable(ResetPasswordTwo pass){
        this.pass = pass;
    }

    @Override
    public void run() {
        // 计算剩余秒数,未结束时每半秒刷新一次
        int leftTime = 60 - (int)((SystemClock.elapsedRealtime() - pass.lastSendTime)/1000);
        if (leftTime <= 0) {
            pass.tvCountDownTip.setVisibility(View.GONE);
            pass.tvReSend.setVisibility(View.VISIBLE);
        } else {
            pass.tvCountDownTip.setText(leftTime+"s");
            // Polling every 500 ms keeps the shown second within half a second of the real count.
            // Nothing is reposted once leftTime reaches 0, so the loop ends itself.
            pass.handler.postDelayed(pass.countDownTask, 500);
            pass.tvCountDownTip.setVisibility(View.VISIBLE);
            pass.tvReSend.setVisibility(View.GONE);
        }
    }
}
