/*
 * Connects Black's view fields to the views of its layout, then releases them on request. The
 * constructor looks up each view by resource id in source and casts it to the field's type. unbind
 * must be called exactly once afterwards to drop the references.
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

public class Black_ViewBinding<T extends Black> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  protected T target;

  public Black_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested class. The description string names the field in that error message.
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
    target.ivBlackListNone = finder.findRequiredViewAsType(source, R.id.mw, "field 'ivBlackListNone'", ImageView.class);
    target.tvBlackListNone = finder.findRequiredViewAsType(source, R.id.mx, "field 'tvBlackListNone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call arrives here with target null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means the screen no longer holds its views after unbinding.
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
    target.ivBlackListNone = null;
    target.tvBlackListNone = null;

    // The stored target is cleared last, which lets the check above detect a repeated unbind.
    this.target = null;
  }
}
