package com.calnedor.dfwc.event;

/** Posted when the settings screen closes after logout. */
public class SettingFinishEvent {
}
