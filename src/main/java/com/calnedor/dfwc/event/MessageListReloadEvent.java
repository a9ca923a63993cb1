package com.calnedor.dfwc.event;

/** Asks the session list to reload from the store. */
public class MessageListReloadEvent {
}
