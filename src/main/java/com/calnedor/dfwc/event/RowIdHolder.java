/*
 * Carries one public long id that the constructor sets.
 */
package com.calnedor.dfwc.event;

public class RowIdHolder {
    public long id;

    public RowIdHolder(long id) {
        this.id = id;
    }
}
