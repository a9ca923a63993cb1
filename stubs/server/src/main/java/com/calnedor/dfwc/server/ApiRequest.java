// Stands in for the app's backend: one call's form or multipart fields, files and access token.
package com.calnedor.dfwc.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ApiRequest {
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    final Map<String, String> fields = new HashMap<String, String>();
    final List<Part> files = new ArrayList<Part>();
    final String accessToken;
    /** http://host:port as the client reached the server: the start of the URLs handed out. */
    final String base;

    static final class Part {
        String fileName;
        String type;
        byte[] data;
    }

    ApiRequest(HttpExchange exchange) throws IOException {
        Headers headers = exchange.getRequestHeaders();
        accessToken = headers.getFirst("accesstoken");
        String host = headers.getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        parseForm(exchange.getRequestURI().getRawQuery());
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        String type = headers.getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
            parseMultipart(buffer.toByteArray(), ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
        } else {
            parseForm(new String(buffer.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            fields.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, byte[] delimiter) {
        byte[] blank = {'\r', '\n', '\r', '\n'};
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = NAME.matcher(head);
            Matcher fileName = FILE_NAME.matcher(head);
            if (fileName.find()) {
                Part part = new Part();
                part.fileName = fileName.group(1);
                Matcher type = TYPE.matcher(head);
                part.type = type.find() ? type.group(1).trim() : "application/octet-stream";
                part.data = data;
                files.add(part);
            } else if (name.find()) {
                fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] body, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= body.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (body[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    String get(String name) {
        return fields.get(name);
    }

    /** A field that must not be empty (10019 otherwise). */
    String need(String name) {
        String value = fields.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(10019);
        }
        return value;
    }

    /**
     * For the calls sent with the accesstoken header: the session of a live token (10026 without
     * one, 10043 unknown, 10042 expired), and v checked against its hmackey over the named fields
     * in order, then rand.
     */
    Session auth(Store store, String... signed) {
        if (accessToken == null || accessToken.isEmpty()) {
            throw new ApiError(10026);
        }
        Session session = store.byAccess.get(accessToken);
        if (session == null) {
            throw new ApiError(10043);
        }
        if (System.currentTimeMillis() > store.expires.get(accessToken)) {
            throw new ApiError(10042);
        }
        checkSign(session.hmacKey, signed);
        return session;
    }

    /** 10006 unless v is the HMAC of the named fields (a missing one counts as "null") and rand. */
    void checkSign(String key, String... signed) {
        StringBuilder text = new StringBuilder();
        for (String name : signed) {
            text.append(fields.get(name));
        }
        text.append(fields.get("rand"));
        if (!Store.hmac(text.toString(), key).equals(fields.get("v"))) {
            throw new ApiError(10006);
        }
    }

    /** The session's own account, which the named id field must name (10006 otherwise). */
    Account self(Session session, String idField) {
        if (!String.valueOf(session.account.userId).equals(fields.get(idField))) {
            throw new ApiError(10006);
        }
        return session.account;
    }
}
