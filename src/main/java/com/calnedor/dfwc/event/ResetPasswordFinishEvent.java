package com.calnedor.dfwc.event;

/** Posted when the password reset is done; its screens close. */
public class ResetPasswordFinishEvent {
}
