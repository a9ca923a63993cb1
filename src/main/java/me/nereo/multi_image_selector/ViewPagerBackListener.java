package me.nereo.multi_image_selector;

import android.view.View;

/**
 * The title bar's back does what the back key does.
 */
class ViewPagerBackListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    ViewPagerBackListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
