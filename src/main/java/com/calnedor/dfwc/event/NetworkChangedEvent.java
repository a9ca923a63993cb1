package com.calnedor.dfwc.event;

/** Posted when the network state changes. */
public class NetworkChangedEvent {
}
