// Stands in for the app's backend: a small HTTP server whose state is held in memory.
package com.calnedor.dfwc.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers the app's calls under /api/v2/ and /app/v2/ (the same endpoints under both) and serves
 * uploads and the update APK under /files/. Listens on the loopback address only. Token lifetimes
 * come from the constructor or the system properties dfwc.server.accessTtl and
 * dfwc.server.refreshTtl (seconds).
 */
public class DfwcServer implements HttpHandler {
    final Store store;
    private final Map<String, EndpointGroup> routes = new HashMap<String, EndpointGroup>();
    private final int port;
    private HttpServer http;

    /** port 0 takes a free port; getPort() tells which. */
    public DfwcServer(int port) {
        this(port, Long.getLong("dfwc.server.accessTtl", 7200L), Long.getLong("dfwc.server.refreshTtl", 2592000L));
    }

    public DfwcServer(int port, long accessTtlSeconds, long refreshTtlSeconds) {
        this.port = port;
        store = new Store(accessTtlSeconds, refreshTtlSeconds);
        add(new AccountEndpoints(store));
        add(new DeviceEndpoints(store));
        add(new UploadEndpoints(store));
        add(new GatherEndpoints(store));
        add(new DynamicEndpoints(store));
        add(new PeopleEndpoints(store));
        add(new ChatEndpoints(store));
        add(new MoneyEndpoints(store));
    }

    private void add(EndpointGroup group) {
        for (String path : group.paths()) {
            routes.put(path, group);
        }
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
        http.start();
        log("listening on " + getBaseUrl());
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the setting dfwc.server. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The SMS code last made for this phone (printed instead of sent) while it is valid, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCode(mobile);
        }
    }

    /** Offers this APK as the update to clients older than versionCode (getAppUrl). */
    public void setUpdate(int versionCode, byte[] apk, String newFeatures, String writeBy) {
        synchronized (store) {
            store.updateVersion = versionCode;
            store.updateFile = "dfwc-" + versionCode + ".apk";
            store.files.put(store.updateFile, new Store.Blob(apk, "application/vnd.android.package-archive"));
            store.newFeatures = newFeatures;
            store.writeBy = writeBy;
        }
    }

    /** For a test: marks the order (its out_trade_no) paid, as the pay provider would. False if unknown or already paid. */
    public boolean markOrderPaid(String orderId) {
        synchronized (store) {
            return MoneyEndpoints.markPaid(store, orderId);
        }
    }

    static void log(String line) {
        System.out.println("[dfwc-server] " + line);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Store.Blob blob;
                synchronized (store) {
                    blob = store.files.get(path.substring(7));
                }
                if (blob == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, blob.type, blob.data);
                }
                return;
            }
            String name = path.startsWith("/api/v2/") || path.startsWith("/app/v2/") ? path.substring(8) : "";
            EndpointGroup group = routes.get(name);
            if (group == null) {
                log(path + " -> 404");
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            ApiRequest request = new ApiRequest(exchange);
            JSONObject out;
            try {
                synchronized (store) {
                    out = group.handle(name, request);
                }
                out.put("code", 200);
                out.put("success", true);
            } catch (ApiError e) {
                out = e.extra != null ? e.extra : new JSONObject();
                out.put("code", e.code);
                out.put("success", false);
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = new JSONObject();
                out.put("code", 10007);
                out.put("success", false);
            }
            log(path + " -> " + out.get("code"));
            send(exchange, 200, "application/json;charset=UTF-8", JSON.toJSONBytes(out, SerializerFeature.DisableCircularReferenceDetect));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
    }

    /**
     * Starts the server on the port given (8080 without one). With the system properties
     * dfwc.server.apk (a file) and dfwc.server.apkVersion it offers that APK as the update.
     */
    public static void main(String[] args) throws IOException {
        DfwcServer server = new DfwcServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        String apk = System.getProperty("dfwc.server.apk");
        if (apk != null) {
            server.setUpdate(Integer.getInteger("dfwc.server.apkVersion", 1), Files.readAllBytes(Paths.get(apk)), "发现新版本", "");
        }
        server.start();
    }
}
