/*
 * Turns a numeric platform code into its display name: 1, 2 and 3 map to QQ, SinaWeibo and Wechat,
 * and any other code gives "unknown".
 */
package com.calnedor.dfwc.util;

public class PlatformNames
{
    public static String getPlatformName(int plat)
    {
        String platform = "unknown";

        if (plat == 1)
        {
            platform = "QQ";
        }
        
        if (plat == 2)
        {
            platform = "SinaWeibo";
        }
        
        if (plat == 3)
        {
            platform = "Wechat";
        }

        return platform;
    }
}
