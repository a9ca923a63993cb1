/*
 * Carries one public long duration set at construction; no unit is fixed here.
 */
package com.calnedor.dfwc.event;

public class DurationHolder {
    public long duration;

    public DurationHolder(long duration) {
        this.duration = duration;
    }
}
