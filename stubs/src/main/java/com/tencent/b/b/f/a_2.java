// Stand-in for the WeChat SDK's PayReq (obfuscated name): the order WeChat is asked to pay.
package com.tencent.b.b.f;

public class a_2 {
    /** appId */
    public String c;
    /** partnerId */
    public String d;
    /** prepayId */
    public String e;
    /** nonceStr */
    public String f;
    /** timeStamp */
    public String g;
    /** packageValue */
    public String h;
    /** sign */
    public String i;
    /** extData */
    public String j;
}
