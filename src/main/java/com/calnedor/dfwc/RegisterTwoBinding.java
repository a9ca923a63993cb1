/*
 * Looks up the RegisterTwo screen's views in a source through a ButterKnife Finder, stores them in
 * the activity's fields and wires three clickable views to debounced listeners. The clickable
 * views are also kept here so unbind can detach their listeners later. unbind reverses the whole
 * setup, clearing every field and listener and then its own target, so it may run only once.
 */
package com.calnedor.dfwc;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class RegisterTwoBinding<T extends RegisterTwo> implements Unbinder {
  protected T target;

  private View backView;

  private View reSendView;

  private View okView;

  public RegisterTwoBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error Finder reports when this
    // required view is missing.
    view = finder.findRequiredView(source, R.id.dw, "field 'ivRegisterBack' and method 'onClick'");
    target.ivRegisterBack = finder.castView(view, R.id.dw, "field 'ivRegisterBack'", ImageView.class);
    backView = view;
    // Each listener gets this binding and the target, and all three forward to the same
    // target.onClick.
    view.setOnClickListener(new RegisterTwoBackClickListener(this, target));
    target.lvTitle = finder.findRequiredViewAsType(source, R.id.dv, "field 'lvTitle'", RelativeLayout.class);
    target.tvPhoneTip = finder.findRequiredViewAsType(source, R.id.it, "field 'tvPhoneTip'", TextView.class);
    target.etVerifyCode = finder.findRequiredViewAsType(source, R.id.iu, "field 'etVerifyCode'", EditText.class);
    target.tvCountDownTip = finder.findRequiredViewAsType(source, R.id.iv, "field 'tvCountDownTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.iw, "field 'tvReSend' and method 'onClick'");
    target.tvReSend = finder.castView(view, R.id.iw, "field 'tvReSend'", TextView.class);
    reSendView = view;
    view.setOnClickListener(new RegisterTwoResendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.hm, "field 'tvOK' and method 'onClick'");
    target.tvOK = finder.castView(view, R.id.hm, "field 'tvOK'", TextView.class);
    okView = view;
    view.setOnClickListener(new RegisterTwoOkClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRegisterBack = null;
    target.lvTitle = null;
    target.tvPhoneTip = null;
    target.etVerifyCode = null;
    target.tvCountDownTip = null;
    target.tvReSend = null;
    target.tvOK = null;

    // Listeners are removed before the saved views are dropped, so these views stop calling into
    // the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    reSendView.setOnClickListener(null);
    reSendView = null;
    okView.setOnClickListener(null);
    okView = null;

    // Clearing the target last is what makes a later unbind fail the check above.
    this.target = null;
  }
}
