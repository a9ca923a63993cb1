package me.nereo.multi_image_selector;

import android.support.v4.view.ViewPager;

/**
 * Keeps the title and the current index in step with the page on show.
 */
class PreviewPageListener extends ViewPager.SimpleOnPageChangeListener {
    final PreviewActivity activity;

    PreviewPageListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updatePosition(position);
    }
}
