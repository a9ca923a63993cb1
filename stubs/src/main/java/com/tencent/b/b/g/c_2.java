// Stand-in for the WeChat SDK's WXAPIFactory (obfuscated name).
package com.tencent.b.b.g;

import android.content.Context;

public class c_2 {
    public static a_2 a(Context context, String appId) { return new a_2(context, appId); }

    public static a_2 a(Context context, String appId, boolean checkSignature) { return new a_2(context, appId); }
}
