// Stand-in for Tencent location's TencentLocation (obfuscated name): an Android Location fix.
package com.tencent.a.a;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.tencent.map.geolocation.TencentLocation;

import java.io.IOException;
import java.util.List;

public class c_2 implements TencentLocation {
    private final Context context;
    private final Location location;

    c_2(Context context, Location location) {
        this.context = context;
        this.location = location;
    }

    @Override
    public double b() { return location.getLatitude(); }

    @Override
    public double c() { return location.getLongitude(); }

    /** City name from Android's Geocoder, or "" when it has none. */
    public String e() {
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(b(), c(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getLocality() != null) {
                    return found.get(0).getLocality();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
