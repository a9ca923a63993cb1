/*
 * Back click that finishes the red-packet screen and then starts MainActivity with the int extra
 * "type" set to 1, rather than relying on the back stack.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.MainActivity;

/**
 * 返回
 */
class RedPacketBackListener implements View.OnClickListener {

    final MyRedPacket owner;

    RedPacketBackListener(MyRedPacket owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
        Intent intent = new Intent(owner.context, MainActivity.class);
        intent.putExtra("type", 1);
        owner.startActivity(intent);
    }
}
