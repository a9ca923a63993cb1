/*
 * Extends the normal gather-row binding with two more views, a sticky divider and icon, which are
 * looked up after all the parent's fields are filled.
 */
package com.calnedor.dfwc.adapter.item;

import android.widget.ImageView;

import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class TopGatherItemBinding<T extends TopGatherItem> extends NormalGatherItemBinding<T> {
  public TopGatherItemBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.lvStickDivider = finder.findRequiredView(source, R.id.a5v, "field 'lvStickDivider'");
    target.ivSticky = finder.findRequiredViewAsType(source, R.id.a5u, "field 'ivSticky'", ImageView.class);
  }

  @Override public void unbind() {
    // Read before super.unbind, which nulls this.target but leaves this local reference usable.
    T target = this.target;

    super.unbind();

    target.lvStickDivider = null;
    target.ivSticky = null;
  }
}
