/*
 * Handles taps on the photo grid. Once two or more photos are uploaded, a tap on an item whose id
 * is not -1 opens a sheet offering delete plus either re-upload or replace; the slot's pending
 * task decides which. Any other tap opens the image selector for that position, and sheet choices
 * go to PhotoActionListener.
 */
package com.calnedor.dfwc.ui;

import android.view.View;
import android.widget.AdapterView;

import com.widget.actionsheet.ActionSheet;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final UserDetailInfoActivity activity;

    PhotoItemClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With only one uploaded photo, every tap goes straight to the selector. So does any tap
        // whose id is -1, whatever the count.
        if (id != -1 && activity.countUploadedPhotos() >= 2) {
            ActionSheet.Builder b = ActionSheet.create(activity.self, activity.getSupportFragmentManager()).setCancelText("取消");
            ArrayList<ActionSheet.ActionSheetItem> items = new ArrayList<>();
            // pendingTasks is keyed by the slot's path. If there is no entry the lookup gives
            // null, and the sheet offers replace.
            UserDetailInfoActivity.PhotoTask currentTask = activity.pendingTasks.get(activity.photoAdapter.getPathAt(position));
            // A failed upload offers re-upload. Anything else offers replacing the photo.
            if (currentTask != null && currentTask.failed) {
                items.add(new ActionSheet.ActionSheetItem(0, "删除", 0xffe04b2b, DensityUtil.dp2px(activity.self, 17.0F)));
                items.add(new ActionSheet.ActionSheetItem(0, "重新上传", 0xff2e2e2e, DensityUtil.dp2px(activity.self, 17.0F)));
            } else {
                items.add(new ActionSheet.ActionSheetItem(0, "删除", 0xffe04b2b, DensityUtil.dp2px(activity.self, 17.0F)));
                items.add(new ActionSheet.ActionSheetItem(0, "替换照片", 0xff2e2e2e, DensityUtil.dp2px(activity.self, 17.0F)));
            }

            // The task is passed along so the restart case can use it without a second lookup.
            b.setItemClickListener(new PhotoActionListener(this ,position, currentTask));
            b.setItems(items);
            b.setCancelable(true).show();
        } else {
            activity.openImageSelector(position);
        }
    }
}
