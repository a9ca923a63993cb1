/*
 * Looks up the six views of a friend row by resource id and stores them in the holder's fields,
 * then clears those fields again on unbind. The constructor does every lookup at once, so each id
 * must exist in the source view. Unbind may run once; a second call throws because the target is
 * already null.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.RoundedImageView;

public class BlackFriendViewHolderBinder<T extends BlackRecycleviewAdapter.FriendViewHolder> implements Unbinder {
  /**
   * Holder being bound. Unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  public BlackFriendViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHeadImg = finder.findRequiredViewAsType(source, R.id.mz, "field 'ivHeadImg'", RoundedImageView.class);
    target.tvFriendListName = finder.findRequiredViewAsType(source, R.id.n0, "field 'tvFriendListName'", TextView.class);
    target.ivFriendSex = finder.findRequiredViewAsType(source, R.id.n1, "field 'ivFriendSex'", ImageView.class);
    target.ivAddBalck = finder.findRequiredViewAsType(source, R.id.n3, "field 'ivAddBalck'", ImageView.class);
    target.ivRemoveBlack = finder.findRequiredViewAsType(source, R.id.n4, "field 'ivRemoveBlack'", ImageView.class);
    target.tvFriendListLocationAgeJob = finder.findRequiredViewAsType(source, R.id.n2, "field 'tvFriendListLocationAgeJob'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadImg = null;
    target.tvFriendListName = null;
    target.ivFriendSex = null;
    target.ivAddBalck = null;
    target.ivRemoveBlack = null;
    target.tvFriendListLocationAgeJob = null;

    this.target = null;
  }
}
