/*
 * Binds the nickname edit screen's views into the target activity's fields, then clears them
 * again. The constructor looks up each view by resource id in the source through the Finder. Every
 * lookup is required, so a view that is absent or of the wrong type stops binding with an error
 * naming the field. unbind nulls every bound field and releases the target, and calling it a
 * second time throws.
 */
package com.calnedor.dfwc.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class NickNameEditActivityBinder<T extends NickNameEditActivity> implements Unbinder {
  protected T target;

  public NickNameEditActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The view is cast to TextView, so the activity's ivBack field must accept a TextView.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.gp, "field 'ivBack'", TextView.class);
    target.tvOK = finder.findRequiredViewAsType(source, R.id.hm, "field 'tvOK'", TextView.class);
    target.lvtitle = finder.findRequiredViewAsType(source, R.id.hk, "field 'lvtitle'", RelativeLayout.class);
    target.etNickname = finder.findRequiredViewAsType(source, R.id.hq, "field 'etNickname'", EditText.class);
    target.ivInputDel = finder.findRequiredViewAsType(source, R.id.hr, "field 'ivInputDel'", ImageView.class);
    target.tvNickNameEditTitle = finder.findRequiredViewAsType(source, R.id.hl, "field 'tvNickNameEditTitle'", TextView.class);
    // This line and the two other line views are bound as plain views, with no type cast.
    target.vNickNameEditTitleLine = finder.findRequiredView(source, R.id.hn, "field 'vNickNameEditTitleLine'");
    target.vNickNameEditTopLine = finder.findRequiredView(source, R.id.ho, "field 'vNickNameEditTopLine'");
    target.llNickName = finder.findRequiredViewAsType(source, R.id.hp, "field 'llNickName'", LinearLayout.class);
    target.vNickNameEditBottomLine = finder.findRequiredView(source, R.id.hs, "field 'vNickNameEditBottomLine'");
    target.llNickNameEditBg = finder.findRequiredViewAsType(source, R.id.hj, "field 'llNickNameEditBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call is an error rather than a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvOK = null;
    target.lvtitle = null;
    target.etNickname = null;
    target.ivInputDel = null;
    target.tvNickNameEditTitle = null;
    target.vNickNameEditTitleLine = null;
    target.vNickNameEditTopLine = null;
    target.llNickName = null;
    target.vNickNameEditBottomLine = null;
    target.llNickNameEditBg = null;

    // After this line the binder no longer holds the activity.
    this.target = null;
  }
}
