/*
 * Binds the ModifyPassword screen's views into the target's fields and later releases them. The
 * constructor looks up each view by resource id through the ButterKnife Finder and stores it on
 * the target. unbind sets those same fields back to null and drops the target reference. Build one
 * binding per inflated layout and call unbind once, when the views are no longer needed, because a
 * second call throws.
 */
package com.calnedor.dfwc.personal;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

/**
 * The type parameter lets a subclass of ModifyPassword use this binding, since only fields
 * reachable through ModifyPassword are assigned.
 */
public class ModifyPasswordBinding<T extends ModifyPassword> implements Unbinder {
  /**
   * Holds the bound screen until unbind. It is null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * source is the object the Finder searches in. Every lookup is required, so a missing view, or
   * one of the wrong class, makes ButterKnife throw with the quoted field description in its
   * message, and the fields after it stay unassigned.
   */
  public ModifyPasswordBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivModifypasswordBack = finder.findRequiredViewAsType(source, R.id.yr, "field 'ivModifypasswordBack'", ImageView.class);
    target.rlModifypasswordTitle = finder.findRequiredViewAsType(source, R.id.yq, "field 'rlModifypasswordTitle'", RelativeLayout.class);
    target.etOldPassword = finder.findRequiredViewAsType(source, R.id.yw, "field 'etOldPassword'", EditText.class);
    target.rlSettingOldPassword = finder.findRequiredViewAsType(source, R.id.yv, "field 'rlSettingOldPassword'", RelativeLayout.class);
    target.etNewPassword = finder.findRequiredViewAsType(source, R.id.z1, "field 'etNewPassword'", EditText.class);
    target.rlSettingNewPassword = finder.findRequiredViewAsType(source, R.id.z0, "field 'rlSettingNewPassword'", RelativeLayout.class);
    target.etNewPassword2 = finder.findRequiredViewAsType(source, R.id.z6, "field 'etNewPassword2'", EditText.class);
    target.rlSettingNewPassword2 = finder.findRequiredViewAsType(source, R.id.z5, "field 'rlSettingNewPassword2'", RelativeLayout.class);
    target.btModify = finder.findRequiredViewAsType(source, R.id.z_, "field 'btModify'", Button.class);
    target.oldPasswordDelete = finder.findRequiredViewAsType(source, R.id.yx, "field 'oldPasswordDelete'", LinearLayout.class);
    target.newPasswordDelete = finder.findRequiredViewAsType(source, R.id.z2, "field 'newPasswordDelete'", LinearLayout.class);
    target.newPassword2Delete = finder.findRequiredViewAsType(source, R.id.z7, "field 'newPassword2Delete'", LinearLayout.class);
    target.llModifypasswordBg = finder.findRequiredViewAsType(source, R.id.yp, "field 'llModifypasswordBg'", LinearLayout.class);
    target.tvModifyPasswordTitle = finder.findRequiredViewAsType(source, R.id.ys, "field 'tvModifyPasswordTitle'", TextView.class);
    // The title line and divider views are fetched with findRequiredView, so only their presence
    // is checked, not their class.
    target.vModifyPasswordTitleLine = finder.findRequiredView(source, R.id.yt, "field 'vModifyPasswordTitleLine'");
    target.ivOldPasswrodDelete = finder.findRequiredViewAsType(source, R.id.yy, "field 'ivOldPasswrodDelete'", ImageView.class);
    target.ivNewPasswrodDelete = finder.findRequiredViewAsType(source, R.id.z3, "field 'ivNewPasswrodDelete'", ImageView.class);
    target.ivNewPasswrod2Delete = finder.findRequiredViewAsType(source, R.id.z8, "field 'ivNewPasswrod2Delete'", ImageView.class);
    target.vModifyPasswordMidLine1 = finder.findRequiredView(source, R.id.yz, "field 'vModifyPasswordMidLine1'");
    target.vModifyPasswordMidLine2 = finder.findRequiredView(source, R.id.z4, "field 'vModifyPasswordMidLine2'");
    target.vModifyPasswordTopLine = finder.findRequiredView(source, R.id.yu, "field 'vModifyPasswordTopLine'");
    target.vModifyPasswordBottomLine = finder.findRequiredView(source, R.id.z9, "field 'vModifyPasswordBottomLine'");
  }

  /**
   * Clears every field the constructor set, so the screen no longer holds its views after
   * teardown.
   */
  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind throws here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivModifypasswordBack = null;
    target.rlModifypasswordTitle = null;
    target.etOldPassword = null;
    target.rlSettingOldPassword = null;
    target.etNewPassword = null;
    target.rlSettingNewPassword = null;
    target.etNewPassword2 = null;
    target.rlSettingNewPassword2 = null;
    target.btModify = null;
    target.oldPasswordDelete = null;
    target.newPasswordDelete = null;
    target.newPassword2Delete = null;
    target.llModifypasswordBg = null;
    target.tvModifyPasswordTitle = null;
    target.vModifyPasswordTitleLine = null;
    target.ivOldPasswrodDelete = null;
    target.ivNewPasswrodDelete = null;
    target.ivNewPasswrod2Delete = null;
    target.vModifyPasswordMidLine1 = null;
    target.vModifyPasswordMidLine2 = null;
    target.vModifyPasswordTopLine = null;
    target.vModifyPasswordBottomLine = null;

    this.target = null;
  }
}
