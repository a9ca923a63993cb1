/*
 * Three public, mutable static strings holding an access key, a secret key and a signing key.
 */
package com.calnedor.dfwc.config;

public class AppCredentials {

    public static String accessKey = "YOUR_ACCESS_KEY";

    public static String secretKey = "YOUR_SECRET_KEY";

    public static String signingKey = "YOUR_SIGNING_KEY";
}
