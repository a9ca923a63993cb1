// Stand-in for the WeChat SDK's PayResp (obfuscated name): WeChat's answer to a pay request.
package com.tencent.b.b.f;

public class b_2 {
    /** errCode: 0 paid, -1 failed, -2 cancelled by the user */
    public int a;
}
