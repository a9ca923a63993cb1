// Stand-in for Tencent raster map's LatLng: a latitude/longitude pair.
package com.tencent.mapsdk.raster.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
