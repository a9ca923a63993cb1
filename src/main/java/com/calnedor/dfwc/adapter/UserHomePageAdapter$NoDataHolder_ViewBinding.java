/*
 * Butter Knife binding for the no-data holder: the constructor finds the tip text and icon inside
 * source and stores them on the holder, and unbind clears both.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class UserHomePageAdapter$NoDataHolder_ViewBinding<T extends UserHomePageAdapter.NoDataHolder> implements Unbinder {
  protected T target;

  public UserHomePageAdapter$NoDataHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing or has the wrong view type, so the
    // layout must contain both views.
    target.tvNoDtataTip = finder.findRequiredViewAsType(source, R.id.a6s, "field 'tvNoDtataTip'", TextView.class);
    target.ivNoIcon = finder.findRequiredViewAsType(source, R.id.oz, "field 'ivNoIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNoDtataTip = null;
    target.ivNoIcon = null;

    this.target = null;
  }
}
