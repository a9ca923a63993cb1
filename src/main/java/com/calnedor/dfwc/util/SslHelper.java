/*
 * Turns X.509 certificate streams, plus an optional BKS client key store, into a TLS socket
 * factory and the trust manager behind it, returned together in SslSocketConfig. The trust store
 * is built in memory from only the given certificates, so a server chain must lead to one of them.
 * Key managers are added only when both the key store stream and the password are given. Any I/O
 * or security failure comes out as an IllegalStateException wrapping the cause.
 */
package com.calnedor.dfwc.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds an SSL socket factory that trusts only the given certificates, with an optional client
 * key store (BKS) and its password.
 */
public class SslHelper {
    /**
     * Keeps the trust manager next to the factory so callers that need both get the same instance
     * the context was built with.
     */
    public static class SslSocketConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    public static SslSocketConfig createSslConfig(InputStream keyStoreInput, String password, InputStream[] certificates) {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty store, which must happen before entries can be set.
            trustStore.load(null);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            for (int i = 0; i < certificates.length; i++) {
                // Aliases are the array indices "0", "1" and so on, so each certificate gets its
                // own entry; each stream is closed once read, so callers cannot reuse it, and an
                // empty array leaves the store with no trusted certificates.
                trustStore.setCertificateEntry(Integer.toString(i), certificateFactory.generateCertificate(certificates[i]));
                certificates[i].close();
            }
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustFactory.init(trustStore);
            KeyManager[] keyManagers = null;
            if (keyStoreInput != null && password != null) {
                KeyStore clientStore = KeyStore.getInstance("BKS");
                clientStore.load(keyStoreInput, password.toCharArray());
                KeyManagerFactory keyFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyFactory.init(clientStore, password.toCharArray());
                keyManagers = keyFactory.getKeyManagers();
            }
            SslSocketConfig config = new SslSocketConfig();
            // The first trust manager from the default factory is cast to the X509 type that both
            // the context and the returned config use.
            config.trustManager = (X509TrustManager) trustFactory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            // A null key manager array means no client certificate is offered; a null SecureRandom
            // lets the context pick its default.
            context.init(keyManagers, new X509TrustManager[]{config.trustManager}, null);
            config.socketFactory = context.getSocketFactory();
            return config;
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
