/*
 * Fills and clears the eight view fields of a hot-list holder, implementing ButterKnife's
 * Unbinder. The constructor looks up each view in source by id and assigns it to target. unbind
 * nulls the same fields and then drops target, so each instance can be unbound only once.
 */
package com.calnedor.dfwc.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class HotViewHolderUnbinder2<T extends NewHotGatherAdapter.HotViewHolder> implements Unbinder {
    protected T target;

    public HotViewHolderUnbinder2(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source; the quoted string names the
        // field in that error.
        target.lvHotItem1 = finder.findRequiredView(source, R.id.su, "field 'lvHotItem1'");
        target.dividerone = finder.findRequiredView(source, R.id.sv, "field 'dividerone'");
        target.lvHotItem2 = finder.findRequiredView(source, R.id.sw, "field 'lvHotItem2'");
        target.dividertwo = finder.findRequiredView(source, R.id.sx, "field 'dividertwo'");
        target.lvHotItem3 = finder.findRequiredView(source, R.id.sy, "field 'lvHotItem3'");
        target.dividerthree = finder.findRequiredView(source, R.id.sz, "field 'dividerthree'");
        // The AsType lookup also casts the view, so a non-TextView at r1 fails here rather than at
        // first use.
        target.tvViewMore = finder.findRequiredViewAsType(source, R.id.r1, "field 'tvViewMore'", TextView.class);
        target.lvHotGatherDivider = finder.findRequiredView(source, R.id.t0, "field 'lvHotGatherDivider'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target is cleared below only after every field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvHotItem1 = null;
        target.dividerone = null;
        target.lvHotItem2 = null;
        target.dividertwo = null;
        target.lvHotItem3 = null;
        target.dividerthree = null;
        target.tvViewMore = null;
        target.lvHotGatherDivider = null;

        this.target = null;
    }
}
