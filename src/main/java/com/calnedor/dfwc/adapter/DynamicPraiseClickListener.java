/*
 * Click handler for a status row's like button that toggles the praise state, and the owning
 * adapter's interactionListener can veto the change. When the change is accepted, it flips
 * isPraise and loveCount on the bound StatusBean and plays a frame animation in place of the like
 * icon. It also swaps the icon and count color, and updates the lastPraise avatars with the
 * signed-in user before rebuilding the avatar grid. PraiseAnimationListener brings the icon back
 * when the animation ends.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.UserWithCount;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.views.AnimatedDrawableHelper;

import java.util.List;

class DynamicPraiseClickListener implements View.OnClickListener {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final UserHomeDynamicAdapter adapter;
    final Context context;
    DynamicPraiseClickListener(UserHomeDynamicAdapter.DynamicViewHolder holder, UserHomeDynamicAdapter adapter, Context context){
        this.holder = holder;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // In selfMode the like button does nothing.
        if(this.holder.owner.selfMode) {
            return;
        }
        // The listener receives the state the click would produce; a missing listener or a false
        // answer leaves the status and the views unchanged.
        if (this.holder.owner.interactionListener == null ||
                !this.holder.owner.interactionListener.accept(!this.holder.boundStatus.isPraise, this.holder.boundStatus)) {
            //didn't change
            return;
        }

        //update view
        this.holder.boundStatus.isPraise = !this.holder.boundStatus.isPraise;
        // The count follows the new state: loveCount 5, not praised, becomes praised with 6, and a
        // second click returns it to 5.
        if(this.holder.boundStatus.isPraise) {
            this.holder.boundStatus.loveCount++;
        }else{
            this.holder.boundStatus.loveCount--;
        }
        this.holder.likeCountView.setText(String.valueOf(this.holder.boundStatus.loveCount));

        //animation
        AnimationDrawable animationDrawable;
        // Praising and un-praising use different frame animations.
        if(this.holder.boundStatus.isPraise){
            animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(this.context, R.anim.a3);
        }else{
            animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(this.context, R.anim.ae);
        }
        AnimatedDrawableHelper animatedDrawableHelper = new AnimatedDrawableHelper(animationDrawable);
        animatedDrawableHelper.setAnimationListener(new PraiseAnimationListener(this));
        //set startup background
        this.holder.animView.setBackground(animationDrawable);
        //hide like button
        this.holder.likeIcon.setVisibility(View.GONE);
        // animView stands in for likeIcon only while the frames play; PraiseAnimationListener
        // hides it again and reshows the icon at the end.
        this.holder.animView.setVisibility(View.VISIBLE);
        animatedDrawableHelper.start();

        // The icon image and count color change while the icon is hidden, so the new look appears
        // once the animation ends.
        if(this.holder.boundStatus.isPraise) {
            this.holder.likeIcon.setImageResource(R.drawable.azx);
            this.holder.likeCountView.setTextColor(Color.parseColor("#f75555"));
        }else{
            this.holder.likeIcon.setImageResource(R.drawable.azy);
            this.holder.likeCountView.setTextColor(Color.parseColor("#a0a0a0"));
        }
        UserWithCount pi = new UserWithCount();
        // Avatar updates need the signed-in user; without one, only the count, icon and color
        // change.
        pi.user = UserSessionManager.getUserInfo(this.context);
        if(pi.user != null) {
            List<UserWithCount> avatar = this.holder.boundStatus.lastPraise;
            int size;
            int index;
            if (!this.holder.boundStatus.isPraise) {
                // Un-praising removes the first entry whose userId matches the current user, and
                // the list stays as it is if none matches.
                for (size = avatar.size(), index = 0; index < size; ++index) {
                    if (avatar.get(index).user.userId == pi.user.userId) {
                        avatar.remove(index);
                        break;
                    }
                }
            }else{
                // Praising puts the current user at the front of lastPraise.
                avatar.add(0, pi);
            }

            //setup avatar
            size = avatar.size();
            // avatarUsers is rebuilt in full from lastPraise, so the grid matches the list after
            // this click.
            this.holder.avatarUsers.clear();
            for (index = 0; index < size; ++index) {
                this.holder.avatarUsers.add(avatar.get(index));
            }
            this.holder.setupAvatarGrid();
        }
    }
}
