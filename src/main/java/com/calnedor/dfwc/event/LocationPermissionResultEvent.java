package com.calnedor.dfwc.event;

/** Posted once the location permission has been answered. */
public class LocationPermissionResultEvent {
}
