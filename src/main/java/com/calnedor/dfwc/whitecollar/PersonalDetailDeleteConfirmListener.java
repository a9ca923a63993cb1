/*
 * Handles the two buttons of the delete confirmation. Index 0 asks PersonalDetail to deleteDynamic
 * with the current entry's statusId and type and then closes the alert, and index 1 only closes
 * it.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class PersonalDetailDeleteConfirmListener implements AlertTipDialog.ButtonClickListener{
    final DeleteMenuItemListener parent;
    PersonalDetailDeleteConfirmListener(DeleteMenuItemListener p) {
        this.parent=p;
    }
    @Override
    public void onButtonClick(int index) {
        switch (index) {
            case 0:
                // The delete request is issued before the alert is dismissed.
                parent.parent.activity.deleteDynamic(parent.parent.activity.dynamicData.statusId, parent.parent.activity.dynamicData.type);
                parent.parent.activity.dismissAlert();
                break;
            case 1:
                parent.parent.activity.dismissAlert();
                break;
        }
    }
}
