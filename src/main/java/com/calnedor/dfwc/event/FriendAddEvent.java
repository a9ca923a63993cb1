package com.calnedor.dfwc.event;

import com.calnedor.dfwc.model.UserSlotInfo;

/** A new follower to put at the top of the "关注我的" list. */
public class FriendAddEvent {
    public UserSlotInfo friendInfo;
}
