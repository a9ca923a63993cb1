package com.calnedor.dfwc.event;

/** Posted when the password has been reset. */
public class PasswordResetEvent {
}
