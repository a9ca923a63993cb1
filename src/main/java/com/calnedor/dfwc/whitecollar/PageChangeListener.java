/*
 * Implements all three ViewPager page-change callbacks as empty methods, so registering it reacts
 * to no paging event.
 */
package com.calnedor.dfwc.whitecollar;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final WhiteWCContainerNew container;

    PageChangeListener(WhiteWCContainerNew container) {this.container = container;}

    @Override
    public void onPageScrolled(int i, float v, int i1) {}

    @Override
    public void onPageSelected(int i) {}

    @Override
    public void onPageScrollStateChanged(int i) {}
}
