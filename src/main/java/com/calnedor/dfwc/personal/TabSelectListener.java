/*
 * Drives Friends' ViewPager from the TabLayout. Selecting a tab moves the pager to the same index;
 * unselect and reselect do nothing.
 */
package com.calnedor.dfwc.personal;

import android.support.design.widget.TabLayout;

/** A chosen tab shows its page. */
class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final Friends friends;

    TabSelectListener(Friends friends) {
        this.friends = friends;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions are used directly as page indices, so tabs and pages must be in the same
        // order.
        friends.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
