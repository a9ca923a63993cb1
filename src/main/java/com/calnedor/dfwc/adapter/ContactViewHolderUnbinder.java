/*
 * Looks up the twelve views of a contact row in source, stores them in the holder's fields, and
 * unbind nulls them all again. Each lookup is required, so a layout lacking any of these ids fails
 * as soon as the holder is bound, and the quoted field name appears in the message. Each instance
 * may be unbound only once.
 */
package com.calnedor.dfwc.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.RoundedImageView;

public class ContactViewHolderUnbinder<T extends ContactAdapter.ContactViewHolder> implements Unbinder {
  protected T target;

  /**
   * target is stored before any lookup; if a lookup throws, the constructor fails and the caller
   * gets no binder.
   */
  public ContactViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHeadImg = finder.findRequiredViewAsType(source, R.id.mz, "field 'ivHeadImg'", RoundedImageView.class);
    target.tvFriendListName = finder.findRequiredViewAsType(source, R.id.n0, "field 'tvFriendListName'", TextView.class);
    target.ivFriendSex = finder.findRequiredViewAsType(source, R.id.n1, "field 'ivFriendSex'", ImageView.class);
    target.ivEnterindicator = finder.findRequiredViewAsType(source, R.id.p3, "field 'ivEnterindicator'", ImageView.class);
    target.tvFriendListLocationAgeJob = finder.findRequiredViewAsType(source, R.id.n2, "field 'tvFriendListLocationAgeJob'", TextView.class);
    target.tvRecommenduseTel = finder.findRequiredViewAsType(source, R.id.i1, "field 'tvRecommenduseTel'", TextView.class);
    target.tvRecommenduseWechat = finder.findRequiredViewAsType(source, R.id.i4, "field 'tvRecommenduseWechat'", TextView.class);
    // The two contact-method rows are looked up as FrameLayout, so the layout must use that class
    // or a subclass for these ids, or the typed lookup fails.
    target.lvRecommenduseTel = finder.findRequiredViewAsType(source, R.id.i0, "field 'lvRecommenduseTel'", FrameLayout.class);
    target.lvRecommenduseWechat = finder.findRequiredViewAsType(source, R.id.i3, "field 'lvRecommenduseWechat'", FrameLayout.class);
    // These three only need to be some View, because no cast is applied.
    target.lvExpandItem = finder.findRequiredView(source, R.id.p4, "field 'lvExpandItem'");
    target.lvItem = finder.findRequiredView(source, R.id.p2, "field 'lvItem'");
    target.divider = finder.findRequiredView(source, R.id.p5, "field 'divider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadImg = null;
    target.tvFriendListName = null;
    target.ivFriendSex = null;
    target.ivEnterindicator = null;
    target.tvFriendListLocationAgeJob = null;
    target.tvRecommenduseTel = null;
    target.tvRecommenduseWechat = null;
    target.lvRecommenduseTel = null;
    target.lvRecommenduseWechat = null;
    target.lvExpandItem = null;
    target.lvItem = null;
    target.divider = null;

    this.target = null;
  }
}
