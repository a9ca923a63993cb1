/*
 * Binds the icon and text views of a section header holder for the common follow list and clears
 * them on unbind. The stored holder reference doubles as the flag that unbinding has not happened
 * yet.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class FollowCommonSectionUnbinder<T extends FollowCommonAdapter.SectionViewHolder> implements Unbinder {
  protected T target;

  public FollowCommonSectionUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both ids are the same ones the follow-section unbinder uses, so the two holders expect the
    // same header layout.
    target.ivSection = finder.findRequiredViewAsType(source, R.id.xj, "field 'ivSection'", ImageView.class);
    target.tvSection = finder.findRequiredViewAsType(source, R.id.xk, "field 'tvSection'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSection = null;
    target.tvSection = null;

    this.target = null;
  }
}
