/*
 * Setting this listener makes a view clickable while its taps have no effect.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
    final MemberListAdapter adapter;

    PlaceholderClickListener(MemberListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // nothing to do
    }
}
