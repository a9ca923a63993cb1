/*
 * Looks up the views of one gather-list row in a source view and stores them in the fields of an
 * EmptyGatherItem target, then clears them again on unbind. The constructor fills all twelve
 * fields in one pass. Each lookup throws at once if its ID is absent from the source or, for the
 * typed lookups, names a view of another class. unbind may run only once per binding: it nulls the
 * same twelve fields and the stored target, so the row no longer holds its views.
 */
package com.calnedor.dfwc.adapter.item;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calnedor.dfwc.R;
import com.rockerhieu.emojicon.EmojiconTextView;

public class EmptyGatherItemBinding<T extends EmptyGatherItem> implements Unbinder {
  /**
   * Protected so a subclass binding can reach the target; it becomes null once unbind has run.
   */
  protected T target;

  public EmptyGatherItemBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvGatherTitle = finder.findRequiredViewAsType(source, R.id.ng, "field 'tvGatherTitle'", EmojiconTextView.class);
    target.ivGatherAction = finder.findRequiredViewAsType(source, R.id.qz, "field 'ivGatherAction'", ImageView.class);
    target.ivGatherTopic = finder.findRequiredViewAsType(source, R.id.nf, "field 'ivGatherTopic'", RoundedImageView.class);
    target.tvBrowseCount = finder.findRequiredViewAsType(source, R.id.nh, "field 'tvBrowseCount'", TextView.class);
    target.tvBrowseLabel = finder.findRequiredViewAsType(source, R.id.ni, "field 'tvBrowseLabel'", TextView.class);
    target.tvJoninCount = finder.findRequiredViewAsType(source, R.id.nj, "field 'tvJoninCount'", TextView.class);
    target.tvJoinLabel = finder.findRequiredViewAsType(source, R.id.qy, "field 'tvJoinLabel'", TextView.class);
    target.lvCount = finder.findRequiredViewAsType(source, R.id.qx, "field 'lvCount'", LinearLayout.class);
    target.lvMoredivider = finder.findRequiredView(source, R.id.r0, "field 'lvMoredivider'");
    target.tvViewMore = finder.findRequiredViewAsType(source, R.id.r1, "field 'tvViewMore'", TextView.class);
    target.lvNewGatherDivider = finder.findRequiredView(source, R.id.r2, "field 'lvNewGatherDivider'");
    target.lvGather = finder.findRequiredViewAsType(source, R.id.qw, "field 'lvGather'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call lands here and throws rather than touching an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGatherTitle = null;
    target.ivGatherAction = null;
    target.ivGatherTopic = null;
    target.tvBrowseCount = null;
    target.tvBrowseLabel = null;
    target.tvJoninCount = null;
    target.tvJoinLabel = null;
    target.lvCount = null;
    target.lvMoredivider = null;
    target.tvViewMore = null;
    target.lvNewGatherDivider = null;
    target.lvGather = null;

    this.target = null;
  }
}
