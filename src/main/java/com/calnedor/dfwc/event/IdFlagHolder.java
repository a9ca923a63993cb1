/*
 * An immutable pair of a long id and an enabled flag, both fixed by the constructor and read
 * through getters.
 */
package com.calnedor.dfwc.event;

public class IdFlagHolder {

    public boolean isEnabled() {
        return enabled;
    }

    public long getId() {
        return id;
    }

    private final long id;

    private final boolean enabled;

    public IdFlagHolder(long id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }
}
