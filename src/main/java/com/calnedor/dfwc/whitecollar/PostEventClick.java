/*
 * On a click, posts a new FollowViewClickEvent on the default EventBus. The clicked view and the
 * stored follow reference are not used.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.calnedor.dfwc.event.FollowViewClickEvent;

class PostEventClick implements View.OnClickListener {
    final WhiteWcFollow follow;

    PostEventClick(WhiteWcFollow follow) {this.follow = follow;}

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new FollowViewClickEvent());
    }
}
