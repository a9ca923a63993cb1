/*
 * Binds eight views of the hot-items block to the holder's fields and nulls them on unbind. All
 * lookups are required, so any missing id fails when the holder is created, with the quoted field
 * name in the error. unbind may run only once per instance.
 */
package com.calnedor.dfwc.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class HotViewHolderUnbinder<T extends FollowAdapter.HotViewHolder> implements Unbinder {
  protected T target;

  public HotViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Three item rows alternate with their dividers, all kept as plain View.
    target.lvHotItem1 = finder.findRequiredView(source, R.id.su, "field 'lvHotItem1'");
    target.dividerone = finder.findRequiredView(source, R.id.sv, "field 'dividerone'");
    target.lvHotItem2 = finder.findRequiredView(source, R.id.sw, "field 'lvHotItem2'");
    target.dividertwo = finder.findRequiredView(source, R.id.sx, "field 'dividertwo'");
    target.lvHotItem3 = finder.findRequiredView(source, R.id.sy, "field 'lvHotItem3'");
    target.dividerthree = finder.findRequiredView(source, R.id.sz, "field 'dividerthree'");
    // Only tvViewMore is cast, to TextView.
    target.tvViewMore = finder.findRequiredViewAsType(source, R.id.r1, "field 'tvViewMore'", TextView.class);
    target.lvHotGatherDivider = finder.findRequiredView(source, R.id.t0, "field 'lvHotGatherDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvHotItem1 = null;
    target.dividerone = null;
    target.lvHotItem2 = null;
    target.dividertwo = null;
    target.lvHotItem3 = null;
    target.dividerthree = null;
    target.tvViewMore = null;
    target.lvHotGatherDivider = null;

    this.target = null;
  }
}
