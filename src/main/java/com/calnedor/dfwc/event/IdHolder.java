/*
 * Carries one public long id that the constructor sets.
 */
package com.calnedor.dfwc.event;

public class IdHolder {
    public long id;

    public IdHolder(long id) {
        this.id = id;
    }
}
