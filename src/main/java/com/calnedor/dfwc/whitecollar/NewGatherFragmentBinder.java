/*
 * Attaches six view fields of a NewGatherFragment to views found through the butterknife Finder in
 * the constructor, and nulls the same six fields in unbind. The stored target reference doubles as
 * the marker that bindings are still live.
 */
package com.calnedor.dfwc.whitecollar;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

/**
 * butterknife view bindings for NewGatherFragment
 */
public class NewGatherFragmentBinder<T extends NewGatherFragment> implements Unbinder{
    public NewGatherFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType uses the description string in the exception it throws when the
        // view is absent or of another type, so each field name is passed beside its id.
        target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field \'ivWifi\'", ImageView.class);
        target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field \'networktip\'", TextView.class);
        target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field \'tvNetworktip2\'", TextView.class);
        target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field \'btnRtryRequest\'", ImageView.class);
        target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field \'aivLoading\'", AnimImageView.class);
        target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field \'tvLoading\'", TextView.class);
    }

    protected T target;

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binder can be unbound only
        // once.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivWifi = null;
        target.networktip = null;
        target.tvNetworktip2 = null;
        target.btnRtryRequest = null;
        target.aivLoading = null;
        target.tvLoading = null;

        // Dropping the reference releases the fragment and arms the check above.
        this.target = null;
    }
}
