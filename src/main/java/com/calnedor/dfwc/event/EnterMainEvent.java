package com.calnedor.dfwc.event;

/** Posted when login is done and the main screen opens. */
public class EnterMainEvent {
}
