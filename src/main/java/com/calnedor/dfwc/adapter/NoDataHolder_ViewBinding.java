/*
 * ButterKnife binding for the empty-state holder that looks up its tip text and icon by id on
 * construction and nulls them on unbind.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class NoDataHolder_ViewBinding<T extends UserHomeDynamicAdapter.NoDataHolder> implements Unbinder {
  protected T target;

  public NoDataHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing or mistyped view makes the lookup throw, and the error names the field.
    target.tvNoDtataTip = finder.findRequiredViewAsType(source, R.id.a6s, "field 'tvNoDtataTip'", TextView.class);
    target.ivNoIcon = finder.findRequiredViewAsType(source, R.id.oz, "field 'ivNoIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNoDtataTip = null;
    target.ivNoIcon = null;

    this.target = null;
  }
}
