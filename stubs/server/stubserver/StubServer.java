// Stand-in for the app's backend (stubs/server): HTTP plumbing and routing on the JDK's
// com.sun.net.httpserver. One loopback server answers every host the app names (main API, regions,
// statistics, OSS STS and objects, the CDN, download files, the privacy page); it routes by path only.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers each request in handle, run on a pool of eight daemon threads that share one Store. A
 * PUT stores the body as an object under its key. Any other request has its query and form
 * parameters and its first non-empty token header gathered into a Store.Req. It is then tried, in
 * order, against the privacy page, the STS route, Store.api (wrapped in an errno/errmsg envelope),
 * served files, placeholder PNGs and stored objects, and otherwise gets a 404.
 */
public final class StubServer {
    /** A 1x1 PNG served for seed images (static/...) and captcha pictures. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    static final String PRIVACY = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>隐私政策</title></head><body>"
            + "<h1>隐私政策</h1><p>我们仅在提供定制商品、订单配送和售后服务所必需的范围内收集和使用您的个人信息，"
            + "包括手机号、收货地址和订单信息。未经您的同意，我们不会向第三方提供您的个人信息。</p></body></html>";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with a fresh state from seed.json. */
    public static StubServer start(int port) {
        try {
            return new StubServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), new Store());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port(); }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The state, with the test API (smsCode, captchaAnswer, confirmPayment, ship, deliver, addresses, orders, ...). */
    public Store store() { return store; }
    public String smsCode(String phone) { return store.smsCode(phone); }
    public String captchaAnswer(String vckey) { return store.captchaAnswer(vckey); }
    public boolean confirmPayment(String orderId) { return store.confirmPayment(orderId); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod().toUpperCase(), path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            // Any PUT is stored without its Authorization signature being checked, unlike OSS,
            // which rejects a request whose signature does not match.
            if (method.equals("PUT")) {
                store.putObject(objectKey(path, host), body, ex.getRequestHeaders().getFirst("Content-Type"));
                ex.getResponseHeaders().set("ETag", "\"" + Store.md5(body).toUpperCase() + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()).toUpperCase());
                ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
                send(ex, 200, null, null);
                return;
            }
            Store.Req r = new Store.Req();
            form(ex.getRequestURI().getRawQuery(), r.p);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (ct == null || ct.contains("x-www-form-urlencoded"))) form(new String(body, StandardCharsets.UTF_8), r.p);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            for (String t : new String[]{ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("access_token"),
                    auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null})
                if (r.headerToken == null && t != null && !t.isEmpty()) r.headerToken = t;

            if (path.equals("ysxy.html")) { send(ex, 200, "text/html; charset=utf-8", PRIVACY.getBytes(StandardCharsets.UTF_8)); return; }
            if (path.equals("aliyun/oss/getstskey")) { sendJson(ex, JSON.toJSONString(store.sts(r))); return; }
            Object data;
            try {
                data = store.api(path, r);
            } catch (Store.ApiError e) {
                sendJson(ex, envelope(e.code, e.getMessage(), null));
                return;
            } catch (RuntimeException e) {
                e.printStackTrace();
                sendJson(ex, envelope(Store.E_PARAM, "请求参数错误", null));
                return;
            }
            if (data != Store.NOT_FOUND) { sendJson(ex, envelope(0, "", data)); return; }
            byte[] f = store.file(path);
            if (f != null) { send(ex, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/javascript", f); return; }
            if (path.startsWith("static/") || path.startsWith("captcha/") && store.captchaExists(path.substring(8).replace(".png", ""))) {
                send(ex, 200, "image/png", PNG);
                return;
            }
            String key = objectKey(path, host);
            byte[] obj = store.ossObject(key);
            if (obj != null) { send(ex, 200, store.ossType(key) == null ? "application/octet-stream" : store.ossType(key), obj); return; }
            send(ex, 404, "text/plain; charset=utf-8", ("not found: /" + path).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** Path-style "/bucket/key", or virtual-host style "/key" (bucket in the Host), or the CDN form "/key". */
    private String objectKey(String path, String host) {
        if (host.startsWith(store.bucket + ".")) return path;
        return path.startsWith(store.bucket + "/") ? path.substring(store.bucket.length() + 1) : path;
    }

    /** The envelope BaseResponseEntity parses; "data" is nested JSON (or a JSON string when store.dataAsString). */
    String envelope(int errno, String msg, Object data) {
        JSONObject e = new JSONObject(true);
        e.put("errno", errno);
        e.put("errmsg", msg == null ? "" : msg);
        if (data != null) e.put("data", !store.dataAsString ? data : data instanceof String ? data
                : JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect));
        return JSON.toJSONString(e, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b == null || b.length == 0 ? -1 : b.length);
        if (b != null && b.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    /** CRC-64/ECMA-182 as OSS reports it (x-oss-hash-crc64ecma). */
    static long crc64(byte[] b) {
        long crc = -1L;
        for (byte x : b) {
            crc ^= x & 0xff;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }
}
