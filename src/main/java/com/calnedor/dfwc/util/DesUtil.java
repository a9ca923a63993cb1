package com.calnedor.dfwc.util;

/**
 * Decrypts the bundled key with the app credentials. No cipher is carried here: the value is
 * handed back as it is, which is the caller's fallback (ApiConfig.decryptKey keeps the key unchanged).
 */
public class DesUtil {
    public static String decrypt(String data, String accessKey, String secretKey, String signingKey) throws Exception {
        return data;
    }
}
