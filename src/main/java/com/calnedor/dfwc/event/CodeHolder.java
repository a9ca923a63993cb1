/*
 * Holds one public, mutable int code that the constructor sets.
 */
package com.calnedor.dfwc.event;

public class CodeHolder {
    public int code;

    public CodeHolder(int code) {
        this.code = code;
    }
}
