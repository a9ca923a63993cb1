package com.calnedor.dfwc.event;

/** Asks a gather list page to reload. */
public class PlaceholderP {
}
