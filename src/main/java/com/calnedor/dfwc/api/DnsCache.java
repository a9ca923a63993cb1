/*
 * Holds the hostname-to-address cache shared by HttpDnsResolver and SystemDnsResolver, one
 * instance of each as Dns objects, and the lazily built OkHttpClient that HttpDnsResolver uses to
 * send its lookup requests.
 */
package com.calnedor.dfwc.api;

import com.calnedor.dfwc.DFWCApplication;

import java.io.File;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class DnsCache {

    static HashMap<String, DnsRecord> dnsCache = new HashMap<>();

    public static Dns httpDns = new HttpDnsResolver();
    public static Dns systemDns = new SystemDnsResolver();

    private static OkHttpClient client;

    /**
     * Synchronized so the client is created only once; its response cache is 5 * 1024 * 1024 =
     * 5,242,880 bytes in an "httpdns" folder of the external cache directory.
     */
    static synchronized OkHttpClient getClient() {
        if (client == null) {
            File cacheDir = DFWCApplication.getInstance().getExternalCacheDir();
            client = new OkHttpClient.Builder().addNetworkInterceptor(new DnsNetworkInterceptor()).cache(
                    new Cache(new File(cacheDir, "httpdns"), 5 * 1024 * 1024)).build();
        }
        return client;
    }

    static class DnsRecord {
        public List<InetAddress> addresses;
        /**
         * Milliseconds from SystemClock.elapsedRealtime(), compared against the same clock when
         * the record is read back.
         */
        public long timestamp;
    }

}
