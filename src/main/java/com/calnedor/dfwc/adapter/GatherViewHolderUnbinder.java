/*
 * Binds sixteen views of a gather row holder by resource id and releases them on unbind. The views
 * are an icon, a title, two counts with their labels, three numbered image-and-caption pairs, an
 * enter indicator, and three views bound without a type check. The constructor resolves them all
 * from source once. unbind clears the same fields in the same order and then drops the holder, so
 * a repeated unbind throws IllegalStateException.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class GatherViewHolderUnbinder<T extends GatherAdapter.NewViewHolder> implements Unbinder {
  protected T target;

  public GatherViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivGatherIcon = finder.findRequiredViewAsType(source, R.id.t1, "field 'ivGatherIcon'", ImageView.class);
    target.tvGatherTitle = finder.findRequiredViewAsType(source, R.id.ng, "field 'tvGatherTitle'", TextView.class);
    target.tvDynamicCount = finder.findRequiredViewAsType(source, R.id.t2, "field 'tvDynamicCount'", TextView.class);
    target.tvJoninCount = finder.findRequiredViewAsType(source, R.id.nj, "field 'tvJoninCount'", TextView.class);
    // Any missing id fails the whole bind, so a layout that shows fewer than three images must
    // still contain all six image and caption views, hidden if unused.
    target.ivGatherImg1 = finder.findRequiredViewAsType(source, R.id.u8, "field 'ivGatherImg1'", ImageView.class);
    target.tvGatherImgContent1 = finder.findRequiredViewAsType(source, R.id.u9, "field 'tvGatherImgContent1'", TextView.class);
    target.ivGatherImg2 = finder.findRequiredViewAsType(source, R.id.u_, "field 'ivGatherImg2'", ImageView.class);
    target.tvGatherImgContent2 = finder.findRequiredViewAsType(source, R.id.ua, "field 'tvGatherImgContent2'", TextView.class);
    target.ivGatherImg3 = finder.findRequiredViewAsType(source, R.id.ub, "field 'ivGatherImg3'", ImageView.class);
    target.tvGatherImgContent3 = finder.findRequiredViewAsType(source, R.id.uc, "field 'tvGatherImgContent3'", TextView.class);
    target.ivEnterIndicator = finder.findRequiredViewAsType(source, R.id.t4, "field 'ivEnterIndicator'", ImageView.class);
    target.tvDynamicLabel = finder.findRequiredViewAsType(source, R.id.t3, "field 'tvDynamicLabel'", TextView.class);
    target.tvJoinLabel = finder.findRequiredViewAsType(source, R.id.qy, "field 'tvJoinLabel'", TextView.class);
    // These three lookups return plain View with no cast, so lvDivier1, lvDivier2 and
    // lvGatherContent must be declared as View on the holder.
    target.lvDivier1 = finder.findRequiredView(source, R.id.i5, "field 'lvDivier1'");
    target.lvDivier2 = finder.findRequiredView(source, R.id.i9, "field 'lvDivier2'");
    target.lvGatherContent = finder.findRequiredView(source, R.id.u7, "field 'lvGatherContent'");
  }

  /**
   * Clearing releases the holder's references to the inflated row views. The null check turns a
   * second call into an exception instead of a silent repeat.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGatherIcon = null;
    target.tvGatherTitle = null;
    target.tvDynamicCount = null;
    target.tvJoninCount = null;
    target.ivGatherImg1 = null;
    target.tvGatherImgContent1 = null;
    target.ivGatherImg2 = null;
    target.tvGatherImgContent2 = null;
    target.ivGatherImg3 = null;
    target.tvGatherImgContent3 = null;
    target.ivEnterIndicator = null;
    target.tvDynamicLabel = null;
    target.tvJoinLabel = null;
    target.lvDivier1 = null;
    target.lvDivier2 = null;
    target.lvGatherContent = null;

    this.target = null;
  }
}
