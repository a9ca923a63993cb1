// Stand-in for Tencent location's TencentLocationRequest: how often to locate.
package com.tencent.map.geolocation;

import com.tencent.a.a.g;

public class TencentLocationRequest {
    final g request = g.a();

    public static TencentLocationRequest create() { return new TencentLocationRequest(); }

    /** Whether a cached location may answer. */
    public TencentLocationRequest a(boolean allowCache) {
        request.a(allowCache);
        return this;
    }

    /** Interval in ms between fixes. */
    public TencentLocationRequest a(long interval) {
        request.a(interval);
        return this;
    }

    /** Request level. */
    public TencentLocationRequest a(int level) {
        request.a(level);
        return this;
    }
}
