// Stand-in for the WeChat SDK's IWXAPIEventHandler (obfuscated name): what IWXAPI.handleIntent hands WeChat's answer to.
package com.tencent.b.b.g;

public interface b_2 {
    /** onResp */
    void a(com.tencent.b.b.f.b_2 resp);
}
