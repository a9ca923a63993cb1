package me.nereo.multi_image_selector;

import android.support.v4.view.ViewPager;

/**
 * Keeps the title and the current index in step with the page on show.
 */
class ViewPagerPageListener extends ViewPager.SimpleOnPageChangeListener {
    final ViewPagerActivity activity;

    ViewPagerPageListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updatePosition(position);
    }
}
