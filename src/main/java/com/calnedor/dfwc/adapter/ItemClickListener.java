/*
 * On each tap, passes the UserProfile captured at construction to the member list adapter's
 * itemActionListener; the row item never changes after construction.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.model.UserProfile;

class ItemClickListener implements View.OnClickListener {
    final MemberListAdapter adapter;
    final UserProfile item;

    ItemClickListener(MemberListAdapter adapter, UserProfile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.itemActionListener.onItemAction(item);
    }
}
