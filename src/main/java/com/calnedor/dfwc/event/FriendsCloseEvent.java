package com.calnedor.dfwc.event;

/** Asks the friends screen to close; type tells which way (1 or 2). */
public class FriendsCloseEvent {
    public int type;
}
