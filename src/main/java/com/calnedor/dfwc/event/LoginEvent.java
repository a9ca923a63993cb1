package com.calnedor.dfwc.event;

/** Posted when the user has logged in. */
public class LoginEvent {
}
