/*
 * Binds the list screen's view fields on a SessionList target and later clears them, following
 * ButterKnife's Unbinder pattern. The constructor resolves each view id through the Finder against
 * the source and assigns it to the matching field. unbind() sets those same fields back to null
 * and drops the target. The two lists must stay paired: a field added to the constructor but not
 * to unbind() keeps its view referenced after unbinding. Calling unbind() a second time throws.
 */
package com.calnedor.dfwc.personal;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SessionListBinding<T extends SessionList> implements Unbinder {
  /**
   * Held only until unbind(); a null value afterwards is what marks the bindings as cleared.
   */
  protected T target;

  public SessionListBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Finder throws if the id is absent from the source or
    // the view is not of the given class, and the quoted field name goes into the message.
    target.llMessageListBg = finder.findRequiredViewAsType(source, R.id.iy, "field 'llMessageListBg'", LinearLayout.class);
    target.rlMessageListTitleBg = finder.findRequiredViewAsType(source, R.id.iz, "field 'rlMessageListTitleBg'", RelativeLayout.class);
    target.tvMessageListTitle = finder.findRequiredViewAsType(source, R.id.j1, "field 'tvMessageListTitle'", TextView.class);
    // This is the only view kept as a plain View, so no type check applies to it.
    target.vMessageListLine = finder.findRequiredView(source, R.id.j2, "field 'vMessageListLine'");
    target.ptrrListViewFrame = finder.findRequiredViewAsType(source, R.id.fq, "field 'ptrrListViewFrame'", PtrClassicFrameLayout.class);
    target.ptrMessageRecycleview = finder.findRequiredViewAsType(source, R.id.j3, "field 'ptrMessageRecycleview'", RecyclerView.class);
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
    target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
    target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
    target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
    target.ivMessageListBack = finder.findRequiredViewAsType(source, R.id.j0, "field 'ivMessageListBack'", ImageView.class);
    target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
    target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
    target.ivMessageNoneIcon = finder.findRequiredViewAsType(source, R.id.yj, "field 'ivMessageNoneIcon'", ImageView.class);
    target.tvMessageNone1 = finder.findRequiredViewAsType(source, R.id.yk, "field 'tvMessageNone1'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the null check and the clearing act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llMessageListBg = null;
    target.rlMessageListTitleBg = null;
    target.tvMessageListTitle = null;
    target.vMessageListLine = null;
    target.ptrrListViewFrame = null;
    target.ptrMessageRecycleview = null;
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;
    target.ivMessageListBack = null;
    target.aivLoading = null;
    target.tvLoading = null;
    target.ivMessageNoneIcon = null;
    target.tvMessageNone1 = null;

    // Cleared last, so a repeat call reaches the exception above instead of nulling the fields
    // again.
    this.target = null;
  }
}
