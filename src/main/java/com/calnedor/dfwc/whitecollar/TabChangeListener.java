/*
 * Restyles the bottom TabHost when the tab changes. The previously current tab is reset to its
 * normal icon and text color. The newly current tab gets its selected icon and color, and the
 * activity's currentTab is updated in between.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calnedor.dfwc.R;

/*
 * 为主TabHost加个监听器
 */
class TabChangeListener implements TabHost.OnTabChangeListener {
    /**
     * The activity supplies currentTab, the icon table and the text colors, and it is written back
     * to here.
     */
    final WFYBottomTabActivity activity;
    final TabHost tabHost;

    TabChangeListener(WFYBottomTabActivity activity, TabHost tabHost) {
        this.activity = activity;
        this.tabHost = tabHost;
    }

    @Override
    public void onTabChanged(String tabId) {
        // normal tab
        View oldView = tabHost.getTabWidget().getChildAt(activity.currentTab);
        // At this point currentTab still holds the index of the tab being left, so oldView is that
        // tab. Row 0 of tabIconIds holds the normal icons.
        activity.resetTabView(oldView);
        ((ImageView)oldView.findViewById(R.id.a76)).setImageResource(activity.tabIconIds[0][activity.currentTab]);
        ((TextView)oldView.findViewById(R.id.a78)).setTextColor(activity.normalTextColor);

        // selected tab
        View newView = tabHost.getCurrentTabView();
        // currentTab must be updated after the old view is reset and before row 1 is indexed.
        // Otherwise the new tab would get the old tab's selected icon.
        activity.currentTab = tabHost.getCurrentTab();
        activity.highlightTabView(newView);
        ((ImageView)newView.findViewById(R.id.a76)).setImageResource(activity.tabIconIds[1][activity.currentTab]);
        ((TextView)newView.findViewById(R.id.a78)).setTextColor(activity.selectedTextColor);
    }
}
