/*
 * ButterKnife Unbinder for LikeFriend. The constructor looks up twelve views in source through the
 * Finder and stores each one in a field of the target. unbind() nulls those fields and drops the
 * target. The binding keeps no state except target, so unbind() works once; a second call finds
 * null and throws IllegalStateException.
 */
package com.calnedor.dfwc.personal;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LikeFriendBinding<T extends LikeFriend> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the binding is already released.
   */
  protected T target;

  /**
   * Each findRequiredViewAsType call throws if the id is absent from source or the view is not of
   * the given class, and the quoted field text is what that error names.
   */
  public LikeFriendBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.fp, "field 'ivBack'", ImageView.class);
    target.lvTitle = finder.findRequiredViewAsType(source, R.id.dv, "field 'lvTitle'", RelativeLayout.class);
    target.ptrRecycleview = finder.findRequiredViewAsType(source, R.id.fr, "field 'ptrRecycleview'", RecyclerView.class);
    target.ptrrListViewFrame = finder.findRequiredViewAsType(source, R.id.fq, "field 'ptrrListViewFrame'", PtrClassicFrameLayout.class);
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
    target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
    target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
    target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
    target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
    target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
    target.ivRelationListNone = finder.findRequiredViewAsType(source, R.id.ok, "field 'ivRelationListNone'", ImageView.class);
    target.tvRelationListNone = finder.findRequiredViewAsType(source, R.id.ol, "field 'tvRelationListNone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field lets the views be released while the LikeFriend object itself may
    // still be referenced.
    target.ivBack = null;
    target.lvTitle = null;
    target.ptrRecycleview = null;
    target.ptrrListViewFrame = null;
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;
    target.aivLoading = null;
    target.tvLoading = null;
    target.ivRelationListNone = null;
    target.tvRelationListNone = null;

    this.target = null;
  }
}
