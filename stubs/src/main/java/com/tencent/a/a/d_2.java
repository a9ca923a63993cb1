// Stand-in for Tencent location's TencentLocationListener (obfuscated name): location and status callbacks.
package com.tencent.a.a;

public interface d_2 {
    /** A location fix; error 0 means OK. */
    void a(c_2 location, int error, String reason);

    /** A provider's status changed. */
    void a(String name, int status, String desc);
}
