/*
 * Runs a payment screen whose three buttons get click handlers built with this activity. The
 * requests createOrder, withDraw and queryOrder run on the IO scheduler and deliver results on the
 * main thread to subscribers that also hold this activity. An IntCounter event with count 0 starts
 * queryOrder for the current orderId.
 */
package com.calnedor.dfwc;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.calnedor.dfwc.api.ApiFacade;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.event.IntCounter;
import com.calnedor.dfwc.whitecollar.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity {

    com.tencent.b.b.g.a_2 wxApi;
    Button queryButton;
    Button payButton;
    TextView amountText;
    TextView statusText;
    /**
     * Not assigned within this class. The IntCounter handler passes its current value, which is
     * null until something sets it.
     */
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.en);

        amountText = (TextView) findViewById(R.id.mq);
        statusText = (TextView) findViewById(R.id.mp);

        wxApi = com.tencent.b.b.g.c_2.a(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.a("YOUR_WECHAT_APP_ID");

        queryButton = (Button) findViewById(R.id.a09);
        payButton = (Button) findViewById(R.id.a07);

        queryButton.setOnClickListener(new PayRechargeClick(this));

        payButton.setOnClickListener(new PayOrderClick(this));

        Button availableButton = (Button) findViewById(R.id.a08);
        availableButton.setOnClickListener(new PayWeixinAvailableClick(this));

        // Registered last in onCreate and unregistered in onDestroy before super, so events arrive
        // only while this instance is alive.
        EventBus.getDefault().register(this);
    }

    void loadTestDetail(long userId, long articleId, String userName, float amount) {

        PayOrderSubscriber subscriber = new PayOrderSubscriber(this);

        // Each subscriber joins the activity's subscription set before subscribe is called.
        addSubscription(subscriber);

        HttpMethods.getInstance().createOrder(userId, articleId, userName, "testdetail", amount, 2).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    void loadPayStatus(String tradeCode, int type) {

        PayWithdrawSubscriber subscriber = new PayWithdrawSubscriber(this);

        addSubscription(subscriber);

        ApiFacade.withDraw(tradeCode, type).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private void loadOrderDetail(String orderId) {
        PayResultSubscriber payResultSubscriber = new PayResultSubscriber(this);
        addSubscription(payResultSubscriber);
        HttpMethods.getInstance().queryOrder(orderId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(payResultSubscriber);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntCounter counter) {
        if (counter.getCount() == 0) {

        }

        // Only a count of 0 acts; any other value is ignored.
        switch (counter.getCount()) {
            case 0:
                loadOrderDetail(orderId);
                break;
            default:
                break;
        }
    }

}
