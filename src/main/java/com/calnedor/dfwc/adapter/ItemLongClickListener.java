/*
 * Copies the nickname of the UserProfile given at construction to the clipboard when the view is
 * long-pressed.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.model.UserProfile;
import com.calnedor.dfwc.util.ClipboardUtil;

class ItemLongClickListener implements View.OnLongClickListener {
    final MemberListAdapter adapter;
    final UserProfile item;

    ItemLongClickListener(MemberListAdapter adapter, UserProfile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardUtil.copyText(adapter.context, item.getNickName().toString());
        // Returning true tells Android the long press was handled, which suppresses the follow-up
        // click.
        return true;
    }
}
