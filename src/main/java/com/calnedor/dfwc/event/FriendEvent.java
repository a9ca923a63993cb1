package com.calnedor.dfwc.event;

/** A pushed friend notice as JSON; handled is set by the first screen that shows it. */
public class FriendEvent {
    public String json;
    public boolean handled;
}
