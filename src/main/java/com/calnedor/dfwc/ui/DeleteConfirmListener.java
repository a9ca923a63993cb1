/*
 * Handles the buttons of the confirmation alert that MoreMenuItemListener opens for the viewer's
 * own dynamic.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class DeleteConfirmListener implements AlertTipDialog.ButtonClickListener {
    final MoreMenuItemListener owner;

    DeleteConfirmListener(MoreMenuItemListener dynamicmoremenuitemlistener) {
        super();
        owner = dynamicmoremenuitemlistener;
    }

    @Override
    public void onButtonClick(int i) {
        switch (i) {
            default:
                return;

            // Button 0 confirms: it passes the dynamic's statusId and type to loadFollowState and
            // then closes the alert. Button 1 only closes the alert, and any other value does
            // nothing.
            case 0:
                owner.owner.activity.loadFollowState(owner.dynamic.statusId, owner.dynamic.type);
                owner.owner.activity.dismissAlert();
                return;

            case 1:
                owner.owner.activity.dismissAlert();
                break;
        }
    }
}
