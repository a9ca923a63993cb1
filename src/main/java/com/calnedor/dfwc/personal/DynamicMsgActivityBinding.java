/*
 * Binds a DynamicMsgActivity's back button, tab strip, title bar and view pager to views found
 * under a source, and nulls those four fields again on unbind. The constructor must run before the
 * activity uses the fields. unbind may run only once, since a second call finds the stored target
 * already null and throws.
 */
package com.calnedor.dfwc.personal;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class DynamicMsgActivityBinding<T extends DynamicMsgActivity> implements Unbinder {
    protected T target;

    public DynamicMsgActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required, so a missing view or one of another type stops construction
        // with an exception.
        target.ivBack = finder.findRequiredViewAsType(source, R.id.gp, "field 'ivBack'", ImageView.class);
        target.slidingTabs = finder.findRequiredViewAsType(source, R.id.gq, "field 'slidingTabs'", TabLayout.class);
        target.lvTitleBar = finder.findRequiredViewAsType(source, R.id.go, "field 'lvTitleBar'", RelativeLayout.class);
        target.viewpager = finder.findRequiredViewAsType(source, R.id.gr, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivBack = null;
        target.slidingTabs = null;
        target.lvTitleBar = null;
        target.viewpager = null;

        this.target = null;
    }
}
