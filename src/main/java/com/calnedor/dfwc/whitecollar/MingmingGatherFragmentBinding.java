/*
 * Binds six views from a MingmingGatherFragment's layout into the fragment's fields, then clears
 * them again. The constructor looks up each view by resource id through the Finder. unbind nulls
 * the same six fields and drops the target, so it must come after construction and may run only
 * once.
 */
package com.calnedor.dfwc.whitecollar;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

/**
 * Fragment绑定起来的View元素
 */
public class MingmingGatherFragmentBinding<T extends MingmingGatherFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind. Null means the bindings are already cleared, and a
     * second unbind then throws.
     */
    protected T target;

    public MingmingGatherFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent from source. The quoted field text is
        // what its error message names.
        target.ivWifi=finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
        target.networktip=finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
        target.tvNetworktip2=finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
        target.btnRtryRequest=finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
        target.aivLoading=finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
        target.tvLoading=finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivWifi=null;
        target.networktip=null;
        target.tvNetworktip2=null;
        target.btnRtryRequest=null;
        target.aivLoading=null;
        target.tvLoading=null;

        this.target = null;
    }
}
