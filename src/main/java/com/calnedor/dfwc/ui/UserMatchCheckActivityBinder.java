/*
 * Binds the five views of the match-check screen into the target activity's fields by resource id,
 * failing with an error that names the field if a view is missing; unbind clears them.
 */
package com.calnedor.dfwc.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class UserMatchCheckActivityBinder<T extends UserMatchCheckActivity> implements Unbinder {
  protected T target;

  public UserMatchCheckActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // ivBack is bound as a plain view, with no type cast.
    target.ivBack = finder.findRequiredView(source, R.id.gp, "field 'ivBack'");
    target.msgTv1 = finder.findRequiredViewAsType(source, R.id.lv, "field 'msgTv1'", TextView.class);
    target.msgTv2 = finder.findRequiredViewAsType(source, R.id.ly, "field 'msgTv2'", TextView.class);
    target.msgIconIv = finder.findRequiredViewAsType(source, R.id.lx, "field 'msgIconIv'", ImageView.class);
    target.actionBtn = finder.findRequiredViewAsType(source, R.id.lz, "field 'actionBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.msgTv1 = null;
    target.msgTv2 = null;
    target.msgIconIv = null;
    target.actionBtn = null;

    this.target = null;
  }
}
