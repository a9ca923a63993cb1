package com.calnedor.dfwc.event;

/** Asks the main screen to show the people tab. */
public class ShowInterflowTabEvent {
}
