/*
 * Every ViewPager.OnPageChangeListener callback has an empty body, so scrolling, selecting a page
 * or changing scroll state triggers nothing.
 */
package com.calnedor.dfwc.whitecollar;

import android.support.v4.view.ViewPager;

class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    final PictureViewPagerAcitivity activity;

    /**
     * Keeps the activity reference, but none of the callbacks read it.
     */
    EmptyPageChangeListener(PictureViewPagerAcitivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
