package com.calnedor.dfwc.interflow;

import android.view.View;

/**
 * The pass button swipes the top card left.
 */
class FragmentRefreshClickListener implements View.OnClickListener {
    final EncounterFragment fragment;

    FragmentRefreshClickListener(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleSwipe(true);
    }
}
