package com.calnedor.dfwc.event;

/** Asks the gather list to reload. */
public class RefreshRequestEvent {
}
