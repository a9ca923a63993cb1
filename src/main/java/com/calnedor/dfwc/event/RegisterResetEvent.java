package com.calnedor.dfwc.event;

/** Asks the first register screen to clear its input and close. */
public class RegisterResetEvent {
}
