/*
 * Click handler for the red-packet open button. It starts the MyRedPacket activity from the stored
 * context with a plain intent that carries no extras, so neither the holder nor its message is
 * passed on.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.personal.MyRedPacket;

class OpenRedPacketListener implements  View.OnClickListener {

    final    MessageAdapter.RedPacketViewHolder holder;
    final    Context context;

    OpenRedPacketListener(MessageAdapter.RedPacketViewHolder v, Context c)
    {
        holder = v;
        context = c;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(context, MyRedPacket.class);

        context.startActivity(intent);
    }
}
