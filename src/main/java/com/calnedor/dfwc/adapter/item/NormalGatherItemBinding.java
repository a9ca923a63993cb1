/*
 * Looks up the views of a gather row that shows up to three image-and-text entries and stores them
 * in the fields of a NormalGatherItem target; unbind nulls them again. The constructor fills all
 * eighteen fields in one pass. Each lookup throws at once if its ID is absent from the source or,
 * for the typed lookups, names a view of another class. TopGatherItemBinding extends this class
 * and runs its own lookups after this constructor. Its unbind relies on this one throwing when
 * called twice.
 */
package com.calnedor.dfwc.adapter.item;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.rockerhieu.emojicon.EmojiconTextView;

public class NormalGatherItemBinding<T extends NormalGatherItem> implements Unbinder {
  /**
   * Protected so TopGatherItemBinding can read the target before calling this unbind, which sets
   * the field to null.
   */
  protected T target;

  public NormalGatherItemBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivGatherType = finder.findRequiredViewAsType(source, R.id.q2, "field 'ivGatherType'", ImageView.class);
    target.tvGatherTitle = finder.findRequiredViewAsType(source, R.id.ng, "field 'tvGatherTitle'", EmojiconTextView.class);
    target.ivGatherAction = finder.findRequiredViewAsType(source, R.id.qz, "field 'ivGatherAction'", ImageView.class);
    target.tvBrowseCount = finder.findRequiredViewAsType(source, R.id.nh, "field 'tvBrowseCount'", TextView.class);
    target.tvBrowseLabel = finder.findRequiredViewAsType(source, R.id.ni, "field 'tvBrowseLabel'", TextView.class);
    target.tvJoninCount = finder.findRequiredViewAsType(source, R.id.nj, "field 'tvJoninCount'", TextView.class);
    target.tvJoinLabel = finder.findRequiredViewAsType(source, R.id.qy, "field 'tvJoinLabel'", TextView.class);
    target.ivGatherImg1 = finder.findRequiredViewAsType(source, R.id.u8, "field 'ivGatherImg1'", ImageView.class);
    target.tvGatherImgContent1 = finder.findRequiredViewAsType(source, R.id.u9, "field 'tvGatherImgContent1'", EmojiconTextView.class);
    // The dividers are bound with findRequiredView as plain Views, without a class check, like
    // lvNewGatherDivider below.
    target.lvDivier1 = finder.findRequiredView(source, R.id.i5, "field 'lvDivier1'");
    target.ivGatherImg2 = finder.findRequiredViewAsType(source, R.id.u_, "field 'ivGatherImg2'", ImageView.class);
    target.tvGatherImgContent2 = finder.findRequiredViewAsType(source, R.id.ua, "field 'tvGatherImgContent2'", EmojiconTextView.class);
    target.lvDivier2 = finder.findRequiredView(source, R.id.i9, "field 'lvDivier2'");
    target.ivGatherImg3 = finder.findRequiredViewAsType(source, R.id.ub, "field 'ivGatherImg3'", ImageView.class);
    target.tvGatherImgContent3 = finder.findRequiredViewAsType(source, R.id.uc, "field 'tvGatherImgContent3'", EmojiconTextView.class);
    target.lvGatherContent = finder.findRequiredViewAsType(source, R.id.u7, "field 'lvGatherContent'", LinearLayout.class);
    target.lvNewGatherDivider = finder.findRequiredView(source, R.id.r2, "field 'lvNewGatherDivider'");
    target.lvGather = finder.findRequiredViewAsType(source, R.id.qw, "field 'lvGather'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second call, which also stops a subclass unbind before it clears its own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGatherType = null;
    target.tvGatherTitle = null;
    target.ivGatherAction = null;
    target.tvBrowseCount = null;
    target.tvBrowseLabel = null;
    target.tvJoninCount = null;
    target.tvJoinLabel = null;
    target.ivGatherImg1 = null;
    target.tvGatherImgContent1 = null;
    target.lvDivier1 = null;
    target.ivGatherImg2 = null;
    target.tvGatherImgContent2 = null;
    target.lvDivier2 = null;
    target.ivGatherImg3 = null;
    target.tvGatherImgContent3 = null;
    target.lvGatherContent = null;
    target.lvNewGatherDivider = null;
    target.lvGather = null;

    this.target = null;
  }
}
