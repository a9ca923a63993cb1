/*
 * Handles the context menu of red-packet rows. Item 2 copies the holder's current message content
 * to the clipboard, and item 3 hands the message to the delete listener if one is set. Other ids
 * do nothing, yet every click returns true and is consumed.
 */
package com.calnedor.dfwc.adapter;

import android.view.MenuItem;

import com.calnedor.dfwc.util.ClipboardUtil;

class MessageMenuListener implements MenuItem.OnMenuItemClickListener {

    final MessageAdapter.RedPacketViewHolder holder;

    MessageMenuListener(MessageAdapter.RedPacketViewHolder v)
    {
        holder = v;
    }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case 2:
                ClipboardUtil.copyText(holder.context, holder.message.getContent().toString());

                break;

            case 3:
                if (holder.deleteListener != null) {
                    holder.deleteListener.onDelete(holder.message);
                }
                break;
        }


        return true;
    }
}
