/*
 * Holds the ButterKnife bindings for RedPacketPoupDlg. The constructor finds the close icon and
 * the tip text view and fails if either id is missing. unbind clears both fields, and a second
 * unbind throws IllegalStateException.
 */
package com.calnedor.dfwc.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class RedPacketPoupDlgUnbinder<T extends RedPacketPoupDlg> implements Unbinder {
  protected T target;

  public RedPacketPoupDlgUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivCancel = finder.findRequiredViewAsType(source, R.id.t6, "field 'ivCancel'", ImageView.class);
    target.tvChaoniecTip = finder.findRequiredViewAsType(source, R.id.a1r, "field 'tvChaoniecTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCancel = null;
    target.tvChaoniecTip = null;

    this.target = null;
  }
}
