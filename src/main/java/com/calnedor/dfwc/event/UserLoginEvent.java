package com.calnedor.dfwc.event;

/** Posted when a user logs in; the service starts syncing. */
public class UserLoginEvent {
}
