/*
 * Forwards a page swipe in DynamicMsgActivity to its tabSelectSubject, but only when the newly
 * selected page has something to show.
 */
package com.calnedor.dfwc.personal;

import android.support.v4.view.ViewPager;

class DynamicMsgPageChangeListener implements ViewPager.OnPageChangeListener {

    final DynamicMsgActivity activity;

    DynamicMsgPageChangeListener(DynamicMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is gated on commentCount and every other page on praiseCount; e.g. swiping to
        // page 1 with praiseCount 0 emits nothing.
        if (position == 0) {
            if (activity.commentCount > 0) {
                activity.tabSelectSubject.onNext(position);
            }
        } else {
            if (activity.praiseCount > 0) {
                activity.tabSelectSubject.onNext(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
