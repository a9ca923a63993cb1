/*
 * Passes the tapped row index of an ActionSheet straight to the owner's onChoice, which maps it to
 * a code and a label.
 */
package com.calnedor.dfwc.dialog;

import com.widget.actionsheet.ActionSheet;

class ChoicePickListener implements ActionSheet.ActionSheetItemClickListener {
    final ChoiceDialogFragment owner;

    ChoicePickListener(ChoiceDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int index) {
        owner.onChoice(index);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }
}
