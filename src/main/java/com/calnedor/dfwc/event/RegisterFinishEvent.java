package com.calnedor.dfwc.event;

/** Posted when registration is done; the register screens close. */
public class RegisterFinishEvent {
}
