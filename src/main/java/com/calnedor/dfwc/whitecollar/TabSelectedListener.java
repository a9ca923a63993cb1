package com.calnedor.dfwc.whitecollar;

import android.support.design.widget.TabLayout;

import com.calnedor.dfwc.R;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final WhiteWCContainerNew container;

    TabSelectedListener(WhiteWCContainerNew container) {this.container = container;}

    @Override
    public void a(TabLayout.Tab tab) {
        // Selecting moves the pager to tab.c() and marks the tab's u5 view selected; b clears that
        // flag.
        container.viewPager.setCurrentItem(tab.c());
        tab.a().findViewById(R.id.u5).setSelected(true);
    }

    @Override
    public void b(TabLayout.Tab tab) {
        tab.a().findViewById(R.id.u5).setSelected(false);
    }

    @Override
    public void c(TabLayout.Tab tab) {}
}
