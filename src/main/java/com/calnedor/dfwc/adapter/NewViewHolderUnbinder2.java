/*
 * Wires the sixteen view fields of a new-gather holder from a layout source and clears them again,
 * implementing ButterKnife's Unbinder. The constructor resolves every field by id through the
 * Finder, so any missing id makes construction fail. unbind reverses each assignment and then
 * drops target. Construction and unbind must pair one to one, because a second unbind throws.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class NewViewHolderUnbinder2<T extends NewHotGatherAdapter.NewViewHolder> implements Unbinder {
    protected T target;

    public NewViewHolderUnbinder2(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType both requires the id and casts the view to the class passed, so a
        // view of another type fails here rather than later.
        target.ivGatherIcon = finder.findRequiredViewAsType(source, R.id.t1, "field 'ivGatherIcon'", ImageView.class);
        target.tvGatherTitle = finder.findRequiredViewAsType(source, R.id.ng, "field 'tvGatherTitle'", TextView.class);
        target.tvDynamicCount = finder.findRequiredViewAsType(source, R.id.t2, "field 'tvDynamicCount'", TextView.class);
        target.tvJoninCount = finder.findRequiredViewAsType(source, R.id.nj, "field 'tvJoninCount'", TextView.class);
        target.ivGatherImg1 = finder.findRequiredViewAsType(source, R.id.u8, "field 'ivGatherImg1'", ImageView.class);
        target.tvGatherImgContent1 = finder.findRequiredViewAsType(source, R.id.u9, "field 'tvGatherImgContent1'", TextView.class);
        target.ivGatherImg2 = finder.findRequiredViewAsType(source, R.id.u_, "field 'ivGatherImg2'", ImageView.class);
        target.tvGatherImgContent2 = finder.findRequiredViewAsType(source, R.id.ua, "field 'tvGatherImgContent2'", TextView.class);
        target.ivGatherImg3 = finder.findRequiredViewAsType(source, R.id.ub, "field 'ivGatherImg3'", ImageView.class);
        target.tvGatherImgContent3 = finder.findRequiredViewAsType(source, R.id.uc, "field 'tvGatherImgContent3'", TextView.class);
        target.ivEnterIndicator = finder.findRequiredViewAsType(source, R.id.t4, "field 'ivEnterIndicator'", ImageView.class);
        target.tvDynamicLabel = finder.findRequiredViewAsType(source, R.id.t3, "field 'tvDynamicLabel'", TextView.class);
        target.tvJoinLabel = finder.findRequiredViewAsType(source, R.id.qy, "field 'tvJoinLabel'", TextView.class);
        // The two dividers and the content container are kept as plain Views, so any view type is
        // accepted at these ids.
        target.lvDivier1 = finder.findRequiredView(source, R.id.i5, "field 'lvDivier1'");
        target.lvDivier2 = finder.findRequiredView(source, R.id.i9, "field 'lvDivier2'");
        target.lvGatherContent = finder.findRequiredView(source, R.id.u7, "field 'lvGatherContent'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind: target is nulled only after all fields are cleared, so a
        // second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments the holder keeps no references to the views it was bound to.
        target.ivGatherIcon = null;
        target.tvGatherTitle = null;
        target.tvDynamicCount = null;
        target.tvJoninCount = null;
        target.ivGatherImg1 = null;
        target.tvGatherImgContent1 = null;
        target.ivGatherImg2 = null;
        target.tvGatherImgContent2 = null;
        target.ivGatherImg3 = null;
        target.tvGatherImgContent3 = null;
        target.ivEnterIndicator = null;
        target.tvDynamicLabel = null;
        target.tvJoinLabel = null;
        target.lvDivier1 = null;
        target.lvDivier2 = null;
        target.lvGatherContent = null;

        // Dropping target also releases the holder from this unbinder.
        this.target = null;
    }
}
