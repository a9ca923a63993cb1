package com.calnedor.dfwc;

import android.view.View;

/** Sends the amount in the amount view to the openId in the status view through ApiFacade.withDraw. */
class PayRechargeClick implements View.OnClickListener {
    final PayActivity activity;

    PayRechargeClick(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadPayStatus(activity.statusText.getText().toString(), Integer.valueOf(activity.amountText.getText().toString()));
    }
}
