/*
 * Binds six views of a friend-list row holder by resource id and later clears them, following
 * ButterKnife's Unbinder contract. The constructor resolves each view from source through the
 * Finder and keeps the holder. unbind nulls every bound field and then drops the holder reference,
 * so a second unbind throws instead of quietly repeating.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.RoundedImageView;

public class AttentFriendViewHolderUnbinder<T extends AttentFriendRecycleviewAdapter.FriendViewHolder> implements Unbinder {
  protected T target;

  public AttentFriendViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails at bind time if the id is absent from source or the view is not of
    // the given type, so a layout change shows up here rather than later as a null field.
    target.ivHeadImg = finder.findRequiredViewAsType(source, R.id.mz, "field 'ivHeadImg'", RoundedImageView.class);
    target.tvFriendListName = finder.findRequiredViewAsType(source, R.id.n0, "field 'tvFriendListName'", TextView.class);
    target.ivFriendSex = finder.findRequiredViewAsType(source, R.id.n1, "field 'ivFriendSex'", ImageView.class);
    target.ivEnterindicator = finder.findRequiredViewAsType(source, R.id.p3, "field 'ivEnterindicator'", ImageView.class);
    target.ivPoint = finder.findRequiredViewAsType(source, R.id.u0, "field 'ivPoint'", ImageView.class);
    target.tvFriendListLocationAgeJob = finder.findRequiredViewAsType(source, R.id.n2, "field 'tvFriendListLocationAgeJob'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target is the only sign that unbind already ran, so this check must come before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadImg = null;
    target.tvFriendListName = null;
    target.ivFriendSex = null;
    target.ivEnterindicator = null;
    target.ivPoint = null;
    target.tvFriendListLocationAgeJob = null;

    this.target = null;
  }
}
