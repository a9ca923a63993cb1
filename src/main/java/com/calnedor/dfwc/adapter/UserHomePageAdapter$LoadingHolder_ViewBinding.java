/*
 * The constructor finds five views under source and stores them in the holder's fields. The quoted
 * strings name each field in the error thrown for a missing view. Unbind nulls the same fields and
 * drops the holder.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

/**
 * Binds the loading container and network-tip views of LoadingHolder. Every id must exist in the
 * layout or binding throws.
 */
public class UserHomePageAdapter$LoadingHolder_ViewBinding<T extends UserHomePageAdapter.LoadingHolder> implements Unbinder {
  /**
   * The holder stays set from construction until unbind, and is null afterwards.
   */
  protected T target;

  public UserHomePageAdapter$LoadingHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup also checks the view's class, so a view of another type throws here too.
    target.lvLoading = finder.findRequiredViewAsType(source, R.id.ft, "field 'lvLoading'", RelativeLayout.class);
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
    target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
    target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
    target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the holder let go of its views once it is unbound.
    target.lvLoading = null;
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;

    this.target = null;
  }
}
