package com.calnedor.dfwc.event;

/** Posted when the add-dynamic tip is tapped. */
public class AddDynamicTipClickEvent {
}
