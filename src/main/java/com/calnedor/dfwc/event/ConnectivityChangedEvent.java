package com.calnedor.dfwc.event;

/** Posted when the network comes back while logged in. */
public class ConnectivityChangedEvent {
}
