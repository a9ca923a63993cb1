package com.calnedor.dfwc.event;

/** Posted when the friends screen shows its second tab. */
public class FriendsTabTwoEvent {
}
