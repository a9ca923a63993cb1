/*
 * Binds the six text views of a withdrawal record row into holder fields by resource id, and sets
 * them back to null on unbind. Each lookup is required and typed as TextView, so a missing view
 * fails in the constructor. A second unbind throws.
 */
package com.calnedor.dfwc.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class WithdrawRecordHolderBinder<T extends WithdrawRecordAdapter.WithdrawRecordHolder> implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are already gone.
   */
  protected T target;

  public WithdrawRecordHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvAliaccount = finder.findRequiredViewAsType(source, R.id.m7, "field 'tvAliaccount'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.m8, "field 'tvName'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.m9, "field 'tvMoney'", TextView.class);
    target.tvProcessFee = finder.findRequiredViewAsType(source, R.id.m_, "field 'tvProcessFee'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.a7l, "field 'tvTime'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.a7m, "field 'tvState'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAliaccount = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvProcessFee = null;
    target.tvTime = null;
    target.tvState = null;

    this.target = null;
  }
}
