package com.calnedor.dfwc.event;

/** Asks the guide screen to close. */
public class FinishEvent {
}
