/*
 * Binds the views of a WhiteWcRecyclerAdapterNew launch row to its LaunchViewHolder fields with
 * Butter Knife's Finder, and clears them on unbind. It uses the same resource IDs and field names
 * as the UserHomePageAdapter launch binding but has no spacer field. Each lookup requires the view
 * to exist and casts it to the field's type, and the quoted field name is used in the error when a
 * view is missing. After unbind the target is null, so a second call throws IllegalStateException.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.RoundedImageView;

public class WhiteLaunchViewHolder_ViewBinding<T extends WhiteWcRecyclerAdapterNew.LaunchViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null.
   */
  protected T target;

  public WhiteLaunchViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHeadImg = finder.findRequiredViewAsType(source, R.id.pr, "field 'ivHeadImg'", RoundedImageView.class);
    target.tvNick = finder.findRequiredViewAsType(source, R.id.ps, "field 'tvNick'", TextView.class);
    target.ivSex = finder.findRequiredViewAsType(source, R.id.pt, "field 'ivSex'", ImageView.class);
    target.tvLocationAgeJob = finder.findRequiredViewAsType(source, R.id.pv, "field 'tvLocationAgeJob'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.q4, "field 'tvTime'", TextView.class);
    target.ivGatherIcon = finder.findRequiredViewAsType(source, R.id.t1, "field 'ivGatherIcon'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.e2, "field 'tvTitle'", TextView.class);
    target.lvItemTop = finder.findRequiredViewAsType(source, R.id.a6h, "field 'lvItemTop'", LinearLayout.class);
    // Dividers are bound as plain View, without a cast.
    target.lvLeftDivider = finder.findRequiredView(source, R.id.a6j, "field 'lvLeftDivider'");
    target.ivTriangle = finder.findRequiredViewAsType(source, R.id.a6k, "field 'ivTriangle'", ImageView.class);
    target.lvRightDivider = finder.findRequiredView(source, R.id.a6l, "field 'lvRightDivider'");
    target.lvItemMiddle = finder.findRequiredViewAsType(source, R.id.a6i, "field 'lvItemMiddle'", LinearLayout.class);
    target.tvLaunchLabel = finder.findRequiredViewAsType(source, R.id.a6n, "field 'tvLaunchLabel'", TextView.class);
    target.ivEnterIndicator = finder.findRequiredViewAsType(source, R.id.t4, "field 'ivEnterIndicator'", ImageView.class);
    target.lvItemBottom = finder.findRequiredViewAsType(source, R.id.a6m, "field 'lvItemBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadImg = null;
    target.tvNick = null;
    target.ivSex = null;
    target.tvLocationAgeJob = null;
    target.tvTime = null;
    target.ivGatherIcon = null;
    target.tvTitle = null;
    target.lvItemTop = null;
    target.lvLeftDivider = null;
    target.ivTriangle = null;
    target.lvRightDivider = null;
    target.lvItemMiddle = null;
    target.tvLaunchLabel = null;
    target.ivEnterIndicator = null;
    target.lvItemBottom = null;

    // The target is cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
