/*
 * Screen that turns a typed quantity and price into an order request and hands the reply to
 * OrderCallback, which launches the Alipay SDK. Once PayResultHandler sees success, checkPayResult
 * asks the server for the order's status. outTradeNo is the shared state that links the order step
 * to the query step.
 */
package com.calnedor.dfwc.alipay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.whitecollar.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayDemoActivity extends BaseActivity {

    private TextView priceView;
    private TextView quantityView;
    /**
     * Written by OrderCallback before the payment thread starts, and read by PayResultHandler to
     * query that same order.
     */
    String outTradeNo;

    /**
     * The handler is built during field initialisation on the thread that creates the activity.
     * Results sent from the payment worker thread are therefore handled on that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    Handler payHandler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b1);
        priceView = (TextView) findViewById(R.id.mq);
        quantityView = (TextView) findViewById(R.id.mp);
    }

    /**
     * 支付宝支付业务
     */
    public void pay(View v) {
        // Both views must hold plain numbers. With empty or other text, no order is created.
        int quantity;
        float price;
        try {
            // Integer.valueOf rejects a decimal such as 2.0, while Float.valueOf accepts 12.5, so
            // the quantity must be a whole number.
            quantity = Integer.valueOf(quantityView.getText().toString());
            price = Float.valueOf(priceView.getText().toString());
        } catch (NumberFormatException e) {
            // Not a number: the tap is ignored.
            return;
        }
        createOrder(DFWCApplication.userNo, quantity, "测试商品","测试商品描述",price);
    }

    private void createOrder(long userNo, long quantity, String subject, String body, float totalAmount){

        OrderCallback orderCallback = new OrderCallback(PayDemoActivity.this);
        addSubscription(orderCallback);
        HttpMethods.getInstance().createOrder(userNo, quantity, subject, body, totalAmount, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderCallback);
    }

    void checkPayResult(String outTradeNo){
        PaySuccessCallback paySuccessCallback = new PaySuccessCallback(PayDemoActivity.this);
        addSubscription(paySuccessCallback);
        HttpMethods.getInstance().queryOrder(outTradeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paySuccessCallback);

    }

}
