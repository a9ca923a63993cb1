/*
 * ButterKnife-style view binding for the recommend fragment: the constructor looks up seven views
 * in source by id and writes them into the fragment's fields, and unbind sets those fields back to
 * null. The binder keeps its target until unbind, which may run only once.
 */
package com.calnedor.dfwc.interflow;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

public class RecommendFragmentBinder<T extends RecommendFragment> implements Unbinder {
    protected T target;

    public RecommendFragmentBinder(T target, Finder finder, Object source) {
        super();
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that failure.
        target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field \'ivWifi\'", ImageView.class);
        target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field \'networktip\'", TextView.class);
        target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field \'tvNetworktip2\'", TextView.class);
        target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field \'btnRtryRequest\'", ImageView.class);
        target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field \'aivLoading\'", AnimImageView.class);
        target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field \'tvLoading\'", TextView.class);
        target.ivRedPacketFloat = finder.findRequiredViewAsType(source, R.id.tk, "field \'ivRedPacketFloat\'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivWifi = null;
        target.networktip = null;
        target.tvNetworktip2 = null;
        target.btnRtryRequest = null;
        target.aivLoading = null;
        target.tvLoading = null;
        target.ivRedPacketFloat = null;
        // Dropping the reference releases the fragment and marks these bindings as cleared.
        this.target = null;
    }
}
