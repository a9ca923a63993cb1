// Stand-in for Tencent location's TencentLocationRequest (obfuscated name): how often to locate.
package com.tencent.a.a;

public class g {
    long interval = 5000;

    public static g a() { return new g(); }

    /** Interval in ms between fixes. */
    public g a(long interval) {
        this.interval = interval;
        return this;
    }

    /** Request level (how much address detail); Android gives coordinates at every level. */
    public g a(int level) { return this; }

    /** Whether a cached location may answer; the last known location always answers first. */
    public g a(boolean allowCache) { return this; }
}
