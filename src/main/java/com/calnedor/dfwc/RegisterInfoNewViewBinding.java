package com.calnedor.dfwc;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class RegisterInfoNewViewBinding<T extends RegisterInfoNew> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  public RegisterInfoNewViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field in the error that is thrown when this lookup fails.
    target.ivRegisterInfoBack = finder.findRequiredViewAsType(source, R.id.a1u, "field 'ivRegisterInfoBack'", ImageView.class);
    target.lvTitle = finder.findRequiredViewAsType(source, R.id.dv, "field 'lvTitle'", RelativeLayout.class);
    target.ivNicknameDel = finder.findRequiredViewAsType(source, R.id.a25, "field 'ivNicknameDel'", ImageView.class);
    target.tvRegisterDate = finder.findRequiredViewAsType(source, R.id.a20, "field 'tvRegisterDate'", TextView.class);
    target.tvMale = finder.findRequiredViewAsType(source, R.id.a1v, "field 'tvMale'", TextView.class);
    target.tvFemale = finder.findRequiredViewAsType(source, R.id.a1w, "field 'tvFemale'", TextView.class);
    target.tvRegisterCity = finder.findRequiredViewAsType(source, R.id.a21, "field 'tvRegisterCity'", TextView.class);
    target.llRegisterCity = finder.findRequiredViewAsType(source, R.id.a27, "field 'llRegisterCity'", LinearLayout.class);
    target.tvJob = finder.findRequiredViewAsType(source, R.id.xc, "field 'tvJob'", TextView.class);
    target.llJob = finder.findRequiredViewAsType(source, R.id.a28, "field 'llJob'", LinearLayout.class);
    // Bound as a plain View, so no type check is done for this field.
    target.vRegisterPasswordLine = finder.findRequiredView(source, R.id.a29, "field 'vRegisterPasswordLine'");
    target.etRegisterPassword = finder.findRequiredViewAsType(source, R.id.a2a, "field 'etRegisterPassword'", EditText.class);
    target.llRegisterPassword = finder.findRequiredViewAsType(source, R.id.a2_, "field 'llRegisterPassword'", LinearLayout.class);
    target.tvRegister = finder.findRequiredViewAsType(source, R.id.iq, "field 'tvRegister'", TextView.class);
    target.ivPasswordDelete = finder.findRequiredViewAsType(source, R.id.a2b, "field 'ivPasswordDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field lets the screen drop its references to the view tree. Any field
    // added to the constructor needs a matching line here.
    target.ivRegisterInfoBack = null;
    target.lvTitle = null;
    target.ivNicknameDel = null;
    target.tvRegisterDate = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.tvRegisterCity = null;
    target.llRegisterCity = null;
    target.tvJob = null;
    target.llJob = null;
    target.vRegisterPasswordLine = null;
    target.etRegisterPassword = null;
    target.llRegisterPassword = null;
    target.tvRegister = null;
    target.ivPasswordDelete = null;

    // Clearing target last makes every later unbind call fail the check above.
    this.target = null;
  }
}
