/*
 * Computes HMAC-SHA256 of a string and renders the 32-byte digest as 64 lowercase hex characters;
 * toHex also works on its own for any byte array.
 */
package com.calnedor.dfwc.util;

import com.crashlytics.android.Crashlytics;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils
{
    /**
     * Both value and key are encoded as UTF-8; any failure is printed, logged to Crashlytics along
     * with the value, and yields null.
     */
    public static String hmacSha256(String value, String key)
    {
        String str = null;
        try
        {
            Key KEY = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");//取得密钥  
            Mac mac = Mac.getInstance("HmacSHA256");  
            mac.init(KEY);
            byte[]bt= mac.doFinal(value.getBytes("UTF-8"));
            str = toHex(bt);
        } catch (Exception ex)
        {
            ex.printStackTrace();
            Crashlytics.log("data "+ value);
            Crashlytics.logException(ex);
        }
        return str;
    }
    
    protected static final char[] hexDigits  = { '0' , '1' , '2' , '3' , '4' , '5' , '6' , '7' , '8' , '9' , 'a' , 'b' , 'c' , 'd' , 'e' , 'f' }; 

    public static String toHex(byte[] bytes)
    {
        final char[] buf = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes)
        {
            // Masking drops sign extension: byte 0xA3 is -93, masked to 163, high nibble 10 gives
            // 'a', low nibble 3 gives '3', so "a3".
            int bt = b & 0xFF;
            buf[index++] = hexDigits[bt >>> 4];
            buf[index++] = hexDigits[bt & 0xF];
        }
        return new String(buf);
    }
}
