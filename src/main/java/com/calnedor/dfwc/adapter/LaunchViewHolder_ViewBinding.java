/*
 * Binds the views of a launch row to the fields of a UserHomePageAdapter.LaunchViewHolder through
 * Butter Knife's Finder, and clears them again on unbind. The constructor looks up each view in
 * the given source by resource ID and casts it to the field's type. A missing view makes the
 * lookup fail, and the quoted field name goes into the error. unbind nulls each field and then the
 * stored target, so a second call throws IllegalStateException. After unbind, the holder's view
 * fields are null until it is bound again.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.RoundedImageView;

public class LaunchViewHolder_ViewBinding<T extends UserHomePageAdapter.LaunchViewHolder> implements Unbinder {
  /**
   * Set to null by unbind, and the guard in unbind relies on that.
   */
  protected T target;

  public LaunchViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHeadImg = finder.findRequiredViewAsType(source, R.id.pr, "field 'ivHeadImg'", RoundedImageView.class);
    target.tvNick = finder.findRequiredViewAsType(source, R.id.ps, "field 'tvNick'", TextView.class);
    target.ivSex = finder.findRequiredViewAsType(source, R.id.pt, "field 'ivSex'", ImageView.class);
    target.tvLocationAgeJob = finder.findRequiredViewAsType(source, R.id.pv, "field 'tvLocationAgeJob'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.q4, "field 'tvTime'", TextView.class);
    target.ivGatherIcon = finder.findRequiredViewAsType(source, R.id.t1, "field 'ivGatherIcon'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.e2, "field 'tvTitle'", TextView.class);
    target.lvItemTop = finder.findRequiredViewAsType(source, R.id.a6h, "field 'lvItemTop'", LinearLayout.class);
    // Divider views are bound as plain View with no cast, since only View members are needed.
    target.lvLeftDivider = finder.findRequiredView(source, R.id.a6j, "field 'lvLeftDivider'");
    target.ivTriangle = finder.findRequiredViewAsType(source, R.id.a6k, "field 'ivTriangle'", ImageView.class);
    target.lvRightDivider = finder.findRequiredView(source, R.id.a6l, "field 'lvRightDivider'");
    target.lvItemMiddle = finder.findRequiredViewAsType(source, R.id.a6i, "field 'lvItemMiddle'", LinearLayout.class);
    target.tvLaunchLabel = finder.findRequiredViewAsType(source, R.id.a6n, "field 'tvLaunchLabel'", TextView.class);
    target.ivEnterIndicator = finder.findRequiredViewAsType(source, R.id.t4, "field 'ivEnterIndicator'", ImageView.class);
    target.lvItemBottom = finder.findRequiredViewAsType(source, R.id.a6m, "field 'lvItemBottom'", LinearLayout.class);
    // This spacer shares its ID with the tab row binding. The white launch binding, which
    // otherwise uses these same IDs, has no such field.
    target.lvItemSpace = finder.findRequiredView(source, R.id.a61, "field 'lvItemSpace'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, where the target would already be gone.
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
    target.lvItemSpace = null;

    // The target is dropped last, so any later call hits the guard above.
    this.target = null;
  }
}
