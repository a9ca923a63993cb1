package com.calnedor.dfwc.event;

/** A pushed comment on a dynamic as JSON; handled is set once a screen shows it. */
public class DynamicEvent {
    public String content;
    public boolean handled;
}
