/*
 * Binds the views of a hot-row holder and later releases them. bind hands off to createUnbinder,
 * whose unbinder constructor looks up each required view by id in the source and stores it on the
 * holder. unbind nulls those same fields, and the unbinder keeps the holder as its only state, so
 * unbind can run once per bind.
 */
package com.calnedor.dfwc.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnedor.dfwc.R;

/**
 * Entry point the binding library calls for HotViewHolder; it holds no state, so one instance can
 * serve every holder.
 */
public final class NewHotGatherAdapter$HotViewHolder_ViewBinder implements ViewBinder<NewHotGatherAdapter.HotViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewHotGatherAdapter.HotViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * All view lookups happen inside the unbinder's constructor, so creating the unbinder is the
   * binding step itself.
   */
  public Unbinder createUnbinder(Finder finder, NewHotGatherAdapter.HotViewHolder target, Object source) {
    return new NewHotGatherAdapter$HotViewHolder_ViewBinder.HotViewHolderUnbinder2<>(target, finder, source);
  }

  protected static class HotViewHolderUnbinder2<T extends NewHotGatherAdapter.HotViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so a layout lacking any of these ids fails here, with the quoted
     * field name in the error, instead of leaving a null field. Only tvViewMore is cast to
     * TextView; the others stay plain View.
     */
    public HotViewHolderUnbinder2(T target, Finder finder, Object source) {
      this.target = target;
      target.lvHotItem1 = finder.findRequiredView(source, R.id.su, "field 'lvHotItem1'");
      target.dividerone = finder.findRequiredView(source, R.id.sv, "field 'dividerone'");
      target.lvHotItem2 = finder.findRequiredView(source, R.id.sw, "field 'lvHotItem2'");
      target.dividertwo = finder.findRequiredView(source, R.id.sx, "field 'dividertwo'");
      target.lvHotItem3 = finder.findRequiredView(source, R.id.sy, "field 'lvHotItem3'");
      target.dividerthree = finder.findRequiredView(source, R.id.sz, "field 'dividerthree'");
      target.lvHotGatherDivider = finder.findRequiredView(source, R.id.t0, "field 'lvHotGatherDivider'");
      target.tvViewMore = finder.findRequiredViewAsType(source, R.id.r1, "field 'tvViewMore'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvHotItem1 = null;
      target.dividerone = null;
      target.lvHotItem2 = null;
      target.dividertwo = null;
      target.lvHotItem3 = null;
      target.dividerthree = null;
      target.lvHotGatherDivider = null;
      target.tvViewMore = null;

      // Dropping the reference lets the holder be collected and marks this unbinder as spent.
      this.target = null;
    }
  }
}
