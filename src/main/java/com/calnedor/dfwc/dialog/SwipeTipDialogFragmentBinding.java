/*
 * Binds the swipe-tip dialog's buttons, container, dividers and background image by id and nulls
 * them all in unbind. Each lookup is required. The first five ids match those in
 * AlertTipDialogBinding, so this layout must hold the same ids plus its own image id.
 */
package com.calnedor.dfwc.dialog;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class SwipeTipDialogFragmentBinding<T extends SwipeTipDialogFragment> implements Unbinder {
  protected T target;

  public SwipeTipDialogFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btnCancel = finder.findRequiredViewAsType(source, R.id.ml, "field 'btnCancel'", Button.class);
    target.btnOK = finder.findRequiredViewAsType(source, R.id.mn, "field 'btnOK'", Button.class);
    target.lvDialog = finder.findRequiredViewAsType(source, R.id.mi, "field 'lvDialog'", LinearLayout.class);
    // Both dividers are bound as plain View, with no type check.
    target.lvVerticalDivider = finder.findRequiredView(source, R.id.mk, "field 'lvVerticalDivider'");
    target.lvHDivider = finder.findRequiredView(source, R.id.mm, "field 'lvHDivider'");
    target.ivSwipeTipBg = finder.findRequiredViewAsType(source, R.id.a5p, "field 'ivSwipeTipBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Blocks a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCancel = null;
    target.btnOK = null;
    target.lvDialog = null;
    target.lvVerticalDivider = null;
    target.lvHDivider = null;
    target.ivSwipeTipBg = null;

    this.target = null;
  }
}
