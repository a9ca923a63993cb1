/*
 * Finds the icon and title views of a section-header holder by id and stores them on it; unbind
 * clears both fields and drops the holder, throwing if called twice.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnedor.dfwc.R;

public final class NewHotGatherAdapter$SectionViewHolder_ViewBinder implements ViewBinder<NewHotGatherAdapter.SectionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewHotGatherAdapter.SectionViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewHotGatherAdapter.SectionViewHolder target, Object source) {
    return new NewHotGatherAdapter$SectionViewHolder_ViewBinder.SectionViewHolderUnbinder<>(target, finder, source);
  }

  /**
   * Serves both header rows, since the adapter inflates the same layout for types 1 and 2.
   */
  protected static class SectionViewHolderUnbinder<T extends NewHotGatherAdapter.SectionViewHolder> implements Unbinder {
    protected T target;

    /**
     * Both ids are required, so a layout lacking either throws here; after a normal bind,
     * setTitle's null check on tvSection does not trip.
     */
    public SectionViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.ivSection = finder.findRequiredViewAsType(source, R.id.xj, "field 'ivSection'", ImageView.class);
      target.tvSection = finder.findRequiredViewAsType(source, R.id.xk, "field 'tvSection'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivSection = null;
      target.tvSection = null;

      this.target = null;
    }
  }
}
