package com.calnedor.dfwc.event;

/** Posted when the chat thread list has been synced. */
public class ThreadListSyncedEvent {
}
