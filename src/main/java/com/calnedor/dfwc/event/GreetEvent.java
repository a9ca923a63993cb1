package com.calnedor.dfwc.event;

/** A pushed greeting as JSON and whether it was read; handled is set once a screen shows it. */
public class GreetEvent {
    public String json;
    public boolean isRead;
    public boolean handled;
}
