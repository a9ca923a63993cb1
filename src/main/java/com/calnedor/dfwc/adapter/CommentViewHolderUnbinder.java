/*
 * Fills seven view fields of a comment row holder with views found in source, and unbind sets them
 * back to null. Every lookup is required, so a layout missing one of these ids fails while the
 * holder is built, not later, and the quoted field name labels that error. Create one instance per
 * holder and call unbind on it once.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.RoundedImageView;

public class CommentViewHolderUnbinder<T extends DynamicCommentAdapter.CommentViewHolder> implements Unbinder {
  protected T target;

  public CommentViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHeadImg = finder.findRequiredViewAsType(source, R.id.js, "field 'ivHeadImg'", RoundedImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.hy, "field 'tvNickname'", TextView.class);
    target.ivSex = finder.findRequiredViewAsType(source, R.id.pn, "field 'ivSex'", ImageView.class);
    target.tvLocationAgeJob = finder.findRequiredViewAsType(source, R.id.po, "field 'tvLocationAgeJob'", TextView.class);
    target.tvCommentime = finder.findRequiredViewAsType(source, R.id.pp, "field 'tvCommentime'", TextView.class);
    target.tvCommentContent = finder.findRequiredViewAsType(source, R.id.pq, "field 'tvCommentContent'", TextView.class);
    target.lvBottomDivider = finder.findRequiredView(source, R.id.ik, "field 'lvBottomDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadImg = null;
    target.tvNickname = null;
    target.ivSex = null;
    target.tvLocationAgeJob = null;
    target.tvCommentime = null;
    target.tvCommentContent = null;
    target.lvBottomDivider = null;

    // A null target is what the check above treats as already cleared.
    this.target = null;
  }
}
