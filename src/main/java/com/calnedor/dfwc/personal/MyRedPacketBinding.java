/*
 * Binds the MyRedPacket screen's views into the target's fields and releases them in unbind. These
 * include the pull-to-refresh frame, its RecyclerView, the network-tip and loading widgets, and
 * the withdraw-record text. Each lookup is required, so a missing or mistyped view makes
 * ButterKnife throw during construction. The observer and retry classes read fields such as
 * ptrrListViewFrame and networktip directly, so binding has to happen before they run.
 */
package com.calnedor.dfwc.personal;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Generic over MyRedPacket, so a subclass can be bound with the same field assignments.
 */
public class MyRedPacketBinding<T extends MyRedPacket> implements Unbinder {
  protected T target;

  public MyRedPacketBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.fp, "field 'ivBack'", ImageView.class);
    target.lvTitle = finder.findRequiredViewAsType(source, R.id.dv, "field 'lvTitle'", RelativeLayout.class);
    target.ptrRecycleview = finder.findRequiredViewAsType(source, R.id.fr, "field 'ptrRecycleview'", RecyclerView.class);
    target.ptrrListViewFrame = finder.findRequiredViewAsType(source, R.id.fq, "field 'ptrrListViewFrame'", PtrClassicFrameLayout.class);
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
    target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
    target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
    // The retry control is looked up as an ImageView, not a Button.
    target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
    target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
    target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
    target.tvWithdrawRecord = finder.findRequiredViewAsType(source, R.id.hi, "field 'tvWithdrawRecord'", TextView.class);
  }

  /**
   * Nulls all eleven bound fields and then target. A second call finds target null and throws
   * IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.lvTitle = null;
    target.ptrRecycleview = null;
    target.ptrrListViewFrame = null;
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;
    target.aivLoading = null;
    target.tvLoading = null;
    target.tvWithdrawRecord = null;

    this.target = null;
  }
}
