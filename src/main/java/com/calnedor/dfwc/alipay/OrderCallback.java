/*
 * Receives the create-order reply on the main thread. When its code is 200, it stores the trade
 * number on the activity and starts the Alipay payment on a new thread through PayTaskRunnable.
 */
package com.calnedor.dfwc.alipay;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.R;

import rx.Subscriber;

class OrderCallback extends Subscriber {

    final PayDemoActivity activity;

    OrderCallback(PayDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {

        handleOrderResponse((JSONObject)object);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Toast.makeText(activity, R.string.network_exception, Toast.LENGTH_SHORT).show();
    }

    public void handleOrderResponse(JSONObject response){
        // getIntValue yields 0 when code is absent, so a missing code is handled like any other
        // non-200 reply and nothing is shown.
        int code = response.getIntValue("code");
        if (code == 200) {
            JSONObject ali = response.getJSONObject("ali");
            String orderSpec = ali.getString("payInfo");
            activity.outTradeNo = ali.getString("out_trade_no");
            Runnable payRunnable = new PayTaskRunnable(this, orderSpec);
        /*
         * 在子线程中调起支付
         */
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}
