/*
 * Butter Knife view binding for PraiseMember: the constructor looks up sixteen views in the given
 * source and stores them into the target's fields, and unbind sets those same fields back to null.
 * The binding holds the target only between the two calls, so unbind must come after construction
 * and works once; a second call throws. A field added to the screen needs a line in both methods,
 * or its view stays referenced after unbinding.
 */
package com.calnedor.dfwc.whitecollar;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PraiseMemberBinding<T extends PraiseMember> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: if an id is missing from source, Butter Knife throws with the quoted
   * field description in its message, so a successful construction leaves every listed field set.
   */
  public PraiseMemberBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvPraiseMember = finder.findRequiredViewAsType(source, R.id.a1_, "field 'tvPraiseMember'", TextView.class);
    target.ivPraiseMemberBack = finder.findRequiredViewAsType(source, R.id.a1a, "field 'ivPraiseMemberBack'", ImageView.class);
    target.lvTitle = finder.findRequiredViewAsType(source, R.id.dv, "field 'lvTitle'", RelativeLayout.class);
    target.praiseRecyclerview = finder.findRequiredViewAsType(source, R.id.tp, "field 'praiseRecyclerview'", RecyclerView.class);
    target.ptrListViewFrame = finder.findRequiredViewAsType(source, R.id.nb, "field 'ptrListViewFrame'", PtrClassicFrameLayout.class);
    target.llPraiseMemberBg = finder.findRequiredViewAsType(source, R.id.a19, "field 'llPraiseMemberBg'", LinearLayout.class);
    target.lvNoPraiseTip = finder.findRequiredViewAsType(source, R.id.tq, "field 'lvNoPraiseTip'", LinearLayout.class);
    // Looked up without a type, as a plain View with no cast.
    target.vPraiseMemberTitleLine = finder.findRequiredView(source, R.id.a1b, "field 'vPraiseMemberTitleLine'");
    target.ivNoPraiseIcon = finder.findRequiredViewAsType(source, R.id.tr, "field 'ivNoPraiseIcon'", ImageView.class);
    target.tvNoPraiseContent = finder.findRequiredViewAsType(source, R.id.ts, "field 'tvNoPraiseContent'", TextView.class);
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
    // A null target means unbind already ran, so repeating it fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPraiseMember = null;
    target.ivPraiseMemberBack = null;
    target.lvTitle = null;
    target.praiseRecyclerview = null;
    target.ptrListViewFrame = null;
    target.llPraiseMemberBg = null;
    target.lvNoPraiseTip = null;
    target.vPraiseMemberTitleLine = null;
    target.ivNoPraiseIcon = null;
    target.tvNoPraiseContent = null;
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;
    target.aivLoading = null;
    target.tvLoading = null;

    // Dropping the target last marks this binding as cleared for the check above.
    this.target = null;
  }
}
