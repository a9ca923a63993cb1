/*
 * Holds the ButterKnife view bindings for a PayPopupDialog. The constructor finds each of the
 * seven required views in source and stores it on the target's fields, and unbind sets every one
 * of those fields back to null.
 */
package com.calnedor.dfwc.dialog;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class PayPopupDialogUnbinder<T extends PayPopupDialog> implements Unbinder {
  protected T target;

  public PayPopupDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has another type, so the
    // layout must contain all seven ids.
    target.ivPrice = finder.findRequiredViewAsType(source, R.id.a0_, "field 'ivPrice'", ImageView.class);
    target.ivAliPayCheck = finder.findRequiredViewAsType(source, R.id.a0b, "field 'ivAliPayCheck'", ImageView.class);
    target.lvAliPay = finder.findRequiredViewAsType(source, R.id.a0a, "field 'lvAliPay'", LinearLayout.class);
    target.ivWechatPayCheck = finder.findRequiredViewAsType(source, R.id.a0d, "field 'ivWechatPayCheck'", ImageView.class);
    target.lvWechatPay = finder.findRequiredViewAsType(source, R.id.a0c, "field 'lvWechatPay'", LinearLayout.class);
    target.lvContent = finder.findRequiredViewAsType(source, R.id.hw, "field 'lvContent'", LinearLayout.class);
    target.btnPay = finder.findRequiredViewAsType(source, R.id.a0e, "field 'btnPay'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPrice = null;
    target.ivAliPayCheck = null;
    target.lvAliPay = null;
    target.ivWechatPayCheck = null;
    target.lvWechatPay = null;
    target.lvContent = null;
    target.btnPay = null;

    this.target = null;
  }
}
