// Stand-in for Tencent raster map's UiSettings: logo/scale positions and gesture switches, which a plain view has none of.
package com.tencent.tencentmap.mapsdk.map;

public class UiSettings {
    public void a(int position) { }

    public void b(int position) { }

    public void a(boolean enabled) { }

    public void b(boolean enabled) { }

    public void c(boolean enabled) { }

    public void d(boolean enabled) { }
}
