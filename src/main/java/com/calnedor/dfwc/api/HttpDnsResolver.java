/*
 * Resolves a hostname by asking a fixed HTTP DNS endpoint, reusing DnsCache answers for just under
 * ten minutes. A new record is stored only when the endpoint's first answer is a dotted IPv4
 * literal. Any exception falls back to SystemDnsResolver, which caches its own result.
 */
package com.calnedor.dfwc.api;

import android.os.SystemClock;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class HttpDnsResolver implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        final DnsCache.DnsRecord record = DnsCache.dnsCache.get(hostname);
        if (record != null) {
            // The age limit is 10 * 60 * 1000 - 300 = 599,700 ms; a record stamped at 1,000 is
            // served until elapsedRealtime reaches 600,699, then removed so a new lookup runs.
            if (SystemClock.elapsedRealtime() - record.timestamp < 10 * 60 * 1000 - 300) {
                return record.addresses;
            } else {
                DnsCache.dnsCache.remove(hostname);
            }
        }
        HttpUrl url = new HttpUrl.Builder()
                .scheme("http")
                .host("119.29.29.29")
                .addPathSegment("d")
                .addQueryParameter("dn", hostname).build();
        SystemClock.elapsedRealtime();
        Request request = new Request.Builder().url(url).get().build();
        List<InetAddress> addressList;
        try {
            Response response = DnsCache.getClient().newCall(request).execute();
            ResponseBody responseBody = response.body();
            // Keeps only the first token when the body lists several entries separated by
            // semicolons, commas or whitespace, e.g. "a;b" yields "a".
            String ip = responseBody.string().trim().split("[;,\\s]+")[0];
            long timestamp = SystemClock.elapsedRealtime();
            // Only a dotted IPv4 string is accepted and cached; an empty or other reply goes to
            // the platform resolver and is not stored.
            if (!ip.matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b")) {
                addressList = Dns.SYSTEM.lookup(hostname);
            } else {
                // For an IP literal getAllByName only parses the text, so the list holds that
                // single address.
                InetAddress[] address = InetAddress.getAllByName(ip);
                addressList = Arrays.asList(address);
                DnsCache.DnsRecord dnsRecord = new DnsCache.DnsRecord();
                dnsRecord.addresses = addressList;
                dnsRecord.timestamp = timestamp;
                DnsCache.dnsCache.put(hostname, dnsRecord);
            }
        } catch (Exception e) {
            SystemClock.elapsedRealtime();
            addressList = DnsCache.systemDns.lookup(hostname);
        }
        return addressList;
    }
}
