/*
 * Fills four view fields of a SelectCity screen from a source through a ButterKnife Finder,
 * failing if any required view is missing, and clears them again on unbind. No click listeners are
 * attached here, so unbind only has the fields to reset.
 */
package com.calnedor.dfwc;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SelectCityBinding<T extends SelectCity> implements Unbinder {
  protected T target;

  public SelectCityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.llCityBg = finder.findRequiredViewAsType(source, R.id.a3m, "field 'llCityBg'", LinearLayout.class);
    target.rlCityTitle = finder.findRequiredViewAsType(source, R.id.a3n, "field 'rlCityTitle'", RelativeLayout.class);
    target.tvCityTitle = finder.findRequiredViewAsType(source, R.id.a3p, "field 'tvCityTitle'", TextView.class);
    target.vCityTitleLine = finder.findRequiredView(source, R.id.a3q, "field 'vCityTitleLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llCityBg = null;
    target.rlCityTitle = null;
    target.tvCityTitle = null;
    target.vCityTitleLine = null;

    this.target = null;
  }
}
