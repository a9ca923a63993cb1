package com.calnedor.dfwc.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calnedor.dfwc.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MeAttentFragment$$ViewBinder<T extends MeAttentFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if the id is missing from the layout; the string names the field in
     * that error.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.qr, "field 'recyclerview'"), 
                R.id.qr, "field 'recyclerview'");
        target.listViewFrame = finder.castView((View) finder.findRequiredView(source, R.id.qq,
                "field 'listViewFrame'"),
                R.id.qq, "field 'listViewFrame'");
        target.friendLv = finder.castView((View) finder.findRequiredView(source, R.id.qp,
                "field 'friendLv'"),
                R.id.qp, "field 'friendLv'");
    }

    @Override public void unbind(T target) {
        // Clears only the fields this binder set.
        target.recyclerview = null;
        target.listViewFrame = null;
        target.friendLv = null;
    }
}
