package me.nereo.multi_image_selector;

import android.view.View;

/**
 * Checks or unchecks the image on show, then updates the count on the done button.
 */
class PreviewCheckListener implements View.OnClickListener {
    final PreviewActivity activity;

    PreviewCheckListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSelection();
        activity.updateDoneButton();
    }
}
