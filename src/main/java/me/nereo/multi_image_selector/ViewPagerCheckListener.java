package me.nereo.multi_image_selector;

import android.view.View;

/**
 * Checks or unchecks the image on show, then updates the count on the done button.
 */
class ViewPagerCheckListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    ViewPagerCheckListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSelection();
        activity.updateDoneButton();
    }
}
