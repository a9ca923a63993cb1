/*
 * Runs the Alipay PayTask with the order string on a worker thread, because pay blocks until the
 * user finishes. It then posts the result string as message what 1 to the activity's payHandler.
 */
package com.calnedor.dfwc.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayTaskRunnable implements Runnable {

    final OrderCallback callback;
    final String payInfo;

    PayTaskRunnable(OrderCallback callback,String payInfo) {
        this.callback = callback;
        this.payInfo = payInfo;
    }


    /**
     * 支付宝支付业务
     *
     */
    @Override
    public void run() {

        PayTask alipay = new PayTask(callback.activity);
        String result = alipay.pay(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        callback.activity.payHandler.sendMessage(msg);
    }

}
