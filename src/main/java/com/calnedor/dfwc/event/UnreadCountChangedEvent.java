package com.calnedor.dfwc.event;

/** Posted when the unread message count changes. */
public class UnreadCountChangedEvent {
}
