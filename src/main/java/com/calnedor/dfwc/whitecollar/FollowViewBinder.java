/*
 * Binds the loading view, the network-error views, the not-logged-in tip and the no-follow tip of
 * a WhiteWcFollow to its fields, in ButterKnife style. The constructor resolves every view, and
 * unbind clears the same fields.
 */
package com.calnedor.dfwc.whitecollar;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

public class FollowViewBinder<T extends WhiteWcFollow> implements Unbinder {
  protected T target;

  /**
   * The finder resolves each id against the source. findRequiredViewAsType fails when a view is
   * missing or has the wrong type, and the quoted field name appears in that error message.
   */
  public FollowViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The views are looked up in a fixed order, one assignment per field. Adding a field means
    // adding both a lookup here and a matching null in unbind.
    target.tvLoading = finder
        .findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
    target.networktip = finder
        .findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
    target.tvNetworktip2 = finder
        .findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
    target.btnRtryRequest = finder
        .findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
    target.aivLoading = finder
        .findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);

    // 登录提示布局
    target.ivFollowLoginIcon = finder
        .findRequiredViewAsType(source, R.id.a7c, "field 'ivFollowLoginIcon'", ImageView.class);
    target.tvNoLoginTip1 = finder
        .findRequiredViewAsType(source, R.id.a7d, "field 'tvNoLoginTip1'", TextView.class);
    target.tvNoLoginTip2 = finder
        .findRequiredViewAsType(source, R.id.a7e, "field 'tvNoLoginTip2'", TextView.class);
    target.ivLogin = finder
        .findRequiredViewAsType(source, R.id.a7f, "field 'ivLogin'", ImageView.class);
    target.lvNoLoginTip = finder
        .findRequiredViewAsType(source, R.id.a7b, "field 'lvNoLoginTip'", LinearLayout.class);

    //没有关注提示布局
    target.ivNoFollowIcon = finder
        .findRequiredViewAsType(source, R.id.a7h, "field 'ivNoFollowIcon'", ImageView.class);
    target.tvNoFollowTip1 = finder
        .findRequiredViewAsType(source, R.id.a7i, "field 'tvNoFollowTip1'", TextView.class);
    target.tvNoFollowTip2 = finder
        .findRequiredViewAsType(source, R.id.a7j, "field 'tvNoFollowTip2'", TextView.class);
    target.ivLook = finder
        .findRequiredViewAsType(source, R.id.a7k, "field 'ivLook'", ImageView.class);
    target.lvNoFollowTip = finder
        .findRequiredViewAsType(source, R.id.a7g, "field 'lvNoFollowTip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared at the end of unbind, so a second call reaches this check and throws
    // IllegalStateException.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling each view field lets the fragment's views be released after unbinding.
    target.tvLoading = null;
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;
    target.aivLoading = null;
    target.ivFollowLoginIcon = null;
    target.tvNoLoginTip1 = null;
    target.tvNoLoginTip2 = null;
    target.ivLogin = null;
    target.lvNoLoginTip = null;
    target.ivNoFollowIcon = null;
    target.tvNoFollowTip1 = null;
    target.tvNoFollowTip2 = null;
    target.ivLook = null;
    target.lvNoFollowTip = null;

    this.target = null;
  }
}
