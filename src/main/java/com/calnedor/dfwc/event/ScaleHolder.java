/*
 * Holds a float scale fixed at construction and read through getScale.
 */
package com.calnedor.dfwc.event;

public class ScaleHolder {
    private float scale;

    public ScaleHolder(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
