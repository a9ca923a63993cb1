/*
 * Connects WithdrawResultActivity's view fields, such as the account, name, amount and fee texts
 * and the done button, to its layout. It looks each view up by resource id in source. unbind
 * clears the fields and the stored target once and throws if called again.
 */
package com.calnedor.dfwc.personal;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class WithdrawResultActivity_ViewBinding<T extends WithdrawResultActivity> implements Unbinder {
  protected T target;

  public WithdrawResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the
    // requested class.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.e2, "field 'tvTitle'", TextView.class);
    // Bound as a plain View with findRequiredView, so no type cast is applied to the divider.
    target.lvTitleBarDivider = finder.findRequiredView(source, R.id.hv, "field 'lvTitleBarDivider'");
    target.lvTitleBar = finder.findRequiredViewAsType(source, R.id.go, "field 'lvTitleBar'", RelativeLayout.class);
    target.tvAliaccount = finder.findRequiredViewAsType(source, R.id.m7, "field 'tvAliaccount'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.m8, "field 'tvName'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.m9, "field 'tvMoney'", TextView.class);
    target.tvProcessFee = finder.findRequiredViewAsType(source, R.id.m_, "field 'tvProcessFee'", TextView.class);
    target.btnDone = finder.findRequiredViewAsType(source, R.id.ma, "field 'btnDone'", Button.class);
    target.activityWithdraw = finder.findRequiredViewAsType(source, R.id.m0, "field 'activityWithdraw'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lvTitleBarDivider = null;
    target.lvTitleBar = null;
    target.tvAliaccount = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvProcessFee = null;
    target.btnDone = null;
    target.activityWithdraw = null;

    // Cleared last so the null check above detects any later call.
    this.target = null;
  }
}
