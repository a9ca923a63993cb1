package com.calnedor.dfwc.event;

/** Asks the session list to refresh. */
public class MessageListRefreshEvent {
}
