/*
 * ButterKnife binder for RelatedCommentFragment: the constructor looks up eleven views by id in
 * the source and stores them in the fragment's fields, and unbind() sets those same fields back to
 * null. Every lookup is required, so a layout that lacks one of the ids fails in the constructor
 * instead of leaving a null field.
 */
package com.calnedor.dfwc.personal;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The type parameter lets a subclass of the fragment reuse this binder. The target is held only
 * until unbind().
 */
public class RelatedCommentFragmentBinding<T extends RelatedCommentFragment> implements Unbinder {
  protected T target;

  public RelatedCommentFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name appears only in the exception message when the view is missing or has
    // the wrong type.
    target.commentRecycleview = finder.findRequiredViewAsType(source, R.id.tn, "field 'commentRecycleview'", RecyclerView.class);
    target.ptrFrame = finder.findRequiredViewAsType(source, R.id.tm, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
    target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
    target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
    target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
    target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
    target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
    target.ivRelationListNone = finder.findRequiredViewAsType(source, R.id.ok, "field 'ivRelationListNone'", ImageView.class);
    target.tvRelationListNone = finder.findRequiredViewAsType(source, R.id.ol, "field 'tvRelationListNone'", TextView.class);
    target.llRelationListBg = finder.findRequiredViewAsType(source, R.id.tl, "field 'llRelationListBg'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind() throws, so each constructed binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code that reads these fields must not run; a posted Runnable that uses ptrFrame
    // would hit a null reference.
    target.commentRecycleview = null;
    target.ptrFrame = null;
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;
    target.aivLoading = null;
    target.tvLoading = null;
    target.ivRelationListNone = null;
    target.tvRelationListNone = null;
    target.llRelationListBg = null;

    // Clearing target is what lets the guard above detect a repeated call.
    this.target = null;
  }
}
