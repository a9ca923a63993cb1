/*
 * Resolves through the platform resolver and records each successful answer in DnsCache with its
 * elapsedRealtime stamp, so HttpDnsResolver can reuse it until the record ages out; the lookup
 * duration is logged at debug level.
 */
package com.calnedor.dfwc.api;

import android.os.SystemClock;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

final class SystemDnsResolver implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        long start = SystemClock.elapsedRealtime();
        // A failure throws here, before anything is cached.
        List<InetAddress> addressList = Dns.SYSTEM.lookup(hostname);
        long timestamp = SystemClock.elapsedRealtime();
        DnsCache.DnsRecord dnsRecord = new DnsCache.DnsRecord();
        dnsRecord.addresses = addressList;
        dnsRecord.timestamp = timestamp;
        DnsCache.dnsCache.put(hostname, dnsRecord);
        Log.d("defaultdns result", " time " + (timestamp - start));
        return addressList;
    }
}
