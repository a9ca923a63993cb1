/*
 * Runs the Alipay payment for a contact purchase on a worker thread. It passes the result string
 * to the detail screen's handler as a message with what set to 1.
 */
package com.calnedor.dfwc.interflow;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
    final ContactPaySubscriber subscriber;
    final String payInfo;

    PayRunnable(ContactPaySubscriber subscriber, String payInfo) {
        this.subscriber = subscriber;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(subscriber.detail);
        // 调用支付接口，获取支付结果
        String payResult = alipay.pay(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = payResult;
        // The result goes back through the handler instead of touching views here, because this
        // code is not on the thread the handler belongs to.
        subscriber.detail.handler.sendMessage(msg);
    }
}
