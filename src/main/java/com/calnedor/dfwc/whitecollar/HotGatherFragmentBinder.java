/*
 * Butter Knife binder for HotGatherFragment that covers only the network-error and loading views.
 * The constructor looks up six required views in source by id and stores them in the fragment's
 * fields, and unbind sets them back to null. The ids match those HotGatherBinder uses for the same
 * field names.
 */
package com.calnedor.dfwc.whitecollar;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

public class HotGatherFragmentBinder<T extends HotGatherFragment> implements Unbinder {
  protected T target;

  public HotGatherFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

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
    // unbind may run once; after this.target is cleared below, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;
    target.aivLoading = null;
    target.tvLoading = null;

    this.target = null;
  }
}
