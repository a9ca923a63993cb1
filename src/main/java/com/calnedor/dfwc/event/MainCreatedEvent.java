package com.calnedor.dfwc.event;

/** Posted when the main screen has been created. */
public class MainCreatedEvent {
}
