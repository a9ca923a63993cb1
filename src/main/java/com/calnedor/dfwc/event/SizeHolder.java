/*
 * An immutable pair of int width and height, fixed at construction; no unit is set here.
 */
package com.calnedor.dfwc.event;

public class SizeHolder {
    public final int width;
    public final int height;

    public SizeHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
