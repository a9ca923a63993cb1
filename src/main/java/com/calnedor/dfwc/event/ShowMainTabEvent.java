package com.calnedor.dfwc.event;

/** Asks the main screen to show the gathers tab. */
public class ShowMainTabEvent {
}
