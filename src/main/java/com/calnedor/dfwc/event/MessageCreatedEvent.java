package com.calnedor.dfwc.event;

/** Posted when a chat message has been created locally. */
public class MessageCreatedEvent {
}
