package com.calnedor.dfwc.event;

/** Asks the main screen to close. */
public class FinishMainEvent {
}
