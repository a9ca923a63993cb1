package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Closes the preview, handing the checks changed here back as "default_result" with
 * RESULT_CANCELED, so the picker keeps them and stays open.
 */
class PreviewBackListener implements View.OnClickListener {
    final PreviewActivity activity;

    PreviewBackListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putStringArrayListExtra("default_result", activity.selectedPaths);
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
