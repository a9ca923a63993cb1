/*
 * Holds process-wide session state in public static fields that the request classes share, plus a
 * key string that decryptKey overwrites in place with the result of DesUtil.decrypt under three
 * AppCredentials values.
 */
package com.calnedor.dfwc.api;

import com.calnedor.dfwc.config.AppCredentials;
import com.calnedor.dfwc.util.DesUtil;

public class ApiConfig {

    public static String accessToken;
    public static String refreshToken;
    public static String hmacKey;
    public static long expiresAt;

    /**
     * AttentFriendAction and ThirdLoginCall use this as their HMAC key. It keeps its stored form
     * until decryptKey succeeds, and if decryption throws it is left unchanged.
     */
    public static String encryptedKey = "5008f644e7adc10ee7c79c13c08b8d066d60fc58cc9357b6773d3ddb599410ed57f8548892be77d32ebca5b77cb2fa0f32a1e92ab5be7c2be4fd0cf257b12ed09f52649b0d7e63428179f00b1c3abc0e";

    // Replaces the encrypted key with its decrypted form
    public static void decryptKey() {
        encryptedKey.toString();
        try {
            encryptedKey = DesUtil.decrypt(encryptedKey,
                    AppCredentials.accessKey,
                    AppCredentials.secretKey,
                    AppCredentials.signingKey);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
