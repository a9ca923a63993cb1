/*
 * Binds the seven views of a category tab row into holder fields by resource id: three dividers,
 * two tab labels and their two indicators. Unbind clears them all. The plain views are fetched
 * untyped, while the two labels are fetched as TextView. Each lookup is required, so a missing id
 * fails in the constructor.
 */
package com.calnedor.dfwc.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class TabViewHolderBinder<T extends CategoryDetailAdapter.TabViewHolder> implements Unbinder {
  /**
   * Null after unbind; a repeated unbind detects this and throws.
   */
  protected T target;

  public TabViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.lvBottomDivider = finder.findRequiredView(source, R.id.ik, "field 'lvBottomDivider'");
    target.lvTopDivider = finder.findRequiredView(source, R.id.np, "field 'lvTopDivider'");
    target.tvTabNew = finder.findRequiredViewAsType(source, R.id.nq, "field 'tvTabNew'", TextView.class);
    target.lvnewIndicator = finder.findRequiredView(source, R.id.nr, "field 'lvnewIndicator'");
    target.lvTabDivider = finder.findRequiredView(source, R.id.ns, "field 'lvTabDivider'");
    target.tvTabHot = finder.findRequiredViewAsType(source, R.id.nt, "field 'tvTabHot'", TextView.class);
    target.lvhotIndicator = finder.findRequiredView(source, R.id.nu, "field 'lvhotIndicator'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvBottomDivider = null;
    target.lvTopDivider = null;
    target.tvTabNew = null;
    target.lvnewIndicator = null;
    target.lvTabDivider = null;
    target.tvTabHot = null;
    target.lvhotIndicator = null;

    this.target = null;
  }
}
