/*
 * Butter Knife binding for StatusItem: the constructor looks up ten loading, network-tip and
 * empty-state views in source through the Finder and stores them in the target's fields, and
 * unbind() nulls those fields so the item stops holding the views. findRequiredViewAsType fails on
 * a missing id or a view of another type, so the layout must contain every one of these ids. Each
 * instance serves a single target and can be unbound only once.
 */
package com.calnedor.dfwc.adapter.item;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

public class StatusItemUnbinder<T extends StatusItem> implements Unbinder {
    protected T target;

    public StatusItemUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.aivLoading =
                finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
        target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
        target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
        target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
        target.tvNetworktip2 =
                finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
        target.btnRtryRequest =
                finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
        target.ivNoIcon = finder.findRequiredViewAsType(source, R.id.oz, "field 'ivNoIcon'", ImageView.class);
        target.tvNoDynamicTip1 =
                finder.findRequiredViewAsType(source, R.id.p0, "field 'tvNoDynamicTip1'", TextView.class);
        target.tvNoDynamicTip2 =
                finder.findRequiredViewAsType(source, R.id.p1, "field 'tvNoDynamicTip2'", TextView.class);
        target.lvNoDynamicip =
                finder.findRequiredViewAsType(source, R.id.oy, "field 'lvNoDynamicip'", LinearLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call throws instead of quietly
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.aivLoading = null;
        target.tvLoading = null;
        target.ivWifi = null;
        target.networktip = null;
        target.tvNetworktip2 = null;
        target.btnRtryRequest = null;
        target.ivNoIcon = null;
        target.tvNoDynamicTip1 = null;
        target.tvNoDynamicTip2 = null;
        target.lvNoDynamicip = null;

        // Dropping the reference releases the item and marks this binding as cleared.
        this.target = null;
    }
}
