/*
 * Handles context-menu clicks for one message row, using the message and views held by the
 * MessageViewHolder given at construction: it either copies text through ClipboardUtil or passes
 * the message to the holder's delete listener.
 */
package com.calnedor.dfwc.adapter;

import android.view.MenuItem;

import com.calnedor.dfwc.util.ClipboardUtil;

class MenuClickListener implements MenuItem.OnMenuItemClickListener {
        final MessageAdapter.MessageViewHolder holder;

        MenuClickListener(MessageAdapter.MessageViewHolder holder) {
            this.holder = holder;
        }
        @Override
        public boolean onMenuItemClick(MenuItem item) {

            // menu item 2 copies the content, 3 deletes the message
            switch (item.getItemId()) {
                case 2:
                    // For type 1 the copied text is the shown title, a newline, then the shown
                    // content, so title "A" and content "B" give "A\nB"; other types copy the
                    // content's toString.
                    if (holder.message.getType() == 1) {
                        String text = new StringBuilder()
                                .append(holder.titleText.getText()).append("\n").append(holder.contentText.getText()).toString();
                        ClipboardUtil.copyText(holder.context, text);
                    } else {
                        ClipboardUtil.copyText(holder.context, holder.message.getContent().toString());
                    }
                    break;
                case 3:
                    if (holder.deleteListener != null)
                        holder.deleteListener.onDelete(holder.message);
                    break;
                default:
                    break;
            }
            // Returns true for every id, unknown ones included, so each click counts as handled.
            return true;
        }
    }
