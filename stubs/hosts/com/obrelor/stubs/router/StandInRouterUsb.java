// Stand-in for an older router's USB file service: the HTTP side that the USB pages reach through
// NoHttp (NoHttpRequestManager) at http://<gateway>:<Constants.USB_PORT>. It logs in with the USB
// password (a session token, the "stok" path part), lists the mounted disks, ejects one, lists a
// folder of the files it keeps in memory, serves a file's bytes and deletes a file. Start:
// StandInRouterUsb.start() from a test.
package com.obrelor.stubs.router;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInRouterUsb {

    /** Codes of the USB service's replies, as UsbPresenter reads them. */
    public static final int OK = 0;
    public static final int NOT_LOGGED_IN = 1;
    public static final int NO_DIRECTORY = 3;
    public static final int NO_DEVICE = 8;

    /** The USB password the login takes. */
    public volatile String password = "usb123";
    /** The size of each mounted partition, in KB (8 GB). */
    private static final long PARTITION_KB = 8L * 1024 * 1024;
    /** Mounted disk partitions: label -> disk name, in mount order. */
    public final Map<String, String> partitions = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Files by folder path ("/usb/<label>/..."): name -> size; a size of -1 marks a folder. */
    public final Map<String, Map<String, Long>> files = Collections.synchronizedMap(new HashMap<>());
    /** The bytes of files by their path ("/usb/<label>/.../<name>"), served while their folder lists them. */
    public final Map<String, byte[]> contents = Collections.synchronizedMap(new HashMap<>());
    /** Paths and form bodies as they arrived ("path?body"). */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    private final Gson gson = new Gson();
    private volatile String stok;
    private HttpServer server;

    public static StandInRouterUsb start() throws IOException {
        StandInRouterUsb usb = new StandInRouterUsb();
        usb.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        usb.server.createContext("/", usb::handle);
        usb.server.start();
        return usb;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a disk partition with the given files in its top folder. */
    public void mount(String disk, String label, Map<String, Long> top) {
        partitions.put(label, disk);
        files.put("/usb/" + label, new LinkedHashMap<>(top));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = read(ex.getRequestBody());
        received.add(path + "?" + body);
        Map<String, String> form = form(body);
        Map<String, Object> reply = new LinkedHashMap<>();
        if (path.endsWith("/admin/datamanager/stok")) {
            if (password.equals(form.get("password"))) {
                // one session: a login while it lives gets its token again
                if (stok == null) stok = UUID.randomUUID().toString().replace("-", "");
                reply.put("code", OK);
                reply.put("stok", "/cgi-bin/luci/;stok=" + stok);
            } else {
                reply.put("code", NOT_LOGGED_IN);
            }
        } else if (stok == null || !path.startsWith("/cgi-bin/luci/;stok=" + stok + "/")) {
            reply.put("code", NOT_LOGGED_IN);
        } else if (path.endsWith("/admin/datamanager/usblist")) {
            List<Map<String, String>> info = new ArrayList<>();
            synchronized (partitions) {
                for (Map.Entry<String, String> p : partitions.entrySet()) {
                    Map<String, String> i = new LinkedHashMap<>();
                    i.put("name", p.getValue());
                    i.put("devName", p.getValue());
                    i.put("label", p.getKey());
                    // sizes in KB, the use in per cent, as the page reads them
                    long used = usedKb("/usb/" + p.getKey());
                    i.put("size", String.valueOf(PARTITION_KB));
                    i.put("memory", used * 100 / PARTITION_KB + "%");
                    i.put("memoryUnuse", String.valueOf(PARTITION_KB - used));
                    info.add(i);
                }
            }
            reply.put("code", info.isEmpty() ? NO_DEVICE : OK);
            reply.put("info", info);
        } else if (path.endsWith("/admin/datamanager/usbeject")) {
            String disk = form.get("dev_name");
            boolean removed;
            synchronized (partitions) {
                removed = partitions.values().removeIf(d -> d.equals(disk));
            }
            reply.put("code", removed ? OK : NO_DIRECTORY);
        } else if (path.endsWith("/admin/datamanager/download")) {
            String file = form(ex.getRequestURI().getRawQuery()).get("path");
            byte[] data = folderOf(file).containsKey(nameOf(file)) ? contents.get(file) : null;
            if (data == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, data.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
            return;
        } else if (path.endsWith("/admin/datamanager/request") && "4".equals(form.get("op"))) {
            // op 4 deletes the file (or folder, with what it holds) at the path
            String file = form.get("path");
            Map<String, Long> folder = folderOf(file);
            boolean removed;
            synchronized (folder) {
                removed = folder.remove(nameOf(file)) != null;
            }
            contents.keySet().removeIf(k -> k.equals(file) || k.startsWith(file + "/"));
            files.keySet().removeIf(k -> k.equals(file) || k.startsWith(file + "/"));
            reply.put("code", removed ? OK : NO_DIRECTORY);
        } else if (path.endsWith("/admin/datamanager/request")) {
            Map<String, Long> folder = files.get(form.get("path"));
            if (folder == null) {
                reply.put("code", NO_DIRECTORY);
            } else {
                List<Map<String, Object>> info = new ArrayList<>();
                synchronized (folder) {
                    for (Map.Entry<String, Long> f : folder.entrySet()) {
                        Map<String, Object> i = new LinkedHashMap<>();
                        i.put("name", f.getKey());
                        i.put("type", f.getValue() < 0 ? "dir" : "reg");
                        i.put("size", Math.max(0, f.getValue()));
                        i.put("modifyTime", 1700000000L);
                        info.add(i);
                    }
                }
                reply.put("code", OK);
                reply.put("info", info);
            }
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The folder a path lies in (an empty one where there is none). */
    private Map<String, Long> folderOf(String path) {
        return files.getOrDefault(path.substring(0, path.lastIndexOf('/')), new HashMap<>());
    }

    private static String nameOf(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The KB the files of a partition's folders take, each file rounded up to whole KB. */
    private long usedKb(String top) {
        long kb = 0;
        synchronized (files) {
            for (Map.Entry<String, Map<String, Long>> folder : files.entrySet()) {
                if (folder.getKey().equals(top) || folder.getKey().startsWith(top + "/")) {
                    for (long size : folder.getValue().values()) {
                        kb += (Math.max(0, size) + 1023) / 1024;
                    }
                }
            }
        }
        return kb;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
