/*
 * Action button handler: once user info is loaded, a tap calls confirmUnlike for an already liked
 * user and likeUser otherwise.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class BottomActionClickListener implements View.OnClickListener {
  final UserMatchCheckActivity activity;

  BottomActionClickListener(UserMatchCheckActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Taps made before user info arrives do nothing.
    if (activity.userInfo != null) { //需要保证 userInfo 拿到

    } else return;

    if (activity.isAnonymousLiked()) { //如果已经喜欢过
      activity.confirmUnlike(); //解除匹配
    } else { //匹配喜欢
      activity.likeUser();
    }
  }
}
