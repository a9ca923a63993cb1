/*
 * Binds the seven views of a friend-list row holder by resource id, including a view bound without
 * a type check and a LinearLayout, and clears them on unbind. Lookups run once in the constructor
 * against the given source. unbind nulls the same seven fields in turn and then the holder
 * reference, after which a further unbind throws IllegalStateException.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.RoundedImageView;

public class FriendViewHolderUnbinder<T extends FriendRecycleviewAdapter.FriendViewHolder> implements Unbinder {
  protected T target;

  public FriendViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHeadImg = finder.findRequiredViewAsType(source, R.id.mz, "field 'ivHeadImg'", RoundedImageView.class);
    target.tvFriendListName = finder.findRequiredViewAsType(source, R.id.n0, "field 'tvFriendListName'", TextView.class);
    target.ivFriendSex = finder.findRequiredViewAsType(source, R.id.n1, "field 'ivFriendSex'", ImageView.class);
    // findRequiredView returns a plain View with no cast, so the holder's vFriendItemLine field
    // must be declared as View.
    target.vFriendItemLine = finder.findRequiredView(source, R.id.n5, "field 'vFriendItemLine'");
    target.ivEnterindicator = finder.findRequiredViewAsType(source, R.id.p3, "field 'ivEnterindicator'", ImageView.class);
    target.llFriendItemBg = finder.findRequiredViewAsType(source, R.id.my, "field 'llFriendItemBg'", LinearLayout.class);
    target.tvFriendListLocationAgeJob = finder.findRequiredViewAsType(source, R.id.n2, "field 'tvFriendListLocationAgeJob'", TextView.class);
  }

  /**
   * Every field set in the constructor is cleared here. A field added to one list must be added to
   * the other, or the holder keeps a reference to a stale view.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadImg = null;
    target.tvFriendListName = null;
    target.ivFriendSex = null;
    target.vFriendItemLine = null;
    target.ivEnterindicator = null;
    target.llFriendItemBg = null;
    target.tvFriendListLocationAgeJob = null;

    this.target = null;
  }
}
