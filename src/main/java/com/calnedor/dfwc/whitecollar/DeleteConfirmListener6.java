/*
 * Handles the buttons of the delete-confirmation dialog that DynamicMoreActionListener opens for
 * the user's own post. Confirm asks the fragment for requestFollowState with the post's statusId
 * and type, then closes the dialog. Cancel only closes it.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.dialog.AlertTipDialog;

/**
 * Callback for delete confirmation.
 */
class DeleteConfirmListener6 implements AlertTipDialog.ButtonClickListener {

    final DynamicMoreActionListener parent;
    final BaseActivity activity;

    DeleteConfirmListener6(DynamicMoreActionListener parent, BaseActivity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int btnId) {
        // Button ids other than 0 and 1 match no case and leave the dialog open.
        switch (btnId) {
            case 0://确定
                // The fragment is reached through DynamicMoreActionListener, then
                // DynamicMoreListener2, then the shared host.
                parent.parent.host.fragment.requestFollowState(parent.report.statusId, parent.report.type);
                activity.dismissAlert();
                break;
            case 1://取消
                activity.dismissAlert();
                // the current dialog close.
                break;
        }
    }
}
