// Stand-in for Tencent location's TencentLocation: a fix's latitude b() and longitude c().
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double b();

    double c();
}
