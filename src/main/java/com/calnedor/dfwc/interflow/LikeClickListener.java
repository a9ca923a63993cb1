package com.calnedor.dfwc.interflow;

import android.view.View;

/**
 * The like button swipes the top card right.
 */
class LikeClickListener implements View.OnClickListener {
    final EncounterFragment fragment;

    LikeClickListener(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleSwipe(false);
    }
}
