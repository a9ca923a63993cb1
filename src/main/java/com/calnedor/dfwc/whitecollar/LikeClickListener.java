/*
 * Toggles the like on the shown dynamic and sends users who are not signed in to login instead.
 * The new state is applied locally first: count, icon, a heart animation and the recent-likers
 * list. Then detail.toggleLike sends the dynamic's id, its author's id, the user's number and the
 * new state.
 */
package com.calnedor.dfwc.whitecollar;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.UserWithCount;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.views.AnimatedDrawableHelper;

import java.util.List;

class LikeClickListener implements View.OnClickListener {

    final PersonalDetail detail;

    LikeClickListener(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        if (!DFWCApplication.isLogin) {
            detail.goToLogin();
        } else {
            // The count follows the flag: 7 becomes 8 on a like and returns to 7 on the unlike.
            detail.dynamicData.isPraise = !detail.dynamicData.isPraise;
            if (detail.dynamicData.isPraise) {
                detail.dynamicData.loveCount++;
            } else {
                detail.dynamicData.loveCount--;
            }
            detail.tvLikeCount.setText(String.valueOf(detail.dynamicData.loveCount));
            AnimationDrawable drawable;
            if (detail.dynamicData.isPraise) {
                // Frames are picked from the new state. ivLike stays hidden until
                // LikeAnimationListener shows it at the end.
                drawable = (AnimationDrawable) ContextCompat.getDrawable(detail, R.anim.a3);
            } else {
                drawable = (AnimationDrawable) ContextCompat.getDrawable(detail, R.anim.ae);
            }
            AnimatedDrawableHelper helper = new AnimatedDrawableHelper(drawable);
            helper.setAnimationListener(new LikeAnimationListener(LikeClickListener.this));
            detail.aivHeartAnim.setBackground(drawable);
            detail.ivLike.setVisibility(View.GONE);
            detail.aivHeartAnim.setVisibility(View.VISIBLE);
            helper.start();
            if (detail.dynamicData.isPraise) {
                // The static icon is swapped while hidden, so it already matches the new state
                // when it reappears.
                detail.ivLike.setImageResource(R.drawable.azx);
            } else {
                detail.ivLike.setImageResource(R.drawable.azy);
            }
            // The author's long id is cast to int for toggleLike.
            int commentorId = (int) detail.dynamicData.userBaseInfo.userId;
            detail.toggleLike(detail.dynamicData.statusId, commentorId, DFWCApplication.userNo, detail.dynamicData.isPraise);
            //应该本地做一下处理
            UserWithCount userWithCount = new UserWithCount();
            userWithCount.user = UserSessionManager.getUserInfo(detail);
            // With no stored session user, lastPraise and the grid are left as they were.
            if (userWithCount.user != null) {
                List<UserWithCount> help = detail.dynamicData.lastPraise;
                if (!detail.dynamicData.isPraise) {
                    int size = help.size();
                    for (int i = 0; i < size; i++) {
                        // Only the first entry with this user's id is removed. The break stops the
                        // loop before the shortened list is read again.
                        if (((help.get(i)).user.userId) == userWithCount.user.userId) {
                            help.remove(i);
                            break;
                        }
                    }
                } else {
                    help.add(0, userWithCount);
                }
                detail.bindImageGrid();
            }

        }
    }
}
