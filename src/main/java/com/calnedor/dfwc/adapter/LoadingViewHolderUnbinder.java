/*
 * Binds fourteen views of a loading row holder from source and nulls every one of them in unbind.
 * Each lookup is required, so a missing id fails while the holder is being created and names the
 * field in the error. Build one instance per holder; unbind then clears the fields and may run
 * only once.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class LoadingViewHolderUnbinder<T extends DynamicCommentAdapter.LoadingViewHolder> implements Unbinder {
  protected T target;

  public LoadingViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // lvLoading, lvBottomDivider and lvDynamicDelTip are plain View. Every other field is cast to
    // its declared widget class, and a mismatch in the layout throws.
    target.lvLoading = finder.findRequiredView(source, R.id.ft, "field 'lvLoading'");
    target.tvErrorTip = finder.findRequiredViewAsType(source, R.id.oo, "field 'tvErrorTip'", TextView.class);
    target.tvErrorTip2 = finder.findRequiredViewAsType(source, R.id.op, "field 'tvErrorTip2'", TextView.class);
    target.ivRetry = finder.findRequiredViewAsType(source, R.id.oq, "field 'ivRetry'", ImageView.class);
    // lvError and lvNoComment must be LinearLayout in the layout, not just any ViewGroup.
    target.lvError = finder.findRequiredViewAsType(source, R.id.on, "field 'lvError'", LinearLayout.class);
    target.tvNoCommentTip1 = finder.findRequiredViewAsType(source, R.id.ot, "field 'tvNoCommentTip1'", TextView.class);
    target.tvNoCommentTip2 = finder.findRequiredViewAsType(source, R.id.ou, "field 'tvNoCommentTip2'", TextView.class);
    target.lvNoComment = finder.findRequiredViewAsType(source, R.id.or, "field 'lvNoComment'", LinearLayout.class);
    target.ivNoComment = finder.findRequiredViewAsType(source, R.id.os, "field 'ivNoComment'", ImageView.class);
    target.tvLoading = finder.findRequiredViewAsType(source, R.id.om, "field 'tvLoading'", TextView.class);
    // CommentViewHolderUnbinder also looks up R.id.ik for its own lvBottomDivider, so both row
    // layouts carry that id.
    target.lvBottomDivider = finder.findRequiredView(source, R.id.ik, "field 'lvBottomDivider'");
    target.lvDynamicDelTip = finder.findRequiredView(source, R.id.ov, "field 'lvDynamicDelTip'");
    target.ivErrorPrompt = finder.findRequiredViewAsType(source, R.id.ow, "field 'ivErrorPrompt'", ImageView.class);
    target.tvDynamicDelTip = finder.findRequiredViewAsType(source, R.id.ox, "field 'tvDynamicDelTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against clearing twice; the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvLoading = null;
    target.tvErrorTip = null;
    target.tvErrorTip2 = null;
    target.ivRetry = null;
    target.lvError = null;
    target.tvNoCommentTip1 = null;
    target.tvNoCommentTip2 = null;
    target.lvNoComment = null;
    target.ivNoComment = null;
    target.tvLoading = null;
    target.lvBottomDivider = null;
    target.lvDynamicDelTip = null;
    target.ivErrorPrompt = null;
    target.tvDynamicDelTip = null;

    this.target = null;
  }
}
