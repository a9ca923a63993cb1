/*
 * Binds five header views of the page's ViewHolder by resource id and clears them again on unbind.
 * Construction fills the fields, and unbind nulls them and its own target, so a second unbind
 * throws.
 */
package com.calnedor.dfwc.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class ViewHolderUnbinder<T extends UserHomePageNew.ViewHolder> implements Unbinder {
  protected T target;

  public ViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or of another type, and the quoted
    // description names the field in that error.
    target.ivUserBg = finder.findRequiredViewAsType(source, R.id.a6y, "field 'ivUserBg'", ImageView.class);
    target.ivUserAvatar = finder.findRequiredViewAsType(source, R.id.a1h, "field 'ivUserAvatar'", ImageView.class);
    target.userInfoListViewHeader = finder.findRequiredViewAsType(source, R.id.a6x, "field 'userInfoListViewHeader'", FrameLayout.class);
    target.tvUserBaseInfo = finder.findRequiredViewAsType(source, R.id.a6z, "field 'tvUserBaseInfo'", TextView.class);
    target.tvAccountInfo = finder.findRequiredViewAsType(source, R.id.a70, "field 'tvAccountInfo'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserBg = null;
    target.ivUserAvatar = null;
    target.userInfoListViewHeader = null;
    target.tvUserBaseInfo = null;
    target.tvAccountInfo = null;

    // Clearing the target marks the bindings as released, so the null check above rejects any
    // repeat call.
    this.target = null;
  }
}
