/*
 * Binds the guide fragment's ViewPager by id on construction and clears it on unbind; the required
 * lookup throws if the view is missing.
 */
package com.calnedor.dfwc.dialog;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class GuideDialogFragmentBinding<T extends GuideDialogFragment> implements Unbinder {
  protected T target;

  public GuideDialogFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewpager = finder.findRequiredViewAsType(source, R.id.gr, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;

    this.target = null;
  }
}
