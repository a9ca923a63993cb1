package com.calnedor.dfwc.interflow;

import android.view.View;

/**
 * Tapping the avatar in the radar view searches again, as the error screen does.
 */
class FragmentViewClickListener implements View.OnClickListener {
    final EncounterFragment fragment;

    FragmentViewClickListener(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tryLocate();
    }
}
