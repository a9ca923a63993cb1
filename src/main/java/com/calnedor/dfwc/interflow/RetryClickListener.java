package com.calnedor.dfwc.interflow;

import android.view.View;

/**
 * Tapping the error screen locates again and reloads.
 */
class RetryClickListener implements View.OnClickListener {
    final EncounterFragment fragment;

    RetryClickListener(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tryLocate();
    }
}
