/*
 * Wraps a set of Long ids, kept by reference as passed, in a package-visible field.
 */
package com.calnedor.dfwc.event;

import java.util.Set;

public class IdSetHolder {
    Set<Long> ids;

    public IdSetHolder(Set<Long> ids) {
        this.ids = ids;
    }

    public Set<Long> getIds() {
        return ids;
    }
}
