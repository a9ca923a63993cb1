// Stand-in for Tencent location's TencentLocationManager (obfuscated name): hands on to Android's LocationManager.
package com.tencent.a.a;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class e_2 {
    private static e_2 instance;
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<d_2, LocationListener> listeners = new HashMap<d_2, LocationListener>();

    private e_2(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized e_2 a(Context context) {
        if (instance == null) {
            instance = new e_2(context.getApplicationContext());
        }
        return instance;
    }

    /** Coordinate type; Android's coordinates are passed on as they are. */
    public void a(int coordinateType) { }

    /** Starts fixes for the listener: the last known location first, then updates every interval. */
    public void a(g request, final d_2 listener) {
        a(listener);
        String provider = null;
        for (String name : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager != null && manager.isProviderEnabled(name)) {
                provider = name;
                break;
            }
        }
        if (provider == null) {
            post(listener, null, 404, "no location provider enabled");
            return;
        }
        LocationListener forward = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) { listener.a(new c_2(context, location), 0, "OK"); }

            @Override
            public void onStatusChanged(String name, int status, Bundle extras) { listener.a(name, status, ""); }

            @Override
            public void onProviderEnabled(String name) { listener.a(name, 1, "enabled"); }

            @Override
            public void onProviderDisabled(String name) { listener.a(name, 0, "disabled"); }
        };
        try {
            Location last = manager.getLastKnownLocation(provider);
            manager.requestLocationUpdates(provider, request.interval, 0, forward, Looper.getMainLooper());
            listeners.put(listener, forward);
            if (last != null) {
                post(listener, new c_2(context, last), 0, "OK");
            }
        } catch (SecurityException e) {
            post(listener, null, 1, "location permission denied");
        }
    }

    /** Stops fixes for the listener. */
    public void a(d_2 listener) {
        LocationListener forward = listeners.remove(listener);
        if (forward != null) {
            manager.removeUpdates(forward);
        }
    }

    private void post(final d_2 listener, final c_2 location, final int error, final String reason) {
        handler.post(new Runnable() {
            @Override
            public void run() { listener.a(location, error, reason); }
        });
    }
}
