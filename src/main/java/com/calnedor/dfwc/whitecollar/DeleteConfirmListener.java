/*
 * Handles the buttons of the delete confirmation that ActionItemClickListener opens, reaching the
 * post and the screen through its parent.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class DeleteConfirmListener implements AlertTipDialog.ButtonClickListener {
    final ActionItemClickListener parent;

    DeleteConfirmListener(ActionItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onButtonClick(int buttonIndex) {
        switch (buttonIndex) {
            case 0:
                // Button 0 calls requestGatherDetail with the post's statusId and type, then
                // closes the dialog. Button 1 only closes it, and any other index is ignored.
                parent.owner.detail.requestGatherDetail(parent.dynamic.statusId, parent.dynamic.type);
                parent.owner.detail.dismissAlert();
                break;

            case 1:
                parent.owner.detail.dismissAlert();
                break;

            default:
                break;
        }
    }
}
