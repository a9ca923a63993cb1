/*
 * Binds the views of the related-praise layout to RelatedPraiseFragment fields, and clears them
 * again. The constructor looks up eleven views by resource id through the Butter Knife Finder.
 * Each lookup is required and cast to the field's type, so a missing view or a wrong type fails at
 * bind time, and the quoted field name appears in the message. unbind nulls the same fields and
 * drops the target, so it may run once per binding; a second call throws IllegalStateException.
 */
package com.calnedor.dfwc.personal;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RelatedPraiseFragmentBinder<T extends RelatedPraiseFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so this must run after the fragment's layout is present in source.
   * The Finder decides how source is searched.
   */
  public RelatedPraiseFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.praiseRecyclerview = finder.findRequiredViewAsType(source, R.id.tp, "field 'praiseRecyclerview'", RecyclerView.class);
    target.ptrListViewFrame = finder.findRequiredViewAsType(source, R.id.nb, "field 'ptrListViewFrame'", PtrClassicFrameLayout.class);
    target.ivNoPraiseIcon = finder.findRequiredViewAsType(source, R.id.tr, "field 'ivNoPraiseIcon'", ImageView.class);
    target.tvNoPraiseContent = finder.findRequiredViewAsType(source, R.id.ts, "field 'tvNoPraiseContent'", TextView.class);
    target.lvNoPraiseTip = finder.findRequiredViewAsType(source, R.id.tq, "field 'lvNoPraiseTip'", LinearLayout.class);
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
    target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
    target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
    target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
    target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
    target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an instance that is already unbound, so a repeated unbind fails at once
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.praiseRecyclerview = null;
    target.ptrListViewFrame = null;
    target.ivNoPraiseIcon = null;
    target.tvNoPraiseContent = null;
    target.lvNoPraiseTip = null;
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;
    target.aivLoading = null;
    target.tvLoading = null;

    // Dropping the reference releases the fragment and arms the guard at the top of unbind.
    this.target = null;
  }
}
