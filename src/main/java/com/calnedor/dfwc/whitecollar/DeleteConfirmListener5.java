package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.dialog.AlertTipDialog;

/**
 * Delete confirmation. Button 0 sends requestFollowState and then dismisses the alert, button 1 only
 * dismisses, and other indices are ignored.
 */
class DeleteConfirmListener5 implements AlertTipDialog.ButtonClickListener {
    final DynamicMoreOptionListener outer;
    final BaseActivity activity;

    DeleteConfirmListener5(DynamicMoreOptionListener parent, BaseActivity activity){
        this.outer = parent;
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int index) {
        switch (index) {
            case 0:
                this.outer.outer.parent.fragment.requestFollowState(this.outer.status.statusId, this.outer.status.type);
                this.activity.dismissAlert();
                break;

            case 1:
                this.activity.dismissAlert();
                break;
        }
    }
}
