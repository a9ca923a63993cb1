package com.calnedor.dfwc.event;

/** Posted when the user's profile has changed. */
public class UserInfoChangedEvent {
}
