/*
 * Butter Knife binding for the tab row. The constructor looks up the two tab labels, their
 * indicators, and the divider and spacer views in the source by resource ID, failing on any
 * missing view. The tab click listeners change exactly these labels and indicators, so binding
 * must happen before any tab is tapped. unbind nulls each field and the target, and a second call
 * throws IllegalStateException.
 */
package com.calnedor.dfwc.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class TabViewHolder_ViewBinding<T extends UserHomePageAdapter.TabViewHolder> implements Unbinder {
  protected T target;

  public TabViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTabDynamic = finder.findRequiredViewAsType(source, R.id.a6o, "field 'tvTabDynamic'", TextView.class);
    // Indicators are plain View, because the tab listeners only change their visibility.
    target.dynamicIndicator = finder.findRequiredView(source, R.id.a6p, "field 'dynamicIndicator'");
    target.tvTabPhoto = finder.findRequiredViewAsType(source, R.id.a6q, "field 'tvTabPhoto'", TextView.class);
    target.photoIndicator = finder.findRequiredView(source, R.id.a6r, "field 'photoIndicator'");
    target.lvTopDivider = finder.findRequiredView(source, R.id.np, "field 'lvTopDivider'");
    target.lvTabDivider = finder.findRequiredView(source, R.id.ns, "field 'lvTabDivider'");
    target.lvItemSpace = finder.findRequiredView(source, R.id.a61, "field 'lvItemSpace'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTabDynamic = null;
    target.dynamicIndicator = null;
    target.tvTabPhoto = null;
    target.photoIndicator = null;
    target.lvTopDivider = null;
    target.lvTabDivider = null;
    target.lvItemSpace = null;

    this.target = null;
  }
}
