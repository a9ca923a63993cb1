// Stand-in for Tencent location's TencentLocationManager: hands on to Android's LocationManager (through com.tencent.a.a.e_2).
package com.tencent.map.geolocation;

import android.content.Context;

import com.tencent.a.a.c_2;
import com.tencent.a.a.d_2;
import com.tencent.a.a.e_2;

import java.util.HashMap;

public class TencentLocationManager {
    private final e_2 manager;
    private final HashMap<TencentLocationListener, d_2> listeners = new HashMap<TencentLocationListener, d_2>();

    private TencentLocationManager(e_2 manager) { this.manager = manager; }

    /**
     * Each call builds a new manager here, so a listener registered through one is unknown to
     * another; the Tencent SDK's getInstance returns one shared instance.
     */
    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(e_2.a(context));
    }

    /** Coordinate type. */
    public void a(int coordinateType) { manager.a(coordinateType); }

    public void requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        d_2 forward = new d_2() {
            @Override
            public void a(c_2 location, int error, String reason) { listener.onLocationChanged(location, error, reason); }

            @Override
            public void a(String name, int status, String desc) { listener.onStatusUpdate(name, status, desc); }
        };
        listeners.put(listener, forward);
        manager.a(request.request, forward);
    }

    public void removeUpdates(TencentLocationListener listener) {
        d_2 forward = listeners.remove(listener);
        if (forward != null) {
            manager.a(forward);
        }
    }
}
