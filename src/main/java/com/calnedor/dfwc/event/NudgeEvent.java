/*
 * An empty class whose instances carry nothing except their own type.
 */
package com.calnedor.dfwc.event;

public class NudgeEvent {
}
