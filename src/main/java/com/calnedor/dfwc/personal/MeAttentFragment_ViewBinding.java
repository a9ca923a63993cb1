/*
 * Finds MeAttentFragment's list, pull-to-refresh frame and container under ids qr, qq and qp. Each
 * view is cast to the field's type and stored, and unbind clears the three fields.
 * MeAttentFragment_ViewBinder creates it.
 */
package com.calnedor.dfwc.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MeAttentFragment_ViewBinding<T extends MeAttentFragment> implements Unbinder {
    protected T target;

    /**
     * findRequiredView throws if the id is missing from the layout; the string names the field in
     * that error.
     */
    public MeAttentFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // The generic castView returns the class passed in, so these assignments need no cast of
        // their own, unlike AttentMeFragment_ViewBinding.
        target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.qr, "field 'recyclerview'"), 
                R.id.qr, "field 'recyclerview'", RecyclerView.class);
        target.listViewFrame = finder.castView((View) finder.findRequiredView(source, R.id.qq,
                "field 'listViewFrame'"),
                R.id.qq, "field 'listViewFrame'", PtrClassicFrameLayout.class);
        target.friendLv = finder.castView((View) finder.findRequiredView(source, R.id.qp,
                "field 'friendLv'"),
                R.id.qp, "field 'friendLv'", LinearLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // Clears only the fields this binder set.
        target.recyclerview = null;
        target.listViewFrame = null;
        target.friendLv = null;
    }
}
