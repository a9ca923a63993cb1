package me.nereo.multi_image_selector;

import android.support.v4.view.ViewPager;

/**
 * Keeps the title and the current index in step with the page on show.
 */
class HandlerPageListener extends ViewPager.SimpleOnPageChangeListener {
    final HandlerImageActivity activity;

    HandlerPageListener(HandlerImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updatePosition(position);
    }
}
