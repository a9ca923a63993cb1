/*
 * Butter Knife binding for a photo row. The constructor fills the holder's three image fields and
 * its container view from the source by resource ID, and fails on any missing view. unbind nulls
 * those fields and the target, so a second unbind throws IllegalStateException.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class PhotoViewHolder_ViewBinding<T extends UserHomePageAdapter.PhotoViewHolder> implements Unbinder {
  protected T target;

  public PhotoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivPhoto1 = finder.findRequiredViewAsType(source, R.id.a6u, "field 'ivPhoto1'", ImageView.class);
    target.ivPhoto2 = finder.findRequiredViewAsType(source, R.id.a6v, "field 'ivPhoto2'", ImageView.class);
    target.ivPhoto3 = finder.findRequiredViewAsType(source, R.id.a6w, "field 'ivPhoto3'", ImageView.class);
    target.lvPhoto = finder.findRequiredView(source, R.id.a6t, "field 'lvPhoto'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.lvPhoto = null;

    this.target = null;
  }
}
