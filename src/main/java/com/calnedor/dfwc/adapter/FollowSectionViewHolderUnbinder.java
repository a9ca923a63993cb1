/*
 * Wires a follow-list section holder's image and title views from source by id. On unbind it sets
 * them back to null and forgets the holder, throwing if unbind is called a second time.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class FollowSectionViewHolderUnbinder<T extends FollowAdapter.SectionViewHolder> implements Unbinder {
  protected T target;

  public FollowSectionViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivSection = finder.findRequiredViewAsType(source, R.id.xj, "field 'ivSection'", ImageView.class);
    target.tvSection = finder.findRequiredViewAsType(source, R.id.xk, "field 'tvSection'", TextView.class);
  }

  /**
   * After this runs, both section fields of the holder are null, so any code that reads them later
   * sees null instead of a view.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSection = null;
    target.tvSection = null;

    this.target = null;
  }
}
