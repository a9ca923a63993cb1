/*
 * Handles a tap on the like button of a dynamic item. The item listener is asked first, with the
 * requested state. Only when it accepts is the item changed in place: the liked flag flips, the
 * count moves by one, and a frame animation plays where the icon was. FollowAnimationListener
 * brings the icon back when that animation ends, and the icon image and count colour are switched.
 * When a logged-in user is found, that user is added to the front of the item's recent likers or
 * removed from them. The avatar grid is then rebuilt from that list.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.UserWithCount;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.views.AnimatedDrawableHelper;

import java.util.List;

class FollowToggleClickListener implements View.OnClickListener {
    final UserHomePageAdapter.DynamicViewHolder holder;
    final Context context;
    final RequestManager requestManager;


    FollowToggleClickListener(UserHomePageAdapter.DynamicViewHolder holder, Context ctx, RequestManager rm){
        this.holder = holder;
        this.context = ctx;
        this.requestManager = rm;
    }

    public void onClick(View v) {
        // The listener receives the negation of the current flag, which is the state the tap asks
        // for. A null listener or a false answer leaves the item and every view unchanged.
        if ((this.holder.itemListener != null) && (this.holder.itemListener.accept(!this.holder.dynamic.isPraise, this.holder.dynamic))) {
            holder.dynamic.isPraise = (!holder.dynamic.isPraise);
            // Example: a loveCount of 4 becomes 5 on like, and goes back to 4 on a later unlike.
            if (holder.dynamic.isPraise)
                holder.dynamic.loveCount = ( holder.dynamic.loveCount + 1);
            else
                holder.dynamic.loveCount = (holder.dynamic.loveCount - 1);

            holder.tvLikeCount.setText(String.valueOf(holder.dynamic.loveCount));

            AnimationDrawable animDrawable;
            // Like and unlike each play their own frame animation.
            if (holder.dynamic.isPraise)
                animDrawable = (AnimationDrawable)ContextCompat.getDrawable(context,R.anim.a3);
            else {
                animDrawable = (AnimationDrawable)ContextCompat.getDrawable(context,R.anim.ae);
            }
            AnimatedDrawableHelper helper = new AnimatedDrawableHelper(animDrawable);
            // The end callback is attached before start so it is in place for the whole run.
            helper.setAnimationListener(new FollowAnimationListener(this));

            // The frames are shown as the animation view's background, so the drawable is set
            // there before the helper starts it.
            holder.animLike.setBackground(animDrawable);
            // 8 and 0 are View.GONE and View.VISIBLE. The static icon hides while the animation
            // view shows, and the end callback swaps them back.
            holder.ivLike.setVisibility(8);
            holder.animLike.setVisibility(0);
            helper.start();

            // The new image is set while the icon is still hidden, so it appears when the
            // animation ends.
            if (holder.dynamic.isPraise) {
                holder.ivLike.setImageResource(R.drawable.azx);
                holder.tvLikeCount.setTextColor(Color.parseColor("#f75555"));
            } else {
                holder.ivLike.setImageResource(R.drawable.azy);
                holder.tvLikeCount.setTextColor(Color.parseColor("#a0a0a0"));
            }

            UserWithCount loginUser = new UserWithCount();
            // Only the user field of the wrapper is filled; its other fields keep their defaults.
            loginUser.user = UserSessionManager.getUserInfo(context);

            if (loginUser.user != null) {
                // The item's own list is edited in place, so the change stays with the item.
                List<UserWithCount> likedUsers = holder.dynamic.lastPraise;
                int index;
                if (!holder.dynamic.isPraise) {
                    int size = likedUsers.size();
                    for (index = 0; index < size; ++index) {
                        // Likers are matched by userId, and only the first match is removed. The
                        // break stops the loop before it reads the list at its old size.
                        if ((likedUsers.get(index)).user.userId == loginUser.user.userId) {
                            likedUsers.remove(index);
                            break;
                        }
                    }
                } else {
                    // Added at index 0 with no check for duplicates, so the newest liker comes
                    // first.
                    likedUsers.add(0, loginUser);
                }

                // rebuild the avatar row of users who liked this item
                int length = likedUsers.size();
                // The holder's tag list is cleared and then refilled with the likers in the same
                // order.
                holder.tagList.clear();
                index = 0;

                for (int i=0;i<length;i++) {
                    holder.tagList.add(likedUsers.get(i));
                    ++index;
                }

                // One column per liker keeps every avatar on a single row. A new GalleryAdapter is
                // built each time from the refilled list.
                holder.gridTags.setNumColumns(holder.tagList.size());
                holder.tagAdapter = new GalleryAdapter(context, requestManager, holder.tagList);
                holder.gridTags.setAdapter(holder.tagAdapter);
                holder.gridTags.setVisibility(View.VISIBLE);
            }
        }
    }
}
