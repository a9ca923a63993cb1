package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.dialog.SwipeTipDialogFragment;

/**
 * Closes the first-swipe guide a button opened; choice 0 (OK) then swipes the top card.
 */
class LeftSwipeTipListener implements SwipeTipDialogFragment.ChoiceListener {
    final EncounterFragment fragment;
    final boolean left;

    LeftSwipeTipListener(EncounterFragment fragment, boolean left) {
        this.fragment = fragment;
        this.left = left;
    }

    @Override
    public void onChoiceSelected(int choiceType) {
        fragment.hideSwipeTip();
        if (choiceType == 0) {
            fragment.scheduleSwipe(left, 0);
        }
    }
}
