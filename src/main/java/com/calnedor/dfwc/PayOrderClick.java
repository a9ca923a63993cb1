package com.calnedor.dfwc;

import android.view.View;

/** Creates a WeChat test order: the other user's id from the status view, the price from the amount view. */
class PayOrderClick implements View.OnClickListener {
    final PayActivity activity;

    PayOrderClick(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadTestDetail(DFWCApplication.userNo, Long.valueOf(activity.statusText.getText().toString()), "测试商品", Float.valueOf(activity.amountText.getText().toString()));
    }
}
