package com.calnedor.dfwc.event;

/** Asks the gather list to clear its item states. */
public class ClearStateEvent {
}
