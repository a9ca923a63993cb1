package com.calnedor.dfwc.event;

/** Asks the session list to update its unread counts. */
public class MessageListUnreadEvent {
}
