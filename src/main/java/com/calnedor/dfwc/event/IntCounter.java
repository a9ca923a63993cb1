/*
 * Holds an int count fixed at construction and read only through getCount.
 */
package com.calnedor.dfwc.event;

public class IntCounter {

    public IntCounter(int count) {
        this.count = count;
    }

    private int count;

    public int getCount() {
        return count;
    }
}
