package com.calnedor.dfwc;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own framework code under Robolectric, whose default TabHost shadow keeps
 * tabs in a list and never shows their indicators or contents.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Same for TabHost.TabSpec, whose default shadow keeps indicator and content to itself. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
