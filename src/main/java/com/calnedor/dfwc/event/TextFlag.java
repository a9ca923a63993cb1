/*
 * Pairs a boolean flag with a String text; they start as false and null.
 */
package com.calnedor.dfwc.event;

public class TextFlag {
    public boolean flag;
    public String text;
}
