/*
 * Assigns a GuideActivity's register button, login button and welcome layout from the given
 * source, failing at once if any id is absent. unbind() nulls those fields. Unlike
 * AccountSettingBinder it installs no listeners, and a second unbind() throws because target is
 * already cleared.
 */
package com.calnedor.dfwc;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class GuideActivityBinder<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.registerbtn = finder.findRequiredViewAsType(source, R.id.gu, "field 'registerbtn'", TextView.class);
    target.loginbtn = finder.findRequiredViewAsType(source, R.id.gv, "field 'loginbtn'", TextView.class);
    target.llWelcome = finder.findRequiredViewAsType(source, R.id.gt, "field 'llWelcome'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.registerbtn = null;
    target.loginbtn = null;
    target.llWelcome = null;

    target = null;
  }
}
