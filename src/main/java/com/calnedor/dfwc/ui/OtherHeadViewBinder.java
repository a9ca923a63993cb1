/*
 * Butter Knife view binding for OtherHeadExpandViewBuilder. The constructor looks up three
 * required views in source and stores them on the target, and unbind clears them again. A missing
 * view makes findRequiredView fail during construction.
 */
package com.calnedor.dfwc.ui;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class OtherHeadViewBinder<T extends UserHomeActivity.OtherHeadExpandViewBuilder> implements Unbinder {
  protected T target;

  public OtherHeadViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.btnDislike = finder.findRequiredView(source, R.id.a6d, "field 'btnDislike'");
    target.btnLike = finder.findRequiredView(source, R.id.a6e, "field 'btnLike'");
    target.actionBtn = finder.findRequiredViewAsType(source, R.id.lz, "field 'actionBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnDislike = null;
    target.btnLike = null;
    target.actionBtn = null;

    this.target = null;
  }
}
