/*
 * Handles a tap on a post's like control. tagListener may veto the tap; otherwise the post's like
 * flag and count flip, a frame animation plays over the icon and the recent-likers grid is
 * rebuilt. Nothing happens when tagListener is null or refuses.
 */
package com.calnedor.dfwc.adapter.item;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.GalleryAdapter;
import com.calnedor.dfwc.model.UserWithCount;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.views.AnimatedDrawableHelper;

import java.util.List;

class FavoriteClickListener implements View.OnClickListener {
  final PostItem postItem;

  FavoriteClickListener(PostItem postItem) {
    this.postItem = postItem;
  }

  @Override public void onClick(View view) {
    if (postItem.tagListener != null) {
      // The listener receives the state the post would get; false leaves the post and the views
      // unchanged.
      if (!postItem.tagListener.accept(!postItem.post.isPraise, postItem.post)) {
        return;
      }

      postItem.post.isPraise = !postItem.post.isPraise;
      if (postItem.post.isPraise) {
        // For example, loveCount 5 becomes 6 on a like and returns to 5 on the next tap.
        postItem.post.loveCount++;
      } else {
        postItem.post.loveCount--;
      }
      postItem.likeCountView.setText(String.valueOf(postItem.post.loveCount));

      AnimationDrawable animDrawable;
      if (postItem.post.isPraise) {
        animDrawable = (AnimationDrawable) ContextCompat.getDrawable(postItem.context, R.anim.a3);
      } else {
        animDrawable = (AnimationDrawable) ContextCompat.getDrawable(postItem.context, R.anim.ae);
      }
      AnimatedDrawableHelper myAnim = new AnimatedDrawableHelper(animDrawable);
      myAnim.setAnimationListener(new FavoriteAnimationListener(this));
      postItem.animView.setBackground(animDrawable);
      // The icon stays hidden until FavoriteAnimationListener restores it, so the image and color
      // set below show once the frames end.
      postItem.likeIconView.setVisibility(View.GONE);
      postItem.animView.setVisibility(View.VISIBLE);
      myAnim.start();

      if (postItem.post.isPraise) {
        postItem.likeIconView.setImageResource(R.drawable.azx);
        postItem.likeCountView.setTextColor(Color.parseColor("#f75555"));
      } else {
        postItem.likeIconView.setImageResource(R.drawable.azy);
        postItem.likeCountView.setTextColor(Color.parseColor("#a0a0a0"));
      }

      UserWithCount me = new UserWithCount();
      me.user = UserSessionManager.getUserInfo(postItem.context);
      // Without a logged-in user, the likers grid keeps its old contents.
      if (me.user != null) {
        List<UserWithCount> list = postItem.post.lastPraise;
        if (!postItem.post.isPraise) {
          for (int i = 0, len = list.size(); i < len; i++) {
            if (list.get(i).user.userId == me.user.userId) {
              list.remove(i);
              // Only the first match is removed; breaking at once keeps the cached length from
              // running past the shortened list.
              break;
            }
          }
        } else {
          list.add(0, me);
        }

        int size = list.size();
        postItem.topicItems.clear();
        for (int i = 0; i < size; i++) {
          postItem.topicItems.add(list.get(i));
        }
        // One column per liker puts every shown liker in a single row.
        postItem.topicGrid.setNumColumns(postItem.topicItems.size());
        postItem.topicAdapter = new GalleryAdapter(postItem.context, postItem.imageLoader, postItem.topicItems);
        postItem.topicGrid.setAdapter(postItem.topicAdapter);
        postItem.topicGrid.setVisibility(View.VISIBLE);
      }
    }
  }
}
