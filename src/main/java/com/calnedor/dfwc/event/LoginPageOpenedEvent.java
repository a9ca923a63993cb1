package com.calnedor.dfwc.event;

/** Posted when the login page opens. */
public class LoginPageOpenedEvent {
}
