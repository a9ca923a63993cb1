package com.calnedor.dfwc.adapter;

import android.animation.AnimatorListenerAdapter;

/**
 * Set on the indicator while another open row collapses; the expand listener set right after it
 * takes its place, so it has nothing of its own to do.
 */
class CollapseSiblingListener extends AnimatorListenerAdapter {
    final ContactAdapter.ExpandClickListener listener;

    CollapseSiblingListener(ContactAdapter.ExpandClickListener listener) {
        this.listener = listener;
    }
}
