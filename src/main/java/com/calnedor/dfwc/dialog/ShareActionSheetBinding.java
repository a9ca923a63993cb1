/*
 * Fills the share sheet's six text views from the view source by id and nulls them in unbind, so
 * the sheet drops its view references. Each lookup is required, so construction throws if the
 * layout lacks any of the ids.
 */
package com.calnedor.dfwc.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class ShareActionSheetBinding<T extends ShareActionSheet> implements Unbinder {
  protected T target;

  public ShareActionSheetBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvWechatShare = finder.findRequiredViewAsType(source, R.id.a4s, "field 'tvWechatShare'", TextView.class);
    target.tvWechatmomentShare = finder.findRequiredViewAsType(source, R.id.a4t, "field 'tvWechatmomentShare'", TextView.class);
    target.tvQQShare = finder.findRequiredViewAsType(source, R.id.a4u, "field 'tvQQShare'", TextView.class);
    target.tvWeiboShare = finder.findRequiredViewAsType(source, R.id.a4v, "field 'tvWeiboShare'", TextView.class);
    target.tvQQZoneShare = finder.findRequiredViewAsType(source, R.id.a4w, "field 'tvQQZoneShare'", TextView.class);
    target.tvShareTitle = finder.findRequiredViewAsType(source, R.id.a4r, "field 'tvShareTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWechatShare = null;
    target.tvWechatmomentShare = null;
    target.tvQQShare = null;
    target.tvWeiboShare = null;
    target.tvQQZoneShare = null;
    target.tvShareTitle = null;

    // Clearing target makes this binding single-use after unbind.
    this.target = null;
  }
}
