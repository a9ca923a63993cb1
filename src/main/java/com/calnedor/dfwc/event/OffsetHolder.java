/*
 * Carries one public long offset that the constructor sets.
 */
package com.calnedor.dfwc.event;

public class OffsetHolder {
    public long offset;

    public OffsetHolder(long offset) {
        this.offset = offset;
    }
}
