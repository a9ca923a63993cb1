/*
 * Toggles the like state of a feed entry on click. Once the holder's helper accepts the change, it
 * flips isPraise, adjusts loveCount and plays a one-shot frame animation over the like icon. It
 * then recolours the icon and the count, updates the entry's recent-likers list with the signed-in
 * user, and rebuilds the avatar grid from that list. LikeAnimationListener restores the icon when
 * the animation ends.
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

class LikeClickListener implements View.OnClickListener {
    final WhiteWcRecyclerAdapterNew.ContentViewHolder holder;
    final Context context;
    final RequestManager glideManager;

    LikeClickListener(WhiteWcRecyclerAdapterNew.ContentViewHolder holder, Context context, RequestManager glideManager) {
        this.holder = holder;
        this.context = context;
        this.glideManager = glideManager;
    }

    @Override
    public void onClick(View v) {
        if (holder.helper == null) {
            return;
        }

        // The helper is asked with the new state before anything changes; a refusal leaves the
        // entry and the views untouched.
        if (!holder.helper.accept(!holder.entry.isPraise, holder.entry)) {
            return;
        }
        holder.entry.isPraise = !holder.entry.isPraise;

        // Example: liking an entry with 7 likes shows 8, and unliking it again shows 7.
        if (holder.entry.isPraise) {
            holder.entry.loveCount++;
        } else {
            holder.entry.loveCount--;
        }

        holder.likeCountText.setText(String.valueOf(holder.entry.loveCount));
        AnimationDrawable animation;
        if (holder.entry.isPraise) {
            animation = (AnimationDrawable) ContextCompat.getDrawable(context, R.anim.a3);
        } else {
            animation = (AnimationDrawable) ContextCompat.getDrawable(context, R.anim.ae);
        }

        // The icon stays hidden and the animation view visible until LikeAnimationListener swaps
        // them back.
        AnimatedDrawableHelper helper = new AnimatedDrawableHelper(animation);
        helper.setAnimationListener(new LikeAnimationListener(this));
        holder.likeAnimView.setBackground(animation);
        holder.likeIcon.setVisibility(View.GONE);
        holder.likeAnimView.setVisibility(View.VISIBLE);
        helper.start();

        if (holder.entry.isPraise) {
            holder.likeIcon.setImageResource(R.drawable.azx);
            holder.likeCountText.setTextColor(Color.parseColor("#f75555"));
        } else {
            holder.likeIcon.setImageResource(R.drawable.azy);
            holder.likeCountText.setTextColor(Color.parseColor("#a0a0a0"));
        }

        UserWithCount mine = new UserWithCount();
        mine.user = UserSessionManager.getUserInfo(context);
        // Without a signed-in user, the count and icon are already updated but the likers list and
        // grid stay as they were.
        if (mine.user == null) {
            return;
        }
        List<UserWithCount> likeList = holder.entry.lastPraise;

        // Unliking removes only the first entry with the user's id, and breaking right after the
        // removal stops the loop from reading past the shortened list. Liking puts the user at the
        // front.
        if (!holder.entry.isPraise) {
            int len = likeList.size();
            for (int i = 0; i < len; i++) {
                if (likeList.get(i).user.userId == mine.user.userId) {
                    likeList.remove(i);
                    break;
                }
            }
        } else {
            likeList.add(0, mine);
        }

        int j = 0;
        int size = likeList.size();
        // userWithCountList is refilled from the whole list. GalleryAdapter still shows at most its
        // maxCount of them.
        holder.userWithCountList.clear();
        for (int i = 0; i < size; i++) {
            holder.userWithCountList.add(likeList.get(i));
            j++;
        }
        // One column per liker, with a fresh GalleryAdapter built over the refilled list each
        // time.
        holder.entryGrid.setNumColumns(holder.userWithCountList.size());
        holder.entryAdapter = new GalleryAdapter(context, glideManager, holder.userWithCountList);
        holder.entryGrid.setAdapter(holder.entryAdapter);
        holder.entryGrid.setVisibility(View.VISIBLE);
    }
}
