/*
 * Butter Knife view binder for HotGather. The constructor looks up each required view in source by
 * resource id and stores it in a field of the target, and unbind sets those same fields back to
 * null and drops the target. The two methods must list the same fields, so a field added to one
 * needs adding to the other. Each binder can be unbound only once.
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

public class HotGatherBinder<T extends HotGather> implements Unbinder {
  protected T target;

  /**
   * Each findRequired call fails at bind time if source has no view with that id or the view has
   * the wrong type. The quoted field name is used in that error message.
   */
  public HotGatherBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.gp, "field 'ivBack'", ImageView.class);
    target.lvTitle = finder.findRequiredViewAsType(source, R.id.dv, "field 'lvTitle'", RelativeLayout.class);
    target.gatherRecyclerview = finder.findRequiredViewAsType(source, R.id.st, "field 'gatherRecyclerview'", RecyclerView.class);
    target.mPtrFrame = finder.findRequiredViewAsType(source, R.id.nb, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.lvNetworkerror = finder.findRequiredViewAsType(source, R.id.fs, "field 'lvNetworkerror'", LinearLayout.class);
    target.lvLoading = finder.findRequiredViewAsType(source, R.id.ft, "field 'lvLoading'", LinearLayout.class);
    // lvTitleBarDivider is bound as a plain View, so no type is checked for it.
    target.lvTitleBarDivider = finder.findRequiredView(source, R.id.hv, "field 'lvTitleBarDivider'");
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
    target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
    target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
    target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
    target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
    target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
    target.lvRoot = finder.findRequiredViewAsType(source, R.id.ht, "field 'lvRoot'", LinearLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.e2, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.lvTitle = null;
    target.gatherRecyclerview = null;
    target.mPtrFrame = null;
    target.lvNetworkerror = null;
    target.lvLoading = null;
    target.lvTitleBarDivider = null;
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;
    target.aivLoading = null;
    target.tvLoading = null;
    target.lvRoot = null;
    target.tvTitle = null;

    // Dropping the reference marks this binder as spent, which the null check above relies on.
    this.target = null;
  }
}
