/*
 * Carries one public String name that the constructor sets.
 */
package com.calnedor.dfwc.event;

public class NameHolder {
    public String name;

    public NameHolder(String name) {
        this.name = name;
    }
}
