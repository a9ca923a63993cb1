package com.calnedor.dfwc.event;

/** Posted when the guide's button is tapped. */
public class GuideButtonClickEvent {
}
