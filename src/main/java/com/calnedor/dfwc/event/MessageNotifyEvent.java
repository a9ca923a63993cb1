package com.calnedor.dfwc.event;

/**
 * Both flags default to false and message to null until set.
 */
public class MessageNotifyEvent {
    public boolean showBadge;
    public boolean playSound;
    public String message;
    /** Set by a screen that took the event. */
    public boolean handled;
    public boolean consumed;
}
