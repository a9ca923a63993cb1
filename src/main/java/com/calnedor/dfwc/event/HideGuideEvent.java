package com.calnedor.dfwc.event;

/** Asks the main screen to hide its guide. */
public class HideGuideEvent {
}
