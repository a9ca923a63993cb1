/*
 * Binds seven views of a new-gather row holder from source, each cast to ImageView or TextView,
 * and nulls them on unbind. Every lookup is required, so a missing id, or a view of another class,
 * fails while the holder is created, and the error names the field. Calling unbind a second time
 * throws, because target is null by then.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class NewViewHolderUnbinder<T extends FollowAdapter.NewViewHolder> implements Unbinder {
  protected T target;

  public NewViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivGatherIcon = finder.findRequiredViewAsType(source, R.id.t1, "field 'ivGatherIcon'", ImageView.class);
    target.tvGatherTitle = finder.findRequiredViewAsType(source, R.id.ng, "field 'tvGatherTitle'", TextView.class);
    target.tvDynamicCount = finder.findRequiredViewAsType(source, R.id.t2, "field 'tvDynamicCount'", TextView.class);
    target.tvJoninCount = finder.findRequiredViewAsType(source, R.id.nj, "field 'tvJoninCount'", TextView.class);
    target.ivEnterIndicator = finder.findRequiredViewAsType(source, R.id.t4, "field 'ivEnterIndicator'", ImageView.class);
    target.tvDynamicLabel = finder.findRequiredViewAsType(source, R.id.t3, "field 'tvDynamicLabel'", TextView.class);
    target.tvJoinLabel = finder.findRequiredViewAsType(source, R.id.qy, "field 'tvJoinLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGatherIcon = null;
    target.tvGatherTitle = null;
    target.tvDynamicCount = null;
    target.tvJoninCount = null;
    target.ivEnterIndicator = null;
    target.tvDynamicLabel = null;
    target.tvJoinLabel = null;

    this.target = null;
  }
}
