/*
 * Binds three views of an AccountSetting to its fields and routes clicks on two more views to its
 * clickListeners method, then undoes both in unbind(). The constructor does every lookup at once,
 * so the source layout must already contain all five ids. unbind() may run only once: it clears
 * target, and a second call throws IllegalStateException.
 */
package com.calnedor.dfwc;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class AccountSettingBinder<T extends AccountSetting> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the listeners installed in the constructor; both references are
   * cleared there after detaching.
   */
  private View firstClickView;
  private View secondClickView;

  public AccountSettingBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivPhoneDel = finder.findRequiredViewAsType(source, R.id.dy, "field 'ivPhoneDel'", ImageView.class);
    target.ivPassDel = finder.findRequiredViewAsType(source, R.id.e0, "field 'ivPassDel'", ImageView.class);
    target.lvTitle = finder.findRequiredViewAsType(source, R.id.dv, "field 'lvTitle'", RelativeLayout.class);

    firstClickView = finder.findRequiredView(source, R.id.dw, "method 'clickListeners'");
    firstClickView.setOnClickListener(
            new AccountSettingFirstClickListener(this, target)
    );

    secondClickView = finder.findRequiredView(source, R.id.e1, "method 'clickListeners'");
    secondClickView.setOnClickListener(
            new AccountSettingSecondClickListener(this, target)
    );
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivPhoneDel = null;
    target.ivPassDel = null;
    target.lvTitle = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;

    target = null;
  }
}
