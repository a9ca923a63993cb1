/*
 * Supplies the content view for one TabHost tab by inflating the layout stored at this factory's
 * index in the activity's tabLayoutIds.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

/*
 * 为切换Tab定义的TabContentFactory
 */
class WfyTabContentFactory implements TabHost.TabContentFactory {
    final WFYBottomTabActivity activity;
    /**
     * The index selects the layout: index 2 inflates tabLayoutIds[2].
     */
    final int index;

    WfyTabContentFactory(WFYBottomTabActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public View createTabContent(String tag) {
        // With a null root, the layout params from the layout's root element are not applied, and
        // each call inflates a new view.
        return LayoutInflater.from(activity.context).inflate(activity.tabLayoutIds[index],null);
    }
}
