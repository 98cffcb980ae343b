// Stand-in for the vendor's REST API server (/api/v1/), which can't be had here. It serves the
// app's calls (auth, info, peer, report) over HTTPS on localhost from the state it builds up out
// of what callers send, and records every request for tests. JDK, Conscrypt, and the app's Moshi
// and OkHttp for JSON and multipart bodies.
package com.welribex.stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

public final class ApiStub {
    /** One received request; path includes "?query" when there was one. */
    public record Recorded(String method, String path, Map<String, String> headers, byte[] rawBody, String body) {}

    private record Reply(int status, Object body) {}

    private static final class Account {
        final String peerId;
        long upload, download, connectedAtMs;
        BigDecimal balance = new BigDecimal("0.00");
        Account(String email) { peerId = UUID.nameUUIDFromBytes(("peer:" + email).getBytes(StandardCharsets.UTF_8)).toString(); }
    }

    private static final class Conn {
        final String email, auth;
        long lastNanos;
        int interval;
        Conn(String email, String auth) { this.email = email; this.auth = auth; }
    }

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final String ALNUM = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
    private final SecureRandom rnd = new SecureRandom();
    private final HttpsServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String master;
    private final Map<String, String> passwords = new HashMap<>();     // email -> password
    private final Map<String, Account> accounts = new HashMap<>();     // email -> state
    private final Map<String, String> tokens = new LinkedHashMap<>();  // token -> email, oldest first
    private final Map<String, Integer> failures = new HashMap<>();     // email -> failed logins
    private final Map<String, String> captchas = new HashMap<>();      // captcha id -> text
    private final Map<String, Conn> conns = new HashMap<>();           // connect id -> connection
    private final Map<String, long[]> freshConnects = new HashMap<>(); // token -> {nanos, interval}
    private final List<Recorded> requests = new ArrayList<>();
    private final List<Map<String, String>> userReports = new ArrayList<>(), crashReports = new ArrayList<>();
    private volatile String latest = "v2.3.2";
    private volatile int interval = 60;

    private ApiStub(int port, String masterHostPort) throws Exception {
        master = masterHostPort;
        Path file = Path.of(System.getProperty("stub.accounts", "stubs/accounts.txt"));
        if (Files.isReadable(file)) {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                int c = line.indexOf(':');
                if (!line.isBlank() && !line.trim().startsWith("#") && c > 0)
                    passwords.put(line.substring(0, c).trim().toLowerCase(Locale.ROOT), line.substring(c + 1).trim());
            }
        } else System.err.println("ApiStub: no accounts file at " + file.toAbsolutePath() + " (set -Dstub.accounts)");
        SSLContext ctx = Support.serverContext();
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx) {
            @Override public void configure(HttpsParameters p) {
                SSLParameters sp = getSSLContext().getDefaultSSLParameters();
                sp.setProtocols(new String[]{"TLSv1.3", "TLSv1.2"});
                p.setSSLParameters(sp);
            }
        });
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts HTTPS on localhost at port (0 = any free port); masterHostPort is handed out as android.master. */
    public static ApiStub start(int port, String masterHostPort) throws Exception {
        System.setProperty("java.awt.headless", "true"); // captcha drawing needs no display
        trustLocalhost();
        return new ApiStub(port, masterHostPort);
    }

    /** Creates target/stub-tls/ keystore + truststore if missing and makes the JVM's default trust use it. */
    public static void trustLocalhost() throws Exception { Support.ensureTls(); }

    public String url() { return "https://localhost:" + port() + "/api/v1/"; }
    public int port() { return server.getAddress().getPort(); }
    public void stop() { server.stop(0); pool.shutdownNow(); }

    public synchronized List<Recorded> requests() { return List.copyOf(requests); }
    public synchronized List<Map<String, String>> userReports() { return List.copyOf(userReports); }
    public synchronized List<Map<String, String>> crashReports() { return List.copyOf(crashReports); }
    public void setLatestVersion(String v) { latest = v; }
    public void setCheckIntervalSec(int s) { interval = s; }
    public synchronized String captchaAnswer(String id) { return captchas.get(id); }
    public synchronized String tokenOf(String email) {
        String e = email == null ? "" : email.trim().toLowerCase(Locale.ROOT), found = null;
        for (Map.Entry<String, String> t : tokens.entrySet()) if (t.getValue().equals(e)) found = t.getKey();
        return found;
    }

    public static void main(String[] args) throws Exception {
        ApiStub s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443, args.length > 1 ? args[1] : "localhost:7070");
        System.out.println(s.url());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) {
        try {
            Map<String, String> h = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> h.putIfAbsent(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            byte[] raw = ex.getRequestBody().readAllBytes(), body = raw;
            if (h.getOrDefault("content-encoding", "").toLowerCase(Locale.ROOT).contains("gzip")) {
                try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(raw))) { body = in.readAllBytes(); }
                catch (IOException e) { body = null; }
            }
            String rawPath = ex.getRequestURI().getRawPath(), rawQuery = ex.getRequestURI().getRawQuery();
            String text = body == null ? "" : new String(body, StandardCharsets.UTF_8);
            synchronized (this) {
                requests.add(new Recorded(ex.getRequestMethod(), rawPath + (rawQuery == null ? "" : "?" + rawQuery),
                        Collections.unmodifiableMap(h), raw, text));
            }
            Reply r;
            try {
                if (body == null) r = error(400, "Body is not valid gzip");
                else if (!rawPath.startsWith("/api/v1/")) r = error(404, "Not found");
                else r = route(ex.getRequestMethod(), rawPath.substring(8), query(rawQuery), h, text, body);
            } catch (IllegalArgumentException e) {
                r = error(400, "Malformed request: " + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                r = error(500, "Internal error: " + e);
            }
            byte[] out = JSON.toJson(r.body).getBytes(StandardCharsets.UTF_8);
            synchronized (this) { // per-account traffic: bytes the account sent / was sent through this API
                String email = tokens.get(h.getOrDefault("x-api-key", ""));
                if (email != null) { Account a = account(email); a.upload += raw.length; a.download += out.length; }
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(r.status, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            String k = e < 0 ? kv : kv.substring(0, e), v = e < 0 ? "" : kv.substring(e + 1);
            q.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(String text) {
        Object value;
        try {
            value = JSON.fromJson(text);
        } catch (IOException | JsonDataException e) {
            throw new IllegalArgumentException("JSON: " + e.getMessage());
        }
        if (value instanceof Map<?, ?> m) return (Map<String, Object>) m;
        throw new IllegalArgumentException("JSON object expected");
    }

    private static Reply ok(Object body) { return new Reply(200, body); }
    private static Reply error(int code, String msg) { return error(code, msg, List.of()); }
    private static Reply error(int code, String msg, List<?> details) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code); m.put("message", msg); m.put("details", details);
        return new Reply(code, m);
    }
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private Reply route(String method, String p, Map<String, String> q, Map<String, String> h, String text, byte[] body) throws Exception {
        switch (method + " " + p) {
            case "POST auth/login": return login(obj(text));
            case "GET auth/captcha": return captcha(q);
            case "POST auth/logout": synchronized (this) { tokens.remove(h.getOrDefault("x-api-key", "")); } return ok(Map.of());
            case "GET info/updates": return updates(q);
            case "GET peer/info": return peerInfo(h);
            case "POST peer/connect": return connect(h, obj(text));
            case "POST report/user": case "POST report/crash": return report(p.endsWith("user"), h.get("content-type"), body);
            default: return error(404, "Not found: " + method + " /api/v1/" + p);
        }
    }

    // ---- endpoints ----

    private String random(int n) {
        StringBuilder b = new StringBuilder(n);
        for (int i = 0; i < n; i++) b.append(ALNUM.charAt(rnd.nextInt(ALNUM.length())));
        return b.toString();
    }

    private Account account(String email) { return accounts.computeIfAbsent(email, Account::new); }

    private String issueToken(String email) {
        String t = random(40);
        tokens.put(t, email);
        account(email);
        return t;
    }

    private synchronized Reply login(Map<String, Object> b) {
        String type = Support.str(b, "type"), email = Support.str(b, "email").trim().toLowerCase(Locale.ROOT);
        if (type.equals("TYPE_GOOGLE")) {
            if (Support.str(b, "auth_token").isEmpty()) return error(401, "Invalid Google auth token");
            if (email.isEmpty()) return error(400, "E-mail is required");
            return ok(map("token", issueToken(email)));
        }
        if (!type.equals("TYPE_PASSWORD")) return error(400, "Unsupported login type: " + type);
        boolean captchaOk = false;
        if (b.get("captcha") instanceof Map<?, ?> c) { // single use: any presented id is consumed
            String want = captchas.remove(String.valueOf(c.get("id")));
            captchaOk = want != null && c.get("answer") != null && want.equalsIgnoreCase(c.get("answer").toString().trim());
        }
        if (failures.getOrDefault(email, 0) >= 3 && !captchaOk) return error(428, "Captcha required");
        String pw = passwords.get(email);
        if (email.isEmpty() || pw == null || !pw.equals(Support.str(b, "password"))) {
            failures.merge(email, 1, Integer::sum);
            return error(401, "Invalid e-mail or password");
        }
        failures.remove(email);
        return ok(map("token", issueToken(email)));
    }

    private static int dim(Map<String, String> q, String k) {
        try {
            int v = Integer.parseInt(q.getOrDefault(k, ""));
            if (v >= 1 && v <= 4096) return v;
        } catch (NumberFormatException ignored) { }
        throw new IllegalArgumentException(k + " must be an integer 1..4096");
    }

    private Reply captcha(Map<String, String> q) throws Exception {
        int w = dim(q, "width"), h = dim(q, "height");
        String text = random(5), id = UUID.randomUUID().toString();
        byte[] jpeg = Support.captchaJpeg(text, w, h, rnd);
        synchronized (this) { captchas.put(id, text); }
        return ok(map("id", id, "image_jpeg", Base64.getEncoder().encodeToString(jpeg)));
    }

    /** "v2.3.10" -> [2,3,10]; null if not dotted numbers. */
    private static int[] version(String v) {
        String s = v.trim().replaceFirst("^[vV]", "");
        if (!s.matches("\\d+(\\.\\d+)*")) return null;
        return Arrays.stream(s.split("\\.")).mapToInt(Integer::parseInt).toArray();
    }

    private Reply updates(Map<String, String> q) {
        String type = q.get("type"), ver = q.get("version"), lat = latest;
        if (type == null || type.isBlank() || ver == null || ver.isBlank()) return error(400, "type and version are required");
        int[] a = version(ver), l = version(lat);
        if (a == null) return error(400, "Invalid version: " + ver);
        if (l == null) return error(500, "Invalid latest version configured: " + lat);
        int cmp = 0;
        for (int i = 0; i < Math.max(a.length, l.length) && cmp == 0; i++)
            cmp = Integer.compare(i < a.length ? a[i] : 0, i < l.length ? l[i] : 0);
        String slug = type.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]+", "-");
        return ok(map("latest_version", "v" + lat.trim().replaceFirst("^[vV]", ""),
                "url", "https://localhost/download/" + slug, "needs_update", cmp < 0));
    }

    private synchronized Reply peerInfo(Map<String, String> h) {
        String email = tokens.get(h.getOrDefault("x-api-key", ""));
        if (email == null) return error(401, "Unauthorized");
        Account a = account(email);
        long up = a.connectedAtMs == 0 ? 0 : Math.max(0, (System.currentTimeMillis() - a.connectedAtMs) / 1000);
        return ok(map("peer_id", a.peerId,
                "traffic", map("download", String.valueOf(a.download), "upload", String.valueOf(a.upload)),
                "balance", a.balance.toPlainString(), "uptime", String.valueOf(up)));
    }

    private static long secondsLeft(long lastNanos, int intervalSec, long now) {
        long left = lastNanos + intervalSec * 1_000_000_000L - now;
        return left <= 0 ? 0 : (left + 999_999_999L) / 1_000_000_000L;
    }

    private synchronized Reply connect(Map<String, String> h, Map<String, Object> b) {
        String token = h.getOrDefault("x-api-key", ""), email = tokens.get(token);
        if (email == null) return error(401, "Unauthorized");
        String id = Support.str(b, "connect_id");
        long now = System.nanoTime(), left;
        Conn c;
        if (id.isEmpty()) {
            long[] last = freshConnects.get(token);
            if (last != null && (left = secondsLeft(last[0], (int) last[1], now)) > 0)
                return error(429, "Too many requests", Support.retryDetail(left));
            String peer = account(email).peerId;
            c = new Conn(email, "peer-" + peer.substring(0, 8) + ":" + random(16));
            id = UUID.randomUUID().toString();
            conns.put(id, c);
            freshConnects.put(token, new long[]{now, interval});
            account(email).connectedAtMs = System.currentTimeMillis();
        } else {
            c = conns.get(id);
            if (c == null || !c.email.equals(email)) return error(410, "Invalid connect id");
            if ((left = secondsLeft(c.lastNanos, c.interval, now)) > 0)
                return error(429, "Too many requests", Support.retryDetail(left));
        }
        c.lastNanos = now;
        c.interval = interval;
        return ok(map("connect_id", id, "config", map(
                "app", map("check_interval_sec", String.valueOf(c.interval)),
                "android", map("master", master, "auth", c.auth))));
    }

    private Reply report(boolean user, String contentType, byte[] body) {
        Map<String, String> f = Support.multipart(contentType, body);
        if (f == null) return error(400, "multipart/form-data with a boundary expected");
        String need = user ? "message" : "crash";
        if (!f.containsKey(need)) return error(400, "Missing field: " + need);
        synchronized (this) {
            (user ? userReports : crashReports).add(Collections.unmodifiableMap(f));
        }
        return ok(user ? map("report_id", UUID.randomUUID().toString()) : Map.of());
    }
}
