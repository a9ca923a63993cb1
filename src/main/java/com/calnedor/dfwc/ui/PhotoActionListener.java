/*
 * Acts on the choice from a photo's action sheet. The first item cancels the pending upload task
 * stored under that slot's path. The second restarts a failed upload, or otherwise reopens the
 * image selector for the same position.
 */
package com.calnedor.dfwc.ui;

import com.widget.actionsheet.ActionSheet;

class PhotoActionListener implements ActionSheet.ActionSheetItemClickListener {
    final PhotoItemClickListener outer;
    final int position;
    /**
     * Holds the task found when the sheet was built, or null if the slot had none. Its failed flag
     * is read at tap time.
     */
    final UserDetailInfoActivity.PhotoTask item;

    PhotoActionListener(PhotoItemClickListener outer, int position, UserDetailInfoActivity.PhotoTask item) {
        this.outer = outer;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean b) {

    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int index) {
        if (index == 0) {
            String key = outer.activity.photoAdapter.getPathAt(position);
            if (key != null) {
                UserDetailInfoActivity.PhotoTask currentTask = outer.activity.pendingTasks.get(key);
                if (currentTask != null) {
                    currentTask.cancel();
                }
            }
        } else {
            if (item != null && item.failed) {
                item.start();
            } else {
                outer.activity.openImageSelector(position);
            }
        }
    }
}
