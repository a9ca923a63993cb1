package com.calnedor.dfwc.interflow;

import android.view.View;

import com.calnedor.dfwc.dialog.SwipeTipDialogFragment;

/**
 * Closes the first-swipe guide a drag opened; choice 0 (OK) lets the card go, any other puts it back.
 */
class RightSwipeConfirmListener implements SwipeTipDialogFragment.ChoiceListener {
    final EncounterFragment fragment;
    final View.OnClickListener confirmListener;
    final View.OnClickListener cancelListener;

    RightSwipeConfirmListener(EncounterFragment fragment, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        this.fragment = fragment;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    public void onChoiceSelected(int choiceType) {
        fragment.hideSwipeTip();
        if (choiceType == 0) {
            confirmListener.onClick(null);
        } else {
            cancelListener.onClick(null);
        }
    }
}
