/*
 * Bundles a name with enabled and visible flags, which start as null, false and false.
 */
package com.calnedor.dfwc.event;

public class FlagsHolder {
    public String name;
    public boolean enabled;
    public boolean visible;
}
