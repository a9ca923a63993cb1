/*
 * Binds six view fields of a friend row holder to views found by id in a source, and clears them
 * again on unbind. The constructor stores the holder and fills each field through the Finder,
 * which requires each view to exist with the given type. unbind nulls every field and then the
 * stored holder, so a later unbind throws.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.RoundedImageView;

public class FriendViewHolderBinder<T extends MatchFriendRecycleviewAdapter.FriendViewHolder> implements Unbinder{

    protected T target;

    public FriendViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;
    target.ivHeadImg = finder.findRequiredViewAsType(source, R.id.mz, "field \'ivHeadImg\'", RoundedImageView.class);
    target.tvFriendListName = finder.findRequiredViewAsType(source, R.id.n0, "field \'tvFriendListName\'", TextView.class);
    target.ivFriendSex = finder.findRequiredViewAsType(source, R.id.n1, "field \'ivFriendSex\'", ImageView.class);
    target.ivEnterindicator = finder.findRequiredViewAsType(source, R.id.p3, "field \'ivEnterindicator\'", ImageView.class);
    target.ivPoint = finder.findRequiredViewAsType(source, R.id.u0, "field \'ivPoint\'", ImageView.class);
    target.tvFriendListLocationAgeJob = finder.findRequiredViewAsType(source, R.id.n2, "field \'tvFriendListLocationAgeJob\'", TextView.class);
  }

    @Override
    public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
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
