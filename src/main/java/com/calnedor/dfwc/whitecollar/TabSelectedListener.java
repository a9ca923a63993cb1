package com.calnedor.dfwc.whitecollar;

import android.support.design.widget.TabLayout;

import com.calnedor.dfwc.R;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final WhiteWCContainerNew container;

    TabSelectedListener(WhiteWCContainerNew container) {this.container = container;}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting moves the pager to tab.getPosition() and marks the tab's u5 view selected; onTabUnselected clears that
        // flag.
        container.viewPager.setCurrentItem(tab.getPosition());
        tab.getCustomView().findViewById(R.id.u5).setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.u5).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
