package com.calnedor.dfwc.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calnedor.dfwc.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AttentMeFragment$$ViewBinder<T extends AttentMeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.qc, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.qc, "field 'recyclerview'");
        view = (View) finder.findRequiredView(source, R.id.qb, "field 'listViewFrame'");
        target.listViewFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.qb, "field 'listViewFrame'");
        view = (View) finder.findRequiredView(source, R.id.qa, "field 'friendLv'");
        target.friendLv = (LinearLayout) finder.castView(view, R.id.qa, "field 'friendLv'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same three fields so the fragment keeps no views after unbind.
        target.recyclerview = null;
        target.listViewFrame = null;
        target.friendLv = null;
    }
}
