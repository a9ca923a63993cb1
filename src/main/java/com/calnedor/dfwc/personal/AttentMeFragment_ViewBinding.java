/*
 * Fills AttentMeFragment's recyclerview, listViewFrame and friendLv from the views under source,
 * each found by id and cast to the field's type. unbind nulls them again.
 * AttentMeFragment_ViewBinder creates it and returns it as the fragment's Unbinder.
 */
package com.calnedor.dfwc.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AttentMeFragment_ViewBinding<T extends AttentMeFragment> implements Unbinder {
    protected T target;

    /**
     * findRequiredView throws if source has no view with the id, and castView throws if that view
     * is of another type. The quoted string names the field in either error, so a layout mismatch
     * fails at bind time.
     */
    public AttentMeFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        View view;
        view = (View) finder.findRequiredView(source, R.id.qc, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.qc, "field 'recyclerview'", RecyclerView.class);
        view = (View) finder.findRequiredView(source, R.id.qb, "field 'listViewFrame'");
        target.listViewFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.qb, "field 'listViewFrame'", PtrClassicFrameLayout.class);
        view = (View) finder.findRequiredView(source, R.id.qa, "field 'friendLv'");
        target.friendLv = (LinearLayout) finder.castView(view, R.id.qa, "field 'friendLv'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Clears the same three fields so the fragment keeps no views after unbind.
        target.recyclerview = null;
        target.listViewFrame = null;
        target.friendLv = null;
    }
}
