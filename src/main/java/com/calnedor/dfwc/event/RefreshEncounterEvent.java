package com.calnedor.dfwc.event;

/** Asks the encounter page to reload. */
public class RefreshEncounterEvent {
}
