/*
 * On a click, opens the activity's two-button alert for deleting the photo on screen, passing a
 * PhotoDeleteConfirmListener that holds this listener.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

/**
 * Asks for confirmation first. PhotoDeleteConfirmListener performs the delete.
 */
class DeleteClickListener implements View.OnClickListener  {
    final PictureViewPagerAcitivity activity;

    DeleteClickListener(PictureViewPagerAcitivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // The button clicks go to PhotoDeleteConfirmListener.onButtonClick, which reaches the
        // activity through this listener's field.
        activity.showAlert("您确定要删除这张照片?", "确定", "取消", new PhotoDeleteConfirmListener(this));
    }
}
