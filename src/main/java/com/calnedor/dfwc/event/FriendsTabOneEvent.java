package com.calnedor.dfwc.event;

/** Posted when the friends screen shows its first tab. */
public class FriendsTabOneEvent {
}
