/*
 * ButterKnife binding for UserMatchToast. The constructor looks up the three views by id in source
 * and assigns them to the target's fields, failing on a missing view or a wrong type. unbind
 * clears those fields.
 */
package com.calnedor.dfwc.views;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class UserMatchToastUnbinder<T extends UserMatchToast> implements Unbinder {
  protected T target;

  public UserMatchToastUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mHeadIv = finder.findRequiredViewAsType(source, R.id.a62, "field 'mHeadIv'", ImageView.class);
    target.mMsgTv = finder.findRequiredViewAsType(source, R.id.a64, "field 'mMsgTv'", TextView.class);
    target.closeV = finder.findRequiredView(source, R.id.a65, "field 'closeV'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadIv = null;
    target.mMsgTv = null;
    target.closeV = null;

    this.target = null;
  }
}
