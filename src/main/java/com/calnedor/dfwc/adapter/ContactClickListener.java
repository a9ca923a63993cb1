package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.views.OnItemClickListener;

/**
 * Forwards a click and holder.getAdapterPosition() to the listener; when no listener is set, the click does
 * nothing.
 */
class ContactClickListener implements View.OnClickListener {
    final ContactAdapter.ContactViewHolder holder;
    final ContactAdapter adapter;
    final OnItemClickListener listener;

    ContactClickListener(ContactAdapter.ContactViewHolder holder, ContactAdapter adapter, OnItemClickListener listener) {
        this.holder = holder;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener may be null, and then the click is ignored.
        if (listener != null) {
            listener.onItemClick(v, holder.getAdapterPosition());
        }
    }
}
