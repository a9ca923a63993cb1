/*
 * Looks up twelve views of a SelectJob screen in a source through a ButterKnife Finder and stores
 * each in the activity field of the same name. These cover the title bar, list, network error
 * texts, retry and wifi images, loading animation and text, background and title line. Every
 * lookup is required, so a missing id makes construction fail. No listeners are set here, so
 * unbind only nulls the same twelve fields and then its target.
 */
package com.calnedor.dfwc;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.views.AnimImageView;

public class SelectJobBinding<T extends SelectJob> implements Unbinder {
  protected T target;

  public SelectJobBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivSelectCityBack = finder.findRequiredViewAsType(source, R.id.a3o, "field 'ivSelectCityBack'", ImageView.class);
    target.rlJobTitle = finder.findRequiredViewAsType(source, R.id.a3t, "field 'rlJobTitle'", RelativeLayout.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.a3r, "field 'listview'", ListView.class);
    target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
    target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
    target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
    target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
    target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
    target.llJobBg = finder.findRequiredViewAsType(source, R.id.a3s, "field 'llJobBg'", LinearLayout.class);
    target.tvJobTitle = finder.findRequiredViewAsType(source, R.id.a3u, "field 'tvJobTitle'", TextView.class);
    // The title line is kept as a plain View, so it uses findRequiredView with no type cast.
    target.vJobTitleLine = finder.findRequiredView(source, R.id.a3v, "field 'vJobTitleLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelectCityBack = null;
    target.rlJobTitle = null;
    target.listview = null;
    target.networktip = null;
    target.btnRtryRequest = null;
    target.ivWifi = null;
    target.tvNetworktip2 = null;
    target.aivLoading = null;
    target.tvLoading = null;
    target.llJobBg = null;
    target.tvJobTitle = null;
    target.vJobTitleLine = null;

    // Dropping the target last arms that check for any later call.
    this.target = null;
  }
}
