/*
 * Acts on the buttons of the delete alert.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class PhotoDeleteConfirmListener implements AlertTipDialog.ButtonClickListener {
    final DeleteClickListener parent;

    PhotoDeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onButtonClick(int type) {
        // Type 0 passes the current photo's id to loadPhotoInfo, then dismisses the alert. Type 1
        // only dismisses. Any other type leaves the alert open.
        switch (type) {
            case 0:
                int current = parent.activity.viewPager.getCurrentItem();
                int currentId = parent.activity.photoIdList.get(current);
                parent.activity.loadPhotoInfo(currentId);
                parent.activity.dismissAlert();
                break;
            case 1:
                parent.activity.dismissAlert();
                break;
        }
    }
}
