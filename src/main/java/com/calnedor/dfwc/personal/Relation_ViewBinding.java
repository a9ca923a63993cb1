/*
 * Butter Knife binding for Relation. The constructor looks up fifteen views in source by resource
 * id, casts each one to its field's type and stores it on target. unbind clears those same fields.
 * findRequiredView throws when an id is missing from the layout, and castView throws when the view
 * has a different class. Each error message names the quoted field.
 */
package com.calnedor.dfwc.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 绑定与我相关的控件
 */
public class Relation_ViewBinding<T extends Relation> implements Unbinder {
    /**
     * Kept so that unbind can null the fields of the same object the constructor bound.
     */
    protected T target;

    /**
     * source is what the Finder searches. The lookups run once, in field order. If one fails, the
     * fields before it stay set and the later ones stay null.
     */
    public Relation_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // One variable holds each lookup result before its cast.
        View view;
        // The quoted field name is used only in the error message; it does not affect the lookup.
        view = finder.findRequiredView(source, R.id.a36, "field 'llRelationListBg'");
        target.llRelationListBg = finder.castView(view, R.id.a36, "field 'llRelationListBg'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.a38, "field 'ivRelationListBack'");
        target.ivRelationListBack = finder.castView(view, R.id.a38, "field 'ivRelationListBack'", ImageView.class);
        view = finder.findRequiredView(source, R.id.a39, "field 'tvRelationListTitle'");
        target.tvRelationListTitle = finder.castView(view, R.id.a39, "field 'tvRelationListTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.a37, "field 'rlRelationListTitle'");
        target.rlRelationListTitle = finder.castView(view, R.id.a37, "field 'rlRelationListTitle'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.a3_, "field 'vRelationListLine'");
        // The field is a plain View, so no cast is needed.
        target.vRelationListLine = view;
        view = finder.findRequiredView(source, R.id.a3a, "field 'lvContent'");
        target.lvContent = finder.castView(view, R.id.a3a, "field 'lvContent'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.q6, "field 'mPtrFrame'");
        target.mPtrFrame = finder.castView(view, R.id.q6, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        view = finder.findRequiredView(source, R.id.yp, "field 'ivWifi'");
        target.ivWifi = finder.castView(view, R.id.yp, "field 'ivWifi'", ImageView.class);
        view = finder.findRequiredView(source, R.id.yq, "field 'networktip'");
        target.networktip = finder.castView(view, R.id.yq, "field 'networktip'", TextView.class);
        view = finder.findRequiredView(source, R.id.yr, "field 'tvNetworktip2'");
        target.tvNetworktip2 = finder.castView(view, R.id.yr, "field 'tvNetworktip2'", TextView.class);
        view = finder.findRequiredView(source, R.id.jq, "field 'btnRtryRequest'");
        target.btnRtryRequest = finder.castView(view, R.id.jq, "field 'btnRtryRequest'", ImageView.class);
        view = finder.findRequiredView(source, R.id.w6, "field 'aivLoading'");
        target.aivLoading = finder.castView(view, R.id.w6, "field 'aivLoading'", AnimImageView.class);
        view = finder.findRequiredView(source, R.id.w7, "field 'tvLoading'");
        target.tvLoading = finder.castView(view, R.id.w7, "field 'tvLoading'", TextView.class);
        view = finder.findRequiredView(source, R.id.a3k, "field 'ivRelationListNone'");
        target.ivRelationListNone = finder.castView(view, R.id.a3k, "field 'ivRelationListNone'", ImageView.class);
        view = finder.findRequiredView(source, R.id.a3l, "field 'tvRelationListNone'");
        target.tvRelationListNone = finder.castView(view, R.id.a3l, "field 'tvRelationListNone'", TextView.class);
    }

    /**
     * Nulls every field the constructor set, so the Relation no longer holds references into the
     * old view hierarchy. target itself is not cleared, so a second call just writes the nulls
     * again.
     */
    @Override
    public void unbind() {
        T target = this.target;
        target.llRelationListBg = null;
        target.ivRelationListBack = null;
        target.tvRelationListTitle = null;
        target.rlRelationListTitle = null;
        target.vRelationListLine = null;
        target.lvContent = null;
        target.mPtrFrame = null;
        target.ivWifi = null;
        target.networktip = null;
        target.tvNetworktip2 = null;
        target.btnRtryRequest = null;
        target.aivLoading = null;
        target.tvLoading = null;
        target.ivRelationListNone = null;
        target.tvRelationListNone = null;

    }
}
