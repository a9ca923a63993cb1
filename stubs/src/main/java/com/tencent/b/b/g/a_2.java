// Stand-in for the WeChat SDK's IWXAPI (obfuscated name): billing stand-in, a pay request never completes as paid.
package com.tencent.b.b.g;

public class a_2 {
    a_2(String appId) { }

    /** registerApp */
    public boolean a(String appId) { return true; }

    /** sendReq: there is no WeChat client here, so the pay request is not sent and nothing is paid. */
    public boolean a(com.tencent.b.b.f.a_2 payReq) { return false; }
}
