/*
 * Binds the views of a Setting screen to its fields and later releases them. The constructor looks
 * up each view in source through the ButterKnife Finder, by resource id, and stores it on the
 * target. unbind nulls each of those fields and then drops the target itself, so a binding can be
 * unbound only once.
 */
package com.calnedor.dfwc.personal;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class SettingViewBinding<T extends Setting> implements Unbinder {
  /**
   * The screen being bound; it is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Every lookup is a required one: ButterKnife fails when the id is not found in source, and the
   * AsType form also casts to the given class. The quoted field name is the text used to describe
   * the field in that failure, so it must match the field it fills.
   */
  public SettingViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivSettingBack = finder.findRequiredViewAsType(source, R.id.a42, "field \'ivSettingBack\'", ImageView.class);
    target.rlSettingModifyPassword = finder.findRequiredViewAsType(source, R.id.a45, "field \'rlSettingModifyPassword\'", RelativeLayout.class);
    target.rlSettingClear = finder.findRequiredViewAsType(source, R.id.a49, "field \'rlSettingClear\'", RelativeLayout.class);
    target.rlSettingMark = finder.findRequiredViewAsType(source, R.id.a4d, "field \'rlSettingMark\'", RelativeLayout.class);
    target.rlSettingAbout = finder.findRequiredViewAsType(source, R.id.a4i, "field \'rlSettingAbout\'", RelativeLayout.class);
    target.btnSettingExit = finder.findRequiredViewAsType(source, R.id.a4m, "field \'btnSettingExit\'", Button.class);
    target.rlSettingTitle = finder.findRequiredViewAsType(source, R.id.a41, "field \'rlSettingTitle\'", RelativeLayout.class);
    target.tvSettingTitle = finder.findRequiredViewAsType(source, R.id.a43, "field \'tvSettingTitle\'", TextView.class);
    // The divider lines are bound with findRequiredView, so they keep the plain View type and get
    // no class cast.
    target.vSettingTitleLine = finder.findRequiredView(source, R.id.a44, "field \'vSettingTitleLine\'");
    target.llSettingBg = finder.findRequiredViewAsType(source, R.id.a40, "field \'llSettingBg\'", LinearLayout.class);
    target.tvSettingModifyPassword = finder.findRequiredViewAsType(source, R.id.a46, "field \'tvSettingModifyPassword\'", TextView.class);
    target.tvSettingClear = finder.findRequiredViewAsType(source, R.id.a4_, "field \'tvSettingClear\'", TextView.class);
    target.tvSettingMark = finder.findRequiredViewAsType(source, R.id.a4e, "field \'tvSettingMark\'", TextView.class);
    target.tvSettingAbout = finder.findRequiredViewAsType(source, R.id.a4j, "field \'tvSettingAbout\'", TextView.class);
    target.ivSettingModifyPassword = finder.findRequiredViewAsType(source, R.id.a47, "field \'ivSettingModifyPassword\'", ImageView.class);
    target.ivSettingClear = finder.findRequiredViewAsType(source, R.id.a4a, "field \'ivSettingClear\'", ImageView.class);
    target.ivSettingMark = finder.findRequiredViewAsType(source, R.id.a4f, "field \'ivSettingMark\'", ImageView.class);
    target.ivSettingAbout = finder.findRequiredViewAsType(source, R.id.a4k, "field \'ivSettingAbout\'", ImageView.class);
    target.vSettingMidLine1 = finder.findRequiredView(source, R.id.a4c, "field \'vSettingMidLine1\'");
    target.llSettingMid1 = finder.findRequiredViewAsType(source, R.id.a4b, "field \'llSettingMid1\'", LinearLayout.class);
    target.vSettingMidLine2 = finder.findRequiredView(source, R.id.a4h, "field \'vSettingMidLine2\'");
    target.llSettingMid2 = finder.findRequiredViewAsType(source, R.id.a4g, "field \'llSettingMid2\'", LinearLayout.class);
    target.vSettingLine1 = finder.findRequiredView(source, R.id.a48, "field \'vSettingLine1\'");
    target.vSettingLine2 = finder.findRequiredView(source, R.id.a4l, "field \'vSettingLine2\'");
  }

  @Override
  public void unbind() {
    // Read into a local so that the null check and the clearing below use one reference.
    T target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field lets the views be collected while the screen object lives on, and turns
    // any later use of them into a NullPointerException.
    target.ivSettingBack = null;
    target.rlSettingModifyPassword = null;
    target.rlSettingClear = null;
    target.rlSettingMark = null;
    target.rlSettingAbout = null;
    target.btnSettingExit = null;
    target.rlSettingTitle = null;
    target.tvSettingTitle = null;
    target.vSettingTitleLine = null;
    target.llSettingBg = null;
    target.tvSettingModifyPassword = null;
    target.tvSettingClear = null;
    target.tvSettingMark = null;
    target.tvSettingAbout = null;
    target.ivSettingModifyPassword = null;
    target.ivSettingClear = null;
    target.ivSettingMark = null;
    target.ivSettingAbout = null;
    target.vSettingMidLine1 = null;
    target.llSettingMid1 = null;
    target.vSettingMidLine2 = null;
    target.llSettingMid2 = null;
    target.vSettingLine1 = null;
    target.vSettingLine2 = null;

    // Dropped last, so that the guard above rejects every later call.
    this.target = null;
  }
}
