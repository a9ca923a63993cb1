package com.calnedor.dfwc.event;

/** Asks the service to send the device info. */
public class DeviceInfoSyncEvent {
}
