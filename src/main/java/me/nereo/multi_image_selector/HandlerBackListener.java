package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Closes the screen and hands the list, as edited here, back to the caller.
 */
class HandlerBackListener implements View.OnClickListener {
    final HandlerImageActivity activity;

    HandlerBackListener(HandlerImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, activity.imagePaths);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
