/*
 * Binds the login screen's views to a LoginNew instance for ButterKnife. The constructor looks up
 * each view by id in source through finder and stores it in the matching field of target, and
 * unbind later clears those fields. The binder holds target between the two calls, and unbind may
 * run only once per binding.
 */
package com.calnedor.dfwc;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LoginNewViewBinder<T extends LoginNew> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binder that is already unbound.
   */
  protected T target;

  /**
   * Every lookup is a required one, so ButterKnife throws if source lacks any of these ids, and
   * the quoted field name only labels that error. findRequiredViewAsType also checks the view
   * against the given class.
   */
  public LoginNewViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.etLoginPwd = finder.findRequiredViewAsType(source, R.id.h7, "field 'etLoginPwd'", EditText.class);
    target.etLoginName = finder.findRequiredViewAsType(source, R.id.h3, "field 'etLoginName'", EditText.class);
    target.ivQuitLogin = finder.findRequiredViewAsType(source, R.id.gz, "field 'ivQuitLogin'", ImageView.class);
    target.ivRegister = finder.findRequiredViewAsType(source, R.id.h0, "field 'ivRegister'", ImageView.class);
    target.ivLoginLogo = finder.findRequiredViewAsType(source, R.id.h1, "field 'ivLoginLogo'", ImageView.class);
    target.ivThirdDivider = finder.findRequiredViewAsType(source, R.id.hc, "field 'ivThirdDivider'", ImageView.class);
    target.ivLoginUserIcon = finder.findRequiredViewAsType(source, R.id.h2, "field 'ivLoginUserIcon'", ImageView.class);
    target.ivAccountdelete = finder.findRequiredViewAsType(source, R.id.h4, "field 'ivAccountdelete'", ImageView.class);
    target.ivLoginPasswordIcon = finder.findRequiredViewAsType(source, R.id.h6, "field 'ivLoginPasswordIcon'", ImageView.class);
    target.ivPassdelete = finder.findRequiredViewAsType(source, R.id.h8, "field 'ivPassdelete'", ImageView.class);
    // These two use findRequiredView without a class, so no type check is made for the two line
    // views.
    target.vLoginPasswordLine = finder.findRequiredView(source, R.id.h9, "field 'vLoginPasswordLine'");
    target.vLoginUserLine = finder.findRequiredView(source, R.id.h5, "field 'vLoginUserLine'");
    target.btnLogin = finder.findRequiredViewAsType(source, R.id.h_, "field 'btnLogin'", Button.class);
    target.tvForgotPassword = finder.findRequiredViewAsType(source, R.id.ha, "field 'tvForgotPassword'", TextView.class);
    target.tvLoginRegister = finder.findRequiredViewAsType(source, R.id.hb, "field 'tvLoginRegister'", TextView.class);
    target.tvThirdDivider = finder.findRequiredViewAsType(source, R.id.hd, "field 'tvThirdDivider'", TextView.class);
    target.tvLoginQq = finder.findRequiredViewAsType(source, R.id.hf, "field 'tvLoginQq'", TextView.class);
    target.tvLoginWeibo = finder.findRequiredViewAsType(source, R.id.hg, "field 'tvLoginWeibo'", TextView.class);
    target.tvLoginWeixin = finder.findRequiredViewAsType(source, R.id.he, "field 'tvLoginWeixin'", TextView.class);
    target.rootScrollview = finder.findRequiredViewAsType(source, R.id.gx, "field 'rootScrollview'", ScrollView.class);
    target.lvTop = finder.findRequiredViewAsType(source, R.id.gy, "field 'lvTop'", RelativeLayout.class);
  }

  /**
   * Nulls every view field so that target no longer holds the views once the bindings are cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLoginPwd = null;
    target.etLoginName = null;
    target.ivQuitLogin = null;
    target.ivRegister = null;
    target.ivLoginLogo = null;
    target.ivThirdDivider = null;
    target.ivLoginUserIcon = null;
    target.ivAccountdelete = null;
    target.ivLoginPasswordIcon = null;
    target.ivPassdelete = null;
    target.vLoginPasswordLine = null;
    target.vLoginUserLine = null;
    target.btnLogin = null;
    target.tvForgotPassword = null;
    target.tvLoginRegister = null;
    target.tvThirdDivider = null;
    target.tvLoginQq = null;
    target.tvLoginWeibo = null;
    target.tvLoginWeixin = null;
    target.rootScrollview = null;
    target.lvTop = null;

    // Cleared last; this is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
