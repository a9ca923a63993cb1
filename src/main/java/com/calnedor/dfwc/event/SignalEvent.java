/*
 * An empty class, so an instance carries no data beyond its type.
 */
package com.calnedor.dfwc.event;

public class SignalEvent {
}
