/*
 * Assigns a section holder's icon and label views by id on construction and clears both on unbind,
 * following ButterKnife's Unbinder contract. unbind works once; a repeat call throws.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class SectionViewHolderUnbinder<T extends NewHotGatherAdapter.SectionViewHolder> implements Unbinder {
    protected T target;

    public SectionViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Both lookups cast to the requested type, so a missing or mismatched view fails
        // construction.
        target.ivSection = finder.findRequiredViewAsType(source, R.id.xj, "field 'ivSection'", ImageView.class);
        target.tvSection = finder.findRequiredViewAsType(source, R.id.xk, "field 'tvSection'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivSection = null;
        target.tvSection = null;

        this.target = null;
    }
}
