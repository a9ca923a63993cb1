/*
 * Holds an int value fixed at construction and read through getValue.
 */
package com.calnedor.dfwc.event;

public class ValueHolder {
    private int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
