/*
 * Carries one public long time set at construction; no unit is fixed here.
 */
package com.calnedor.dfwc.event;

public class TimeHolder {
    public long time;

    public TimeHolder(long time) {
        this.time = time;
    }
}
