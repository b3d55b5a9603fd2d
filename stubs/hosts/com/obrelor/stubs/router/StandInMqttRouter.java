// Stand-in for a router managed over MQTT (com.obrelor.base.mqtt): Moquette's broker on a free port
// of 127.0.0.1 and, connected to it like the router's own firmware, a responder that keeps the
// router's settings in memory and answers each request topic "/tdwifi[/<product>/<sn>]<topic>" on
// "<topic>_reply" with {"err_code":..,"resp_data":..}. Payloads are AES/CBC/NoPadding + Base64 with
// the key and IV of the app (MqttClient, EncryptUtil), placeholders included: both ends agree.
//
// The answers: a topic with a handler (on(topic, handler)) gets the handler's answer; else a
// ".../set" topic stores its JSON body under the key ".../" (fields merged into what is stored) and
// the matching ".../get" answers what is stored there; anything else is refused (err_code 1).
// The topics of each area are in their own files in com.obrelor.stubs.router.mqtt: every class
// there that implements Area is registered at start (seeded settings and handlers), so an area is
// added without editing this file.
// Start: StandInMqttRouter.start() from a test (the app reaches it through MqttConfig's address
// and port: 127.0.0.1 and port()).
package com.obrelor.stubs.router;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInMqttRouter {

    /** The payload key MqttClient uses, and EncryptUtil.IV. */
    public static final String KEY = "REPLACE_WITH_KEY";
    public static final String IV = "1234567890abcdef";
    /** err_code of a refused request: an unknown topic, or a set whose body could not be read. */
    public static final int ERR_REFUSED = 1;

    /** Answers one request topic (relative, e.g. "/sys/basic/get"); body is null when empty. */
    public interface Handler {
        JsonElement answer(StandInMqttRouter router, String topic, JsonObject body) throws Refused;
    }

    /** The topics of one area: seeds settings and adds handlers. */
    public interface Area {
        void register(StandInMqttRouter router);
    }

    /** Thrown by a handler to answer with an error code. */
    public static class Refused extends Exception {
        public final int code;
        /** The resp_data answered with the error, null for none. */
        public final JsonElement data;

        public Refused(int code) {
            this(code, null);
        }

        public Refused(int code, JsonElement data) {
            super("err_code " + code);
            this.code = code;
            this.data = data;
        }
    }

    /** A request as it arrived: relative topic and decrypted body ("" when none). */
    public static class Request {
        public final String topic;
        public final String body;

        Request(String topic, String body) {
            this.topic = topic;
            this.body = body;
        }

        @Override
        public String toString() {
            return topic + " " + body;
        }
    }

    // ---- the router ----
    public volatile String product = "standin";
    public volatile String sn = "SN0002MQTTSTANDIN";
    /** Accepted MQTT accounts (user -> password): MqttConfig's local account. */
    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** The router's settings: ".../set" topics store here, ".../get" topics answer from here. */
    public final Map<String, JsonElement> settings = new ConcurrentHashMap<>();
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private Server broker;
    private MqttAsyncClient responder;
    private int port;

    public StandInMqttRouter() {
        accounts.put("mqtt_user", "MQTT_PASSWORD_PLACEHOLDER");
    }

    public static StandInMqttRouter start() throws Exception {
        StandInMqttRouter router = new StandInMqttRouter();
        router.registerAreas();
        router.listen();
        return router;
    }

    public int port() {
        return port;
    }

    /** Adds or replaces the handler of a relative topic. */
    public void on(String topic, Handler handler) {
        handlers.put(topic, handler);
    }

    /**
     * Stores a setting (the answer of "<key>get"), e.g. seed("/wifi/basic/", "{...}"); the fields of
     * an object are added to those already stored under the key, so several areas may seed one key.
     */
    public void seed(String key, String json) {
        JsonElement value = JsonParser.parseString(json);
        JsonObject old = setting(key);
        if (old != null && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) old.add(e.getKey(), e.getValue());
        } else {
            settings.put(key, value);
        }
    }

    /** Adds topics (e.g. "/wifi/guest/get") to the support_list that "/sys/basic/get" answers. */
    public void support(String... topics) {
        JsonObject basic = setting("/sys/basic/");
        if (basic == null) {
            basic = new JsonObject();
            settings.put("/sys/basic/", basic);
        }
        if (!basic.has("support_list")) basic.add("support_list", new JsonArray());
        for (String t : topics) basic.getAsJsonArray("support_list").add(t.startsWith("/") ? t.substring(1) : t);
    }

    /**
     * Sets the admin password the router holds: it keeps its MD5, which /login/info/post and
     * /login/pwd/set compare with the MD5 the app sends.
     */
    public void adminPassword(String password) {
        seed("/login/", "{\"password\":\"" + md5(password) + "\"}");
    }

    /** MD5 of a text in upper-case hex, as a router compares the passwords it is sent. */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored setting of a key as an object (null when none). */
    public JsonObject setting(String key) {
        JsonElement e = settings.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The relative topics received so far. */
    public List<String> topics() {
        List<String> out = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) out.add(r.topic);
        }
        return out;
    }

    private void registerAreas() throws Exception {
        String pkg = "com/obrelor/stubs/router/mqtt/";
        ClassLoader loader = StandInMqttRouter.class.getClassLoader();
        List<String> names = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources(pkg))) {
            if (!"file".equals(url.getProtocol())) continue;
            String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
            if (files == null) continue;
            for (String f : files) {
                if (f.endsWith(".class") && !f.contains("$")) names.add(f.substring(0, f.length() - 6));
            }
        }
        Collections.sort(names);
        for (String name : names) {
            Class<?> c = Class.forName(pkg.replace('/', '.') + name, true, loader);
            if (Area.class.isAssignableFrom(c) && !c.isInterface()) {
                ((Area) c.getDeclaredConstructor().newInstance()).register(this);
            }
        }
    }

    private void listen() throws Exception {
        // a free port of this machine (Moquette does not report a port it was given as 0)
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = probe.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("allow_anonymous", "false");
        // MQTT 3.1.1 lets a clean session connect without a client id (the app's local id may be blank)
        p.setProperty("allow_zero_byte_client_id", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        IAuthenticator auth = (clientId, user, password) ->
                user != null && password != null && new String(password, StandardCharsets.UTF_8).equals(accounts.get(user));
        broker = new Server();
        broker.startServer(new MemoryConfig(p), null, null, auth, null);

        responder = new MqttAsyncClient("tcp://127.0.0.1:" + port, "standin-router-" + port, new MemoryPersistence());
        responder.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                if (!topic.endsWith("_reply")) answer(topic, message.getPayload());
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("mqtt_user");
        options.setPassword(accounts.get("mqtt_user").toCharArray());
        options.setCleanSession(true);
        responder.connect(options).waitForCompletion(10000);
        responder.subscribe("/tdwifi/#", 0).waitForCompletion(10000);
    }

    public void stop() {
        try {
            if (responder != null) {
                responder.disconnectForcibly(1000);
                responder.close();
            }
        } catch (Exception ignored) {
        }
        if (broker != null) broker.stopServer();
    }

    /** The request topic without "/tdwifi" and the cloud's "/<product>/<sn>". */
    private String relative(String topic) {
        String cloud = "/tdwifi/" + product + "/" + sn + "/";
        if (topic.startsWith(cloud)) return topic.substring(cloud.length() - 1);
        return topic.startsWith("/tdwifi/") ? topic.substring("/tdwifi".length()) : topic;
    }

    private void answer(String topic, byte[] payload) {
        String rel = relative(topic);
        String text = decrypt(payload);
        received.add(new Request(rel, text));
        JsonObject reply = new JsonObject();
        try {
            JsonObject body = null;
            if (!text.isEmpty()) {
                JsonElement e = JsonParser.parseString(text);
                body = e.isJsonObject() ? e.getAsJsonObject() : null;
            }
            JsonElement data = respond(rel, body);
            reply.addProperty("err_code", 0);
            reply.add("resp_data", data == null ? new JsonObject() : data);
        } catch (Refused r) {
            reply.addProperty("err_code", r.code);
            if (r.data != null) reply.add("resp_data", r.data);
        } catch (RuntimeException e) {
            reply.addProperty("err_code", ERR_REFUSED);
        }
        try {
            MqttMessage m = new MqttMessage(encrypt(gson.toJson(reply)).getBytes(StandardCharsets.UTF_8));
            m.setQos(0);
            responder.publish(topic + "_reply", m);
        } catch (Exception e) {
            System.err.println("StandInMqttRouter reply " + topic + ": " + e);
        }
    }

    private JsonElement respond(String rel, JsonObject body) throws Refused {
        Handler h = handlers.get(rel);
        if (h != null) return h.answer(this, rel, body);
        int slash = rel.lastIndexOf('/');
        String key = rel.substring(0, slash + 1);
        switch (rel.substring(slash + 1)) {
            case "get":
                JsonElement stored = settings.get(key);
                if (stored == null) throw new Refused(ERR_REFUSED);
                return stored;
            case "set":
                if (body == null) throw new Refused(ERR_REFUSED);
                seed(key, body.toString());
                return new JsonObject();
            default:
                throw new Refused(ERR_REFUSED);
        }
    }

    // ---- the payload cipher of MqttClient (EncryptUtil.aesEncrypt / aesDecrypt) ----

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
        c.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return c;
    }

    /** Decrypts a request as the app's aesDecrypt does (text up to the first NUL); "" when empty or unreadable. */
    static String decrypt(byte[] payload) {
        if (payload == null || payload.length == 0) return "";
        try {
            byte[] clear = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(payload));
            int len = 0;
            while (len < clear.length && clear[len] != 0) len++;
            return new String(clear, 0, len, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Encrypts a JSON reply; JSON whitespace fills the text to the cipher's block size. */
    static String encrypt(String json) throws Exception {
        StringBuilder text = new StringBuilder(json);
        while (text.toString().getBytes(StandardCharsets.UTF_8).length % 16 != 0) text.append(' ');
        byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(data);
    }
}
