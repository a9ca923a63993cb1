package com.calnedor.dfwc.event;

/** Posted when login through phone verification is done. */
public class LoginFinishedEvent {
}
