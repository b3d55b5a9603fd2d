// Stand-in for the monthly-report server that the EasyMesh report page reads (Constants.MONTH_REPORT_URL,
// a setting the tests point here): HTTP on a free port of 127.0.0.1 answering "<base>dates/v1" (the
// months a router has a report for) and "<base>v1" (one month's report). The router's serial number
// arrives AES-encrypted, and the data goes back AES-encrypted, as the app's EncryptUtils does it, with
// its key and IV (placeholders included). Reports are kept in memory.
package com.obrelor.stubs.cloud;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInMonthReport {
    public static final String BASE = "/tdwifi-monthly-report-api/show/";
    private static final byte[] KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "1234567890abcdef".getBytes(StandardCharsets.UTF_8);

    /** Reports by serial number, then by month ("yyyy-MM"): the report's fields. */
    public final Map<String, Map<String, Map<String, Object>>> reports = new ConcurrentHashMap<>();
    /** The serial numbers asked about, decrypted, in order. */
    public final List<String> asked = new CopyOnWriteArrayList<>();

    private final Gson gson = new Gson();
    private final HttpServer server;

    private StandInMonthReport() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(BASE, this::handle);
        server.start();
    }

    public static StandInMonthReport start() throws IOException {
        return new StandInMonthReport();
    }

    /** The base address the app appends "v1" or "dates/v1" to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a router's report for a month: online time in s, traffic in the app's units, busiest hour. */
    public void add(String sn, String month, long onlineSeconds, float allTraffic, String busiestTime) {
        Map<String, Object> r = new HashMap<>();
        r.put("sn", sn);
        r.put("month", month);
        r.put("online_duration", onlineSeconds);
        r.put("all_traffic", allTraffic);
        r.put("busiest_time", busiestTime);
        r.put("speed_test_times", 1);
        reports.computeIfAbsent(sn, k -> new TreeMap<>()).put(month, r);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String p : query.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String sn = "true".equals(q.get("encrypted")) ? decrypt(q.getOrDefault("sn", "")) : q.getOrDefault("sn", "");
        asked.add(sn);
        Map<String, Map<String, Object>> months = reports.getOrDefault(sn, new TreeMap<>());
        String path = ex.getRequestURI().getPath().substring(BASE.length());
        Map<String, Object> reply = new HashMap<>();
        if (path.equals("dates/v1")) {
            reply.put("code", "0");
            reply.put("data", data(new ArrayList<>(months.keySet())));
        } else if (path.equals("v1") && months.containsKey(q.get("date"))) {
            reply.put("code", "0");
            reply.put("data", data(months.get(q.get("date"))));
        } else {
            reply.put("code", "1");
            reply.put("msg", "no report");
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> data(Object plain) {
        Map<String, Object> d = new HashMap<>();
        d.put("encrypted_data", encrypt(gson.toJson(plain)));
        return d;
    }

    /** AES-CBC over the text padded with zero bytes to whole blocks, in Base64. */
    static String encrypt(String text) {
        try {
            byte[] plain = text.getBytes(StandardCharsets.UTF_8);
            byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
            Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return Base64.getEncoder().encodeToString(c.doFinal(padded));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text before the first zero byte of the decrypted blocks ("" when it is not such a text). */
    static String decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            byte[] plain = c.doFinal(Base64.getDecoder().decode(base64));
            int end = 0;
            while (end < plain.length && plain[end] != 0) end++;
            return new String(plain, 0, end, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
