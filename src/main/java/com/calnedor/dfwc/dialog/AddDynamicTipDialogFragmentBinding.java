/*
 * Binds the dialog fragment's image view by id on construction and clears it on unbind; the
 * required lookup throws if the view is missing.
 */
package com.calnedor.dfwc.dialog;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class AddDynamicTipDialogFragmentBinding<T extends AddDynamicTipDialogFragment>
    implements Unbinder {
  protected T target;

  public AddDynamicTipDialogFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivKnow = finder.findRequiredViewAsType(source, R.id.mb, "field 'ivKnow'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivKnow = null;

    this.target = null;
  }
}
