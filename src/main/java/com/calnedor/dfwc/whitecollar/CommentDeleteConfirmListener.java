/*
 * Handles the buttons of the alert raised from CommentOwnerActionListener. Button 0 calls
 * detail.likeComment with the comment's count and rank and then dismisses the alert. Button 1 only
 * dismisses it, and any other id is ignored.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class CommentDeleteConfirmListener implements AlertTipDialog.ButtonClickListener {

    final CommentOwnerActionListener parent;

    CommentDeleteConfirmListener (final CommentOwnerActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onButtonClick(int buttonId) {
        switch (buttonId) {
            case 0:
                parent.parent.detail.likeComment(parent.comment.getCount(), parent.comment.getRank());
                parent.parent.detail.dismissAlert();
                break;
            case 1:
                parent.parent.detail.dismissAlert();
                break;
            default:
                break;
        }
    }
}
