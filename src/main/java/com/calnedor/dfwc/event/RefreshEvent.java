package com.calnedor.dfwc.event;

/** Asks the relation list to reload. */
public class RefreshEvent {
}
