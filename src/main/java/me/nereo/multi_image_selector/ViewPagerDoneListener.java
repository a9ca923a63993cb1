package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Hands the checked paths back as "default_result" with RESULT_OK: the picker returns them.
 */
class ViewPagerDoneListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    ViewPagerDoneListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putStringArrayListExtra("default_result", activity.selectedPaths);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
