/*
 * Removes the image at curIndex from the activity's list and refreshes the pager. It then either
 * hands the emptied list back through HandlerBackListener or jumps to the nearest remaining page.
 */
package me.nereo.multi_image_selector;

import android.view.View;

/**
 * Drops the image on show. When none is left, the screen closes as back does.
 */
class HandlerDeleteListener implements View.OnClickListener {
    final HandlerImageActivity activity;

    HandlerDeleteListener(HandlerImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Removing from an empty list would throw, so a tap with nothing left does nothing.
        if (activity.imagePaths.isEmpty()) {
            return;
        }
        activity.imagePaths.remove(activity.curIndex);
        activity.adapter.notifyDataSetChanged();
        if (activity.imagePaths.isEmpty()) {
            new HandlerBackListener(activity).onClick(v);
            return;
        }
        // With 3 images and curIndex 2 removed, the size becomes 2 and the index is clamped to 1.
        int index = Math.min(activity.curIndex, activity.imagePaths.size() - 1);
        activity.viewPager.setCurrentItem(index, false);
        activity.updatePosition(index);
    }
}
