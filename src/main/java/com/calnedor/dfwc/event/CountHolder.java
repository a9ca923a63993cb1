/*
 * Holds a public int count that starts at zero, since no constructor sets it.
 */
package com.calnedor.dfwc.event;

public class CountHolder {
    public int count;
}
