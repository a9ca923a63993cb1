/*
 * Click handler that opens WithdrawRecordActivity from the owning activity with an explicit Intent
 * that carries no extras.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

/**
 * 提现记录
 */
class WithdrawRecordNavListener implements View.OnClickListener {

    final MyRedPacket owner;

    WithdrawRecordNavListener(MyRedPacket owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner, WithdrawRecordActivity.class);
        owner.startActivity(intent);
    }
}
