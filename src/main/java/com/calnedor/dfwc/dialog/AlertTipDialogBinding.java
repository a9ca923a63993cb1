/*
 * Fills the alert dialog's button, container, text and divider fields from the view source by id,
 * and nulls them all in unbind so the dialog drops its view references. Each lookup is required,
 * so the layout must hold all seven ids or construction throws.
 */
package com.calnedor.dfwc.dialog;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class AlertTipDialogBinding<T extends AlertTipDialog> implements Unbinder {
  protected T target;

  public AlertTipDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btnCancel = finder.findRequiredViewAsType(source, R.id.ml, "field 'btnCancel'", Button.class);
    target.btnOK = finder.findRequiredViewAsType(source, R.id.mn, "field 'btnOK'", Button.class);
    target.lvDialog = finder.findRequiredViewAsType(source, R.id.mi, "field 'lvDialog'", LinearLayout.class);
    target.tvMessage = finder.findRequiredViewAsType(source, R.id.mj, "field 'tvMessage'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.e2, "field 'tvTitle'", TextView.class);
    // The two dividers are bound as plain View, with no type check.
    target.lvVerticalDivider = finder.findRequiredView(source, R.id.mk, "field 'lvVerticalDivider'");
    target.lvHDivider = finder.findRequiredView(source, R.id.mm, "field 'lvHDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCancel = null;
    target.btnOK = null;
    target.lvDialog = null;
    target.tvMessage = null;
    target.tvTitle = null;
    target.lvVerticalDivider = null;
    target.lvHDivider = null;

    this.target = null;
  }
}
