/*
 * Pairs a StatusBean item with a long timestamp; they start as null and zero.
 */
package com.calnedor.dfwc.event;

import com.calnedor.dfwc.model.StatusBean;

public class TimedItem {
    public long timestamp;
    public StatusBean item;
}
