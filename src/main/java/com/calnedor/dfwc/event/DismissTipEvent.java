package com.calnedor.dfwc.event;

/** Asks the gather detail screen to hide its tip. */
public class DismissTipEvent {
}
