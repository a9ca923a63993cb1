/*
 * Keeps Friends' tab strip in step with swipes. When the ViewPager settles on a page, the R.id.qt
 * child of that index's custom tab view is set selected.
 */
package com.calnedor.dfwc.personal;

import android.support.v4.view.ViewPager;

import com.calnedor.dfwc.R;

/** Marks the title of the shown page's tab selected and the other one not. */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final Friends friends;

    PageChangeListener(Friends friends) {
        this.friends = friends;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < friends.tabLayout.getTabCount(); i++) {
            // Every tab is visited, whatever the tab count. Each tab needs a custom view
            // containing R.id.qt, or this line throws a NullPointerException.
            friends.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.qt).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
