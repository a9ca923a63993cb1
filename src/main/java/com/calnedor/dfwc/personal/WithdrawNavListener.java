/*
 * Click handler that starts WithdrawActivity, using the owning activity as the Intent's context
 * and adding no extras.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到提现界面
 */
class WithdrawNavListener implements View.OnClickListener {

    final MyRedPacket owner;

    WithdrawNavListener(MyRedPacket owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner, WithdrawActivity.class);
        owner.startActivity(intent);
    }
}
