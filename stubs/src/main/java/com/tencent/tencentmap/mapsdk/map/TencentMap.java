// Stand-in for Tencent raster map's TencentMap: keeps the centre and zoom the app sets.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLng;

public class TencentMap {
    LatLng center;
    int zoom;

    /** Sets the centre. */
    public void a(LatLng center) { this.center = center; }

    /** Sets the zoom level. */
    public void a(int zoom) { this.zoom = zoom; }
}
