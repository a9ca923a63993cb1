package com.calnedor.dfwc.event;

/** Posted when sending a chat message has finished. */
public class SendFinishedEvent {
}
