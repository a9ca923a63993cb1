package com.calnedor.dfwc.interflow;

import android.view.View;

/**
 * Starts over from the first page: a fresh card stack once the new location's users arrive.
 */
class RefreshClickListener implements View.OnClickListener {
    final EncounterFragment fragment;

    RefreshClickListener(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pageIndex = 1;
        fragment.firstLoad = true;
        fragment.tryLocate();
    }
}
