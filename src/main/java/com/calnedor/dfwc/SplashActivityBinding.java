/*
 * Butter Knife view binding for SplashActivity. The constructor looks up four required views by id
 * and assigns them to the activity's fields; unbind nulls those fields and drops the target.
 */
package com.calnedor.dfwc;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SplashActivityBinding<T extends SplashActivity> implements Unbinder {
    protected T target;

    public SplashActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has another class, and the quoted
        // field name is used in that message.
        target.ivSplash = finder.findRequiredViewAsType(source, R.id.jd, "field 'ivSplash'", ImageView.class);
        target.ivTansformLogo = finder.findRequiredViewAsType(source, R.id.je, "field 'ivTansformLogo'", ImageView.class);
        target.lvRoot = finder.findRequiredViewAsType(source, R.id.ht, "field 'lvRoot'", FrameLayout.class);
        target.ivSplashLogo = finder.findRequiredViewAsType(source, R.id.jc, "field 'ivSplashLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast with this exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivSplash = null;
        target.ivTansformLogo = null;
        target.lvRoot = null;
        target.ivSplashLogo = null;

        this.target = null;
    }
}
