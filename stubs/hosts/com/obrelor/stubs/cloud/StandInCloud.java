/*
 * Stand-in for the app's cloud: the dispatch ("domain") server and the business REST server, in one
 * small HTTPS server on 127.0.0.1 (ephemeral port, self-signed certificate for 127.0.0.1 made with
 * the JDK's keytool). It keeps accounts, codes, tokens, devices, shares, messages and the events the
 * analysis module uploads in memory, checks what the app sends (signature headers, account and
 * password, codes, token) and answers
 * from that state in the envelope {"code": 0, "data": ...}. The signature, code signs and key digest
 * are MD5s the stand-in computes itself, as a cloud would (StandInMqttRouter.md5, not the app's
 * EncryptUtil), with the app's placeholder secrets. An account keeps the password digest and the
 * encryption mode the app sent; the accounts a test adds get their digest from the app's own Utils.
 * Its display documents (the routers it manages, the common questions) it serves on a second port
 * over plain HTTP, as the app asks them, without the envelope: the app parses the document itself.
 */
package com.obrelor.stubs.cloud;

import com.obrelor.base.utils.Utils;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONObject;

public final class StandInCloud implements AutoCloseable {

    /** What the app sent: path, query, headers (lower-case names) and body. */
    public static final class Call {
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final JSONObject body;

        Call(String path, Map<String, String> query, Map<String, String> headers, JSONObject body) {
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }
    }

    static final class Account {
        String uid;
        String phone;
        String email;
        String encPassword;
        /** whose address the password digest was made with: ENCRYPT_PHONE or ENCRYPT_EMAIL */
        String encryptMode;
        String nickname = "";
        String countryCode = "CN";
    }

    // error codes of the cloud (base/constants/router/ErrorCode.kt)
    static final int ERR_HEADER = 100012;
    static final int ERR_TOKEN_NEED_REFRESH = 100410;
    static final int ERR_TOKEN_NOT_FIT = 100417;
    static final int ERR_USER_NOT_FOUND = 100421;
    static final int ERR_PASSWD = 100422;
    static final int ERR_VERIFY_CODE = 100426;
    static final int ERR_USER_EXIST = 100428;
    static final int ERR_INVALID_PARAM = 100011;
    static final int ERR_SHARE_MEMBER = 101010;
    static final int ERR_SHARE_GONE = 101016;
    static final int ERR_SHARE_NO_ACCOUNT = 101004;
    static final int ERR_SHARE_MAX = 101013;
    static final int ERR_THIRD_NOT_BOUND = 100451;

    /** The code-request secrets the app's screens sign with (placeholders, as the app has them). */
    private static final String[] SIGN_SECRETS = {"YOUR_SIGN_SECRET", "YOUR_APP_SECRET", "DEVELOPER_KEY_PLACEHOLDER"};

    private final HttpsServer server;
    private final HttpServer documents;
    private final String certPem;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** tokens that still name their account but must be refreshed before use */
    private final Map<String, Boolean> expired = new ConcurrentHashMap<>();
    /** account + "|" + biz type -> {rand_code, verify_code} the stand-in "sent". */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    /** account + "|" + biz type that passed code/check. */
    private final Map<String, Boolean> verified = new ConcurrentHashMap<>();
    /** third-party type + "|" + its account id -> uid of the account it signs in to */
    private final Map<String, String> thirds = new ConcurrentHashMap<>();
    /** The bound devices: one store, which a CloudAccountServer over this cloud reads and writes as well. */
    private final CloudDevices store = new CloudDevices();
    /** Who holds each device (sn -> uid) and the devices, as the store keeps them. */
    private final Map<String, String> deviceOwner = store.owners;
    private final List<JSONObject> devices = store.list;
    private final List<JSONObject> messages = new CopyOnWriteArrayList<>();
    /** share: main_uuid (owner), share_uuid (member), is_temporary (1 invited, 2 accepted), devs (sn -> state, 2 shared). */
    private final List<JSONObject> shares = new CopyOnWriteArrayList<>();
    private final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    /** firmware the cloud offers, model -> {version, change log}; the firmware a device runs, sn -> {model, version} */
    private final Map<String, String[]> firmware = new ConcurrentHashMap<>();
    private final Map<String, String[]> deviceFirmware = new ConcurrentHashMap<>();
    /** per main device (sn) the last batch upgrade its router reported: upgrade_id, last_stamp, is_read and its nodes' rows */
    private final Map<String, JSONObject> batchUpgrades = new ConcurrentHashMap<>();
    private final List<JSONObject> feedbacks = new CopyOnWriteArrayList<>();
    /** per account (uid) its do-not-disturb time and, per device (uid|sn), whether it is quiet */
    private final Map<String, JSONObject> noDisturb = new ConcurrentHashMap<>();
    private final Map<String, Integer> noDisturbDevices = new ConcurrentHashMap<>();
    /** state of a started Alexa linking -> uid; uid -> linked since (seconds); the devices (uid|sn) Alexa is turned off for */
    private final Map<String, String> alexaStates = new ConcurrentHashMap<>();
    private final Map<String, Long> alexaLinked = new ConcurrentHashMap<>();
    private final Set<String> alexaOff = ConcurrentHashMap.newKeySet();
    /** the app version the cloud offers */
    private final JSONObject appVersion = new JSONObject();
    private final List<JSONObject> helpCategories = new CopyOnWriteArrayList<>();
    private final List<JSONObject> helps = new CopyOnWriteArrayList<>();
    /** per region (the country code the app asks with, lower case) its customer-service setting; all off where none is kept */
    private final Map<String, JSONObject> customerService = new ConcurrentHashMap<>();
    /** upload ids handed to the analysis module, and the events it uploaded under them */
    private final List<String> analysisUploadIds = new CopyOnWriteArrayList<>();
    private final List<JSONObject> analysisEvents = new CopyOnWriteArrayList<>();
    /** The routers the cloud manages, by model: its document names them, the same in every language. */
    public final List<String> managedModels = new CopyOnWriteArrayList<>(List.of("MW3", "MW5", "MW6", "AC10"));
    /** The common questions with their answers, in English: for the older routers ("common") and for Nova mesh ("mesh"). */
    public final Map<String, List<String[]>> questions = Map.of(
            "common", new CopyOnWriteArrayList<>(List.of(
                    new String[]{"How do I restore the factory settings?", "Hold the RESET button for 8 seconds, until the lights blink."},
                    new String[]{"Why can't I open the router's page?", "Join the router's Wi-Fi first, then open the app again."})),
            "mesh", new CopyOnWriteArrayList<>(List.<String[]>of(
                    new String[]{"How many Nova can one mesh hold?", "Up to 16 Nova, one of them linked to the modem."})));
    public final List<Call> calls = new CopyOnWriteArrayList<>();

    private StandInCloud() throws Exception {
        put(appVersion, "software_version", "4.7.8");
        File store = keyStore();
        char[] pass = "standin".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, pass);
        }
        Certificate cert = ks.getCertificate("cloud");
        certPem = "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(cert.getEncoded())
                + "\n-----END CERTIFICATE-----\n";
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
        documents = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        documents.createContext("/app/display_document/", this::document);
        documents.start();
    }

    /**
     * One key pair per JVM (made once with keytool), so every stand-in of a run has the same
     * certificate, the one the app has pinned.
     */
    private static synchronized File keyStore() throws Exception {
        String path = System.getProperty("standin.cloud.keystore");
        if (path != null) return new File(path);
        File dir = Files.createTempDirectory("standin-cloud").toFile();
        File store = new File(dir, "cloud.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12",
                "-storepass", "standin", "-keypass", "standin", "-alias", "cloud", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1")
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        System.setProperty("standin.cloud.keystore", store.getPath());
        return store;
    }

    public static StandInCloud start() throws Exception {
        return new StandInCloud();
    }

    @Override
    public void close() {
        server.stop(0);
        documents.stop(0);
    }

    /** Base URL of both the dispatch and the business server. */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Base URL of the display documents (plain HTTP), which the app appends "display_document/..." to. */
    public String documentUrl() {
        return "http://127.0.0.1:" + documents.getAddress().getPort() + "/app/";
    }

    /** PEM of the server certificate (the public key the app pins per domain). */
    public String certPem() {
        return certPem;
    }

    /** Adds an account (phone number or e-mail) with its password. */
    public void addAccount(String account, String password) {
        Account a = new Account();
        a.uid = "uid" + (accounts.size() + 1000);
        if (account.matches("[0-9]+")) a.phone = account; else a.email = account;
        a.encryptMode = a.phone != null ? "ENCRYPT_PHONE" : "ENCRYPT_EMAIL";
        a.encPassword = Utils.encryptAccountPassword(account, password);
        accounts.put(account, a);
    }

    public boolean hasAccount(String account) {
        return accounts.containsKey(account);
    }

    /** Sets the account's country (its region code; "CN", China, by default). */
    public void accountCountry(String account, String countryCode) {
        accounts.get(account).countryCode = countryCode;
    }

    /** Binds a third-party account (QQ, WECHAT, GOOGLE, ...) to an account, so that it signs in to it. */
    public void bindThird(String account, String type, String ident) {
        thirds.put(type + "|" + ident, accounts.get(account).uid);
    }

    /** Whether the account's stored password digest is the one of this password. */
    public boolean passwordIs(String account, String password) {
        Account a = accounts.get(account);
        return a != null && a.encPassword.equals(Utils.encryptAccountPassword("ENCRYPT_PHONE".equals(a.encryptMode) ? a.phone : a.email, password));
    }

    /** The verify code last "sent" by SMS/e-mail to the account for a biz type (REGISTER, LOGIN, ...). */
    public String sentCode(String account, String bizType) {
        String[] c = codes.get(account + "|" + bizType);
        return c == null ? null : c[1];
    }

    public void addMessage(String account, String title) {
        addMessage(account, 1, 0, title, "", "");
    }

    /**
     * Adds a message for the account: group 1 system (msg_type 113 is a share invitation), 2 device,
     * 3 monthly report; content_ext is the JSON the app reads for invitations and reports.
     */
    public JSONObject addMessage(String account, long groupType, long msgType, String title, String content, String contentExt) {
        JSONObject m = new JSONObject();
        put(m, "id", String.valueOf(messages.size() + 1));
        put(m, "uid", accounts.get(account).uid);
        put(m, "group_type", groupType);
        put(m, "msg_type", msgType);
        put(m, "title", title);
        put(m, "content", content);
        put(m, "content_ext", contentExt);
        put(m, "create_time", System.currentTimeMillis() / 1000);
        put(m, "is_read", 0);
        messages.add(m);
        return m;
    }

    /**
     * Binds a device to the account, as its router's bind would; the returned JSON is the device as
     * the list shows it, for the caller to add fields to.
     */
    public JSONObject addDevice(String account, String sn, String mark) {
        JSONObject d = new JSONObject();
        put(d, "sn", sn);
        put(d, "mark", mark);
        put(d, "dev_type", "router");
        put(d, "product", "AC10");
        put(d, "state", 1);
        put(d, "bindstatus", 1);
        put(d, "location", "");
        put(d, "bindtime", String.valueOf(System.currentTimeMillis() / 1000));
        put(d, "icon", "");
        store.add(accounts.get(account).uid, d);
        return d;
    }

    /** The messages an account still has (deleted ones are gone). */
    public List<JSONObject> messages(String account) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : messages) if (accounts.get(account).uid.equals(m.optString("uid"))) out.add(m);
        return out;
    }

    /** The serial numbers of the devices the account holds, as its device list gives them. */
    public List<String> devices(String account) {
        List<String> out = new ArrayList<>();
        for (JSONObject d : store.of(accounts.get(account).uid)) out.add(d.optString("sn"));
        return out;
    }

    /** Adds the monthly report of a device for a month ("yyyy-MM"): online time in s, traffic in the app's units. */
    public JSONObject addMonthlyReport(String sn, String month, long onlineSeconds, float allTraffic) {
        JSONObject r = new JSONObject();
        put(r, "sn", sn);
        put(r, "month", month);
        put(r, "online_duration", onlineSeconds);
        put(r, "all_traffic", allTraffic);
        put(r, "busiest_time", "20:00");
        put(r, "speed_test_times", 1);
        JSONArray days = new JSONArray();
        JSONObject day = new JSONObject();
        put(day, "date", month + "-01");
        put(day, "all_traffic", allTraffic);
        days.put(day);
        put(r, "traffic_list", days);
        reports.add(r);
        return r;
    }

    /** The account's do-not-disturb setting as the app reads it: time, days, on/off and its devices. */
    public JSONObject noDisturb(String account) {
        return noDisturbOf(accounts.get(account).uid);
    }

    private JSONObject noDisturbOf(String uid) {
        JSONObject d = new JSONObject();
        JSONObject kept = noDisturb.get(uid);
        put(d, "no_disturb", kept == null ? 0 : kept.optInt("no_disturb"));
        put(d, "start_time", kept == null ? "22:00" : kept.optString("start_time"));
        put(d, "end_time", kept == null ? "08:00" : kept.optString("end_time"));
        put(d, "week_days", kept == null ? "1,1,1,1,1,1,1" : kept.optString("week_days"));
        JSONArray list = new JSONArray();
        for (JSONObject dev : store.of(uid)) {
            JSONObject e = new JSONObject();
            put(e, "sn", dev.optString("sn"));
            put(e, "mark", dev.optString("mark"));
            put(e, "location", dev.optString("location"));
            put(e, "no_disturb", noDisturbDevices.getOrDefault(uid + "|" + dev.optString("sn"), 0));
            list.put(e);
        }
        put(d, "device_list", list);
        return d;
    }

    /** The share of owner's devices with member, as the stand-in keeps it (null when there is none). */
    public JSONObject share(String owner, String member) {
        return findShare(accounts.get(owner).uid, accounts.get(member).uid);
    }

    /** Publishes a firmware version for a model (the newest the cloud offers). */
    public void publishFirmware(String model, String version, String log) {
        firmware.put(model, new String[]{version, log});
    }

    /** Records the model and firmware version a device runs, as its router reports them to the cloud. */
    public void setFirmware(String sn, String model, String version) {
        deviceFirmware.put(sn, new String[]{model, version});
    }

    /** Whether Alexa is turned off for a device of the account. */
    public boolean alexaOff(String account, String sn) {
        return alexaOff.contains(accounts.get(account).uid + "|" + sn);
    }

    /** The newest firmware version the cloud offers for a model, null when it offers none. */
    public String newestFirmware(String model) {
        String[] latest = firmware.get(model);
        return latest == null ? null : latest[0];
    }

    /**
     * A gateway's report of one node's step in the batch upgrade it runs (upgrade_status 10 started,
     * 11 downloading, 12 installing, 13 restarting, 20 ended, with its result "success" or
     * "failure"): a new upgrade id starts a new batch, unread by the device's owner; a node that
     * ended with success runs the new version from now on.
     */
    public synchronized void batchUpgradeReport(String mainSn, String upgradeId, String sn, String mac, String model,
            String fromVersion, String toVersion, int status, String result) {
        JSONObject batch = batchUpgrades.get(mainSn);
        if (batch == null || !upgradeId.equals(batch.optString("upgrade_id"))) {
            batch = new JSONObject();
            put(batch, "upgrade_id", upgradeId);
            put(batch, "rows", new JSONArray());
            batchUpgrades.put(mainSn, batch);
        }
        put(batch, "is_read", 0);
        put(batch, "last_stamp", Math.max(batch.optLong("last_stamp") + 1, System.currentTimeMillis()));
        boolean upgraded = status == 20 && "success".equals(result);
        JSONObject row = new JSONObject();
        put(row, "sn", sn);
        put(row, "mac", mac);
        put(row, "model", model);
        put(row, "dev_type", "router");
        put(row, "software_version", upgraded ? toVersion : fromVersion);
        put(row, "new_software_version", toVersion);
        put(row, "upgrade_status", status);
        put(row, "upgrade_result", status == 20 ? result : "");
        put(row, "upgrade_desc", "");
        put(row, "record_time", String.valueOf(System.currentTimeMillis() / 1000));
        JSONArray rows = batch.optJSONArray("rows");
        for (int i = 0; i < rows.length(); i++) {
            if (sn.equals(rows.optJSONObject(i).optString("sn"))) rows.remove(i);
        }
        rows.put(row);
        if (upgraded) setFirmware(sn, model, toVersion);
    }

    /** A device's batch upgrade process as the app reads it: the main device's row, its nodes' rows under it. */
    public synchronized JSONObject batchProcess(String mainSn) {
        JSONObject batch = batchUpgrades.get(mainSn);
        JSONObject d = new JSONObject();
        JSONArray list = new JSONArray();
        put(d, "is_read", batch == null ? 1 : batch.optInt("is_read"));
        put(d, "list", list);
        if (batch == null) return d;
        JSONObject main = null;
        JSONArray children = new JSONArray();
        JSONArray rows = batch.optJSONArray("rows");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = new JSONObject();
            for (java.util.Iterator<String> k = rows.optJSONObject(i).keys(); k.hasNext(); ) {
                String key = k.next();
                put(row, key, rows.optJSONObject(i).opt(key));
            }
            put(row, "upgrade_id", batch.optString("upgrade_id"));
            put(row, "last_stamp", batch.optLong("last_stamp"));
            put(row, "is_read", batch.optInt("is_read"));
            if (mainSn.equals(row.optString("sn"))) main = row;
            else children.put(row);
        }
        if (main == null) {
            // the gateway itself was not upgraded: its row carries the batch without a status
            main = new JSONObject();
            put(main, "sn", mainSn);
            put(main, "upgrade_id", batch.optString("upgrade_id"));
            put(main, "last_stamp", batch.optLong("last_stamp"));
            put(main, "is_read", batch.optInt("is_read"));
        }
        put(main, "child_nodes", children);
        list.put(main);
        return d;
    }

    /** Whether the account is linked with Alexa. */
    public boolean alexaLinked(String account) {
        return alexaLinked.containsKey(accounts.get(account).uid);
    }

    /** Publishes a new app version ("V4.8.0(230)": the build number is in brackets). */
    public void publishAppVersion(String version, String fileUrl, String log) {
        put(appVersion, "software_version", version);
        put(appVersion, "file_url", fileUrl);
        put(appVersion, "dev_log", log);
        put(appVersion, "updated_at", "2026-12-01 10:00:00");
    }

    /** Adds a help category (type HELP, or FEEDBACK for the feedback form); returns its id. */
    public long addHelpCategory(String type, String name) {
        JSONObject c = new JSONObject();
        long id = helpCategories.size() + 1L;
        put(c, "id", id);
        put(c, "type", type);
        put(c, "name", name);
        helpCategories.add(c);
        return id;
    }

    /** Adds a help question with its answer (HTML) to a category; returns its id. */
    public long addHelp(long categoryId, String title, String programme) {
        JSONObject h = new JSONObject();
        long id = 100L + helps.size();
        put(h, "id", id);
        put(h, "category_id", categoryId);
        put(h, "title", title);
        put(h, "programme", programme);
        helps.add(h);
        return id;
    }

    /** How often a help question was opened. */
    public int helpViews(long id) {
        for (JSONObject h : helps) if (h.optLong("id") == id) return h.optInt("views");
        return 0;
    }

    /**
     * Switches the online service on for a region (a country code: the account's, or the phone's when
     * no one is logged in); chat 1 is the first chat page, another number the second.
     */
    public void onlineServiceOn(String countryCode, int chat) {
        JSONObject c = customerServiceOf(countryCode);
        put(c, "onlineCustomerStatus", 2);
        put(c, "onlineCustomer", chat);
        customerService.put(countryCode.toLowerCase(Locale.ROOT), c);
    }

    /** A region's customer-service setting as the app reads it (1: off, 2: on, for each way of contact). */
    private JSONObject customerServiceOf(String countryCode) {
        JSONObject kept = customerService.get(countryCode.toLowerCase(Locale.ROOT));
        if (kept != null) return kept;
        JSONObject c = new JSONObject();
        put(c, "onlineCustomerStatus", 1);
        put(c, "onlineCustomer", 1);
        put(c, "phoneCustomerStatus", 1);
        put(c, "phoneCustomer", "");
        put(c, "emailCustomerStatus", 1);
        put(c, "emailCustomer", "");
        return c;
    }

    /** Lets every token issued so far expire: the next use answers "refresh the token". */
    public void expireTokens() {
        for (String t : tokens.keySet()) expired.put(t, true);
    }

    /** The events the analysis module uploaded, in the order they arrived. */
    public List<JSONObject> analysisEvents() {
        return analysisEvents;
    }

    public List<Call> calls(String pathEnd) {
        List<Call> out = new ArrayList<>();
        for (Call c : calls) if (c.path.endsWith(pathEnd)) out.add(c);
        return out;
    }

    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) {
        respond(ex, () -> {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            byte[] raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JSONObject body = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
            if (text.startsWith("[")) put(body, "list", new JSONArray(text));
            calls.add(new Call(path, query, headers, body));
            Object[] res = answer(path, query, headers, body);
            JSONObject env = new JSONObject();
            put(env, "code", res[0]);
            put(env, "message", ((Integer) res[0]) == 0 ? "success" : "error");
            if (res[1] != null) put(env, "data", res[1]);
            return env;
        });
    }

    /** Answers the exchange with the JSON the answer gives (404 when it gives none, 500 when it fails), then closes it. */
    private static void respond(HttpExchange ex, Callable<JSONObject> answer) {
        try {
            JSONObject json = answer.call();
            if (json == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] out = json.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** A display document: the text of the routers the cloud manages per language, or the common questions per section and language. */
    private void document(HttpExchange ex) {
        respond(ex, () -> {
            String path = ex.getRequestURI().getPath();
            calls.add(new Call(path, parseQuery(ex.getRequestURI().getRawQuery()), new HashMap<>(), new JSONObject()));
            JSONObject doc = new JSONObject();
            if (path.endsWith("/supported_cloud_manage_router/v1")) {
                for (String language : new String[]{"ch", "cht", "en", "uk", "ru", "de"}) put(doc, language, String.join(", ", managedModels));
            } else if (path.endsWith("/common_problem/v1")) {
                for (Map.Entry<String, List<String[]>> section : questions.entrySet()) {
                    JSONArray list = new JSONArray();
                    for (String[] qa : section.getValue()) {
                        JSONObject item = new JSONObject();
                        put(item, "question", qa[0]);
                        put(item, "answer", qa[1]);
                        list.put(item);
                    }
                    JSONObject languages = new JSONObject();
                    put(languages, "en", list);
                    put(doc, section.getKey(), languages);
                }
            } else {
                return null;
            }
            return doc;
        });
    }

    private static Object[] r(int code, Object data) {
        return new Object[]{code, data};
    }

    private Object[] answer(String path, Map<String, String> q, Map<String, String> h, JSONObject b) throws Exception {
        // the analysis module's upload (TendaAnalysis), signed with its own salt: an id, then the events under it
        if (path.endsWith("/td-app-report-api/upload/id/v1") || path.endsWith("/td-app-report-api/upload/app-data/v1")) {
            if (!md5(h.get("terminal") + h.get("timestamp") + "<sign-salt>").equals(h.get("sig"))) return r(ERR_HEADER, null);
            if (path.endsWith("/id/v1")) {
                String id = Long.toHexString(random.nextLong());
                analysisUploadIds.add(id);
                JSONObject d = new JSONObject();
                put(d, "id", id);
                return r(0, d);
            }
            if (!analysisUploadIds.remove(b.optString("id"))) return r(ERR_INVALID_PARAM, null);
            JSONArray events = b.optJSONArray("data");
            for (int i = 0; events != null && i < events.length(); i++) analysisEvents.add(events.getJSONObject(i));
            return r(0, null);
        }
        if (!signatureOk(h)) return r(ERR_HEADER, null);
        // dispatch server
        if (path.endsWith("/app_access/get/v1")) {
            JSONObject d = new JSONObject();
            put(d, "domain", "127.0.0.1");
            put(d, "port", String.valueOf(server.getAddress().getPort()));
            return r(0, d);
        }
        if (path.endsWith("/app_domain_pubkey/check/v1")) {
            JSONObject d = new JSONObject();
            boolean same = md5(certPem).equals(b.optString("pubkey_md5"));
            put(d, "need_update", !same);
            put(d, "pubkey_new", certPem);
            return r(0, d);
        }
        // account service, no token needed
        if (path.endsWith("/internal/index/check/v1")) {
            Account a = accounts.get(account(b));
            if (a == null) return r(ERR_USER_NOT_FOUND, null);
            JSONObject d = new JSONObject();
            put(d, "encrypt_mode", a.encryptMode);
            put(d, "phone", a.phone);
            put(d, "email", a.email);
            put(d, "country_code", a.countryCode);
            return r(0, d);
        }
        if (path.endsWith("/internal/code/send/v1")) return sendCode(b);
        if (path.endsWith("/internal/code/check/v1")) {
            String key = account(b) + "|" + biz(b);
            String[] c = codes.get(key);
            if (c == null || !c[0].equals(b.optString("rand_code")) || !c[1].equals(b.optString("verify_code"))) {
                return r(ERR_VERIFY_CODE, null);
            }
            verified.put(key, true);
            return r(0, null);
        }
        if (path.endsWith("/internal/login/password/v1") || path.endsWith("/internal/login/confirm/v1")) {
            Account a = accounts.get(account(b));
            if (a == null) return r(ERR_USER_NOT_FOUND, null);
            if (!a.encPassword.equals(b.optString("password"))) return r(ERR_PASSWD, null);
            return r(0, login(a));
        }
        if (path.endsWith("/internal/login/code/v1")) {
            Account a = accounts.get(account(b));
            String[] c = codes.get(account(b) + "|LOGIN");
            if (a == null) return r(ERR_USER_NOT_FOUND, null);
            if (c == null || !c[0].equals(b.optString("rand_code")) || !c[1].equals(b.optString("verify_code"))) {
                return r(ERR_VERIFY_CODE, null);
            }
            codes.remove(account(b) + "|LOGIN");
            return r(0, login(a));
        }
        if (path.endsWith("/internal/login/grant/v1")) {
            String uid = thirds.get(b.optString("third_type") + "|" + b.optString("third_ident"));
            if (uid == null) return r(ERR_THIRD_NOT_BOUND, null);
            return r(0, login(byUid(uid)));
        }
        if (path.endsWith("/internal/register/v1")) {
            String acc = account(b);
            if (accounts.containsKey(acc)) return r(ERR_USER_EXIST, null);
            if (verified.remove(acc + "|REGISTER") == null) return r(ERR_VERIFY_CODE, null);
            if (b.optString("password").isEmpty()) return r(ERR_INVALID_PARAM, null);
            Account a = new Account();
            a.uid = "uid" + (accounts.size() + 1000);
            if (acc.matches("[0-9]+")) a.phone = acc; else a.email = acc;
            a.encPassword = b.optString("password");
            a.encryptMode = b.optString("encrypt_mode");
            a.countryCode = b.optString("country_code", "CN");
            accounts.put(acc, a);
            return r(0, login(a));
        }
        if (path.endsWith("/internal/login/forget/v1")) {
            Account a = accounts.get(account(b));
            if (a == null) return r(ERR_USER_NOT_FOUND, null);
            if (verified.remove(account(b) + "|FORGET") == null) return r(ERR_VERIFY_CODE, null);
            a.encPassword = b.optString("password");
            return r(0, login(a));
        }
        if (path.endsWith("/internal/index/refresh/v1")) {
            String old = b.optString("access_token");
            String uid = tokens.remove(old);
            if (uid == null || expired.remove(old) == null) return r(ERR_TOKEN_NOT_FIT, null);
            return r(0, login(byUid(uid)));
        }
        // public business content
        if (path.endsWith("/app-upgrade/info/v1")) {
            JSONObject d = new JSONObject();
            for (java.util.Iterator<String> k = appVersion.keys(); k.hasNext(); ) {
                String key = k.next();
                put(d, key, appVersion.opt(key));
            }
            put(d, "platform", q.getOrDefault("platform", "Android"));
            return r(0, d);
        }
        if (path.endsWith("/user-privacy/info/v1") || path.endsWith("/user-protocol/info/v1")) {
            // the app reads privacy_version/privacy_url and protocol_version/protocol_url
            String doc = path.contains("privacy") ? "privacy" : "protocol";
            JSONObject d = new JSONObject();
            put(d, doc + "_version", "1");
            put(d, "language", q.get("language"));
            put(d, doc + "_url", url() + "/doc/" + doc + ".html");
            return r(0, d);
        }
        if (path.endsWith("/customer-service/status/v1")) {
            JSONObject d = new JSONObject();
            put(d, "status", false);
            return r(0, d);
        }
        if (path.endsWith("/customer-service/customer-config/info/v1")) {
            // the setting of the region the app names (no account needed: contact us asks it logged out)
            String country = b.optString("countryCode");
            return country.isEmpty() ? r(ERR_INVALID_PARAM, null) : r(0, customerServiceOf(country));
        }
        if (path.endsWith("/stop_update/get/v1")) return r(0, new JSONObject());
        if (path.endsWith("/feedback/commit/v2")) {
            // no account needed: the form is open to everyone
            if (b.optLong("category_id", -1) < 0 || b.optString("desc").isEmpty() || b.optString("link").isEmpty()) {
                return r(ERR_INVALID_PARAM, null);
            }
            feedbacks.add(b);
            return r(0, true);
        }
        if (path.endsWith("/help/category/list/v1")) {
            JSONArray list = new JSONArray();
            String type = b.isNull("type") ? "HELP" : b.optString("type");
            for (JSONObject c : helpCategories) if (c.optString("type").equals(type)) list.put(c);
            return r(0, list);
        }
        if (path.endsWith("/help/list/v1")) {
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject help : helps) if (b.optLong("category_id") == 0 || help.optLong("category_id") == b.optLong("category_id")) all.add(help);
            // a size of 0 asks for the whole list (help's common questions)
            int size = b.optInt("page_size", 20) == 0 ? Math.max(1, all.size()) : Math.max(1, b.optInt("page_size", 20));
            int number = Math.max(1, b.optInt("page_num", 1));
            JSONArray list = new JSONArray();
            for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) list.put(all.get(i));
            JSONObject page = new JSONObject();
            put(page, "page_number", number);
            put(page, "page_size", size);
            put(page, "total", all.size());
            put(page, "page_count", (all.size() + size - 1) / size);
            JSONObject d = new JSONObject();
            put(d, "list", list);
            put(d, "page", page);
            return r(0, d);
        }
        if (path.endsWith("/help/info/v1") || path.endsWith("/help/scan/v1")) {
            for (JSONObject help : helps) {
                if (String.valueOf(help.optLong("id")).equals(q.get("id"))) {
                    if (path.endsWith("/help/scan/v1")) put(help, "views", help.optInt("views") + 1);
                    return r(0, path.endsWith("/help/scan/v1") ? null : help);
                }
            }
            return r(ERR_INVALID_PARAM, null);
        }
        // everything else needs a logged-in account
        if (expired.containsKey(bearer(h.get("authorization")))) return r(ERR_TOKEN_NEED_REFRESH, null);
        Account me = byToken(h.get("authorization"));
        if (me == null) return r(ERR_TOKEN_NOT_FIT, null);
        // firmware: the newest version of each device's model, against the version it runs
        if (path.endsWith("/upgrade/batch/v1")) {
            Map<String, String> running = new HashMap<>();
            JSONArray versions = b.optJSONArray("sn_version");
            for (int i = 0; versions != null && i < versions.length(); i++) {
                String[] sv = versions.optString(i).split("@", 2);
                if (sv.length == 2) running.put(sv[0], sv[1]);
            }
            JSONArray sns = b.optJSONArray("sn_list");
            JSONObject top = null;
            JSONArray children = new JSONArray();
            for (int i = 0; sns != null && i < sns.length(); i++) {
                JSONObject node = firmwareOf(sns.optString(i), running.get(sns.optString(i)));
                if (node == null) continue;
                if (top == null) top = node;
                else children.put(node);
            }
            for (String sn : running.keySet()) {
                boolean listed = false;
                for (int i = 0; sns != null && i < sns.length(); i++) listed |= sn.equals(sns.optString(i));
                JSONObject node = listed ? null : firmwareOf(sn, running.get(sn));
                if (node != null) children.put(node);
            }
            JSONArray list = new JSONArray();
            if (top != null) {
                put(top, "node_type", "controller");
                put(top, "child_nodes", children);
                list.put(top);
            }
            JSONObject d = new JSONObject();
            put(d, "list", list);
            return r(0, d);
        }
        if (path.endsWith("/upgrade/single/v2")) {
            JSONObject node = firmwareOf(q.getOrDefault("sn", ""), null);
            return node == null ? r(ERR_INVALID_PARAM, null) : r(0, node);
        }
        // the firmware of the devices asked for, against the version each runs
        if (path.endsWith("/upgrade/query-upgrade/v1")) {
            JSONArray asked = b.optJSONArray("list");
            JSONArray list = new JSONArray();
            for (int i = 0; asked != null && i < asked.length(); i++) {
                JSONObject node = firmwareOf(asked.optJSONObject(i).optString("sn"), asked.optJSONObject(i).optString("version"));
                if (node != null) list.put(node);
            }
            JSONObject d = new JSONObject();
            put(d, "list", list);
            return r(0, d);
        }
        // a batch upgrade's process as the gateway reported it, and its result read by the owner
        if (path.endsWith("/upgrade/batch_process/query/v1")) {
            String sn = q.getOrDefault("sn", "");
            return me.uid.equals(deviceOwner.get(sn)) ? r(0, batchProcess(sn)) : r(ERR_INVALID_PARAM, null);
        }
        if (path.endsWith("/upgrade/batch_process/read/v1")) {
            JSONArray sns = b.optJSONArray("sn_list");
            for (int i = 0; sns != null && i < sns.length(); i++) {
                if (!me.uid.equals(deviceOwner.get(sns.optString(i)))) return r(ERR_INVALID_PARAM, null);
            }
            synchronized (this) {
                for (int i = 0; sns != null && i < sns.length(); i++) {
                    JSONObject batch = batchUpgrades.get(sns.optString(i));
                    if (batch != null) put(batch, "is_read", 1);
                }
            }
            return r(0, null);
        }
        // the accounts an owner shares one device with (the device's share list)
        if (path.endsWith("/shared-manage/account/get/v1")) {
            String sn = q.getOrDefault("sn", "");
            if (!me.uid.equals(deviceOwner.get(sn))) return r(ERR_INVALID_PARAM, null);
            JSONArray list = new JSONArray();
            for (JSONObject s : shares) {
                if (me.uid.equals(s.optString("main_uuid")) && s.optJSONObject("devs").optInt(sn) == 2) {
                    list.put(accountName(byUid(s.optString("share_uuid"))));
                }
            }
            JSONObject d = new JSONObject();
            put(d, "accounts", list);
            return r(0, d);
        }
        if (path.endsWith("/shared-manage/account/add/v1")) {
            String sn = b.optString("sn");
            if (!me.uid.equals(deviceOwner.get(sn))) return r(ERR_INVALID_PARAM, null);
            Account to = accounts.get(b.optString("account"));
            if (to == null) return r(ERR_SHARE_NO_ACCOUNT, null);
            if (to == me) return r(ERR_SHARE_MEMBER, null);
            int members = 0;
            for (JSONObject s : shares) if (me.uid.equals(s.optString("main_uuid")) && s.optJSONObject("devs").optInt(sn) == 2) members++;
            JSONObject s = findShare(me.uid, to.uid);
            if (s != null && s.optJSONObject("devs").optInt(sn) == 2) return r(ERR_SHARE_MEMBER, null);
            if (members >= 3) return r(ERR_SHARE_MAX, null);
            if (s == null) s = newShare(me, to, 2);
            put(s, "is_temporary", 2);
            put(s.optJSONObject("devs"), sn, 2);
            return r(0, null);
        }
        if (path.endsWith("/shared-manage/account/del/v1")) {
            Account to = accounts.get(b.optString("account"));
            JSONObject s = to == null ? null : findShare(me.uid, to.uid);
            if (s == null || !me.uid.equals(deviceOwner.get(b.optString("sn")))) return r(ERR_SHARE_GONE, null);
            s.optJSONObject("devs").remove(b.optString("sn"));
            return r(0, null);
        }
        if (path.endsWith("/internal/user/info/v1")) {
            JSONObject d = new JSONObject();
            put(d, "uid", me.uid);
            put(d, "phone", me.phone);
            put(d, "email", me.email);
            put(d, "nickname", me.nickname);
            put(d, "country_code", me.countryCode);
            put(d, "encrypt_mode", me.encryptMode);
            put(d, "password", me.encPassword);
            return r(0, d);
        }
        if (path.endsWith("/internal/user/edit/v1")) {
            if (b.has("nickname")) me.nickname = b.optString("nickname");
            return r(0, null);
        }
        if (path.endsWith("/internal/user/bind/checkAccount/v1")) {
            // "true": another account holds this phone number or e-mail
            JSONObject d = new JSONObject();
            put(d, "result", String.valueOf(accounts.containsKey(account(b))));
            return r(0, d);
        }
        if (path.endsWith("/internal/user/bindAccount/v1")) {
            String acc = account(b);
            String[] c = codes.get(acc + "|BIND");
            if (c == null || !c[0].equals(b.optString("rand_code")) || !c[1].equals(b.optString("verify_code"))) {
                return r(ERR_VERIFY_CODE, null);
            }
            if (accounts.containsKey(acc)) return r(ERR_USER_EXIST, null);
            codes.remove(acc + "|BIND");
            String old = b.has("phone") ? me.phone : me.email;
            if (old != null) accounts.remove(old);
            if (b.has("phone")) me.phone = acc; else me.email = acc;
            accounts.put(acc, me);
            return r(0, null);
        }
        if (path.endsWith("/internal/user/logout/v1")) {
            tokens.remove(bearer(h.get("authorization")));
            return r(0, null);
        }
        if (path.endsWith("/internal/user/check/pw/v1")) {
            return r(me.encPassword.equals(q.get("password")) ? 0 : ERR_PASSWD, null);
        }
        if (path.endsWith("/internal/user/password/edit/v1") || path.endsWith("/internal/user/edit/pw/v1")) {
            String pwd = b.optString("password", b.optString("new_password"));
            if (pwd.isEmpty()) return r(ERR_INVALID_PARAM, null);
            me.encPassword = pwd;
            return r(0, null);
        }
        if (path.endsWith("/internal/user/cancel/notice/v1")) {
            JSONObject d = new JSONObject();
            put(d, "freeze_days", 15L);
            return r(0, d);
        }
        if (path.endsWith("/internal/user/cancel/v1")) {
            String acc = me.phone != null ? me.phone : me.email;
            String[] c = codes.get(acc + "|CANCEL");
            if (c != null && !(c[0].equals(b.optString("rand_code")) && c[1].equals(b.optString("verify_code")))) {
                return r(ERR_VERIFY_CODE, null);
            }
            if (c == null && !me.encPassword.equals(b.optString("password"))) return r(ERR_PASSWD, null);
            accounts.remove(acc);
            tokens.values().removeIf(me.uid::equals);
            return r(0, null);
        }
        if (path.endsWith("/device-list/get/v1")) {
            // the account's own devices by kind, then those shared with it
            JSONObject d = new JSONObject();
            for (String kind : new String[] {"router", "mesh", "extender"}) put(d, kind + "_devs", new JSONArray());
            put(d, "shared_devs", new JSONArray());
            for (JSONObject dev : devices) {
                if (me.uid.equals(deviceOwner.get(dev.optString("sn")))) {
                    JSONArray kind = d.optJSONArray(dev.optString("dev_type") + "_devs");
                    (kind != null ? kind : d.optJSONArray("router_devs")).put(dev);
                } else if (sharedWith(me, dev)) {
                    d.optJSONArray("shared_devs").put(dev);
                }
            }
            put(d, "dev_count", devices.stream().filter(dev -> me.uid.equals(deviceOwner.get(dev.optString("sn")))).count());
            return r(0, d);
        }
        if (path.endsWith("/account/bind/v1")) {
            String sn = b.optString("sn");
            String owner = deviceOwner.get(sn);
            if (owner != null && !owner.equals(me.uid)) return r(102132, null);
            store.add(me.uid, b);
            return r(0, null);
        }
        if (path.endsWith("/account/unbind/v1")) {
            if (!store.remove(me.uid, b.optString("sn"))) return r(101009, null);
            return r(0, null);
        }
        if (path.endsWith("/device/config/v1")) {
            // the name (mark) and location of one of the account's devices
            String sn = b.optString("sn");
            JSONObject config = b.optJSONObject("config");
            if (!me.uid.equals(deviceOwner.get(sn)) || config == null) return r(ERR_INVALID_PARAM, null);
            for (JSONObject d : devices) {
                if (!sn.equals(d.optString("sn"))) continue;
                if (config.has("mark")) put(d, "mark", config.optString("mark"));
                if (config.has("location")) put(d, "location", config.optString("location"));
            }
            return r(0, null);
        }
        if (path.endsWith("/account/get/v1")) {
            JSONObject d = new JSONObject();
            Account owner = byUid(deviceOwner.get(b.optString("sn")));
            put(d, "account", owner == null ? "" : (owner.phone != null ? owner.phone : owner.email));
            return r(0, d);
        }
        if (path.endsWith("/shared-manage/invite/send/v1")) {
            Account to = accounts.get(b.optString("account"));
            if (to == null) return r(ERR_USER_NOT_FOUND, null);
            if (to == me || findShare(me.uid, to.uid) != null) return r(ERR_SHARE_MEMBER, null);
            JSONObject s = newShare(me, to, 1);
            JSONObject ext = new JSONObject();
            put(ext, "group_type", 1);
            put(ext, "main_uuid", me.uid);
            put(ext, "share_uuid", to.uid);
            put(ext, "type", 113);
            put(ext, "result", 0);
            JSONObject m = addMessage(accountName(to), 1, 113, "Share invitation", accountName(me) + " shares devices with you", ext.toString());
            put(s, "msg_id", m.optString("id"));
            return r(0, null);
        }
        if (path.endsWith("/shared-manage/invite/feedback/v1")) {
            Account owner = byUid(b.optString("main_uuid"));
            if (owner == null || owner == me) return r(ERR_INVALID_PARAM, null);
            JSONObject s = findShare(owner.uid, me.uid);
            int result = b.optInt("result", 2);
            if (s == null) {
                // a scanned invitation code: the share starts accepted
                if (result != 2) return r(ERR_INVALID_PARAM, null);
                s = newShare(owner, me, 1);
            } else if (s.optInt("is_temporary") == 2) {
                return r(ERR_SHARE_MEMBER, null);
            }
            for (JSONObject m : messages) {
                if (m.optString("id").equals(s.optString("msg_id"))) {
                    JSONObject ext = new JSONObject(m.optString("content_ext"));
                    put(ext, "result", result == 2 ? 1 : 2);
                    put(m, "content_ext", ext.toString());
                }
            }
            if (result == 2) {
                put(s, "is_temporary", 2);
                JSONObject devs = s.optJSONObject("devs");
                for (Map.Entry<String, String> d : deviceOwner.entrySet()) if (d.getValue().equals(owner.uid)) put(devs, d.getKey(), 2);
            } else {
                shares.remove(s);
            }
            return r(0, null);
        }
        if (path.endsWith("/shared-manage/invite/undo/v1")) {
            JSONObject s = findShare(me.uid, b.optString("share_id"));
            if (s == null) return r(ERR_SHARE_GONE, null);
            shares.remove(s);
            return r(0, null);
        }
        if (path.endsWith("/shared-manage/share/remove/v1")) {
            Account owner = accounts.get(b.optString("main_account"));
            JSONObject s = owner == null ? null : findShare(owner.uid, me.uid);
            if (s == null) return r(ERR_SHARE_GONE, null);
            shares.remove(s);
            return r(0, null);
        }
        if (path.endsWith("/shared-manage/permission/update/v1")) {
            JSONObject s = findShare(me.uid, b.optString("share_uuid"));
            if (s == null || !me.uid.equals(deviceOwner.get(b.optString("sn")))) return r(ERR_SHARE_GONE, null);
            put(s.optJSONObject("devs"), b.optString("sn"), b.optInt("state"));
            return r(0, null);
        }
        if (path.endsWith("/shared-manage/main/get/v1")) {
            JSONArray list = new JSONArray();
            for (JSONObject s : shares) {
                if (!me.uid.equals(s.optString("main_uuid"))) continue;
                Account member = byUid(s.optString("share_uuid"));
                JSONObject item = new JSONObject();
                put(item, "share_uuid", member.uid);
                put(item, "share_id", accountName(member));
                put(item, "share_name", member.nickname);
                put(item, "is_temporary", s.optInt("is_temporary"));
                JSONArray devs = new JSONArray();
                for (JSONObject d : devices) {
                    if (!me.uid.equals(deviceOwner.get(d.optString("sn")))) continue;
                    JSONObject dev = new JSONObject();
                    put(dev, "sn", d.optString("sn"));
                    put(dev, "mark", d.optString("mark"));
                    put(dev, "dev_type", d.optString("dev_type"));
                    put(dev, "product", d.optString("product"));
                    put(dev, "state", s.optJSONObject("devs").optInt(d.optString("sn")));
                    devs.put(dev);
                }
                put(item, "dev_list", devs);
                list.put(item);
            }
            JSONObject d = new JSONObject();
            put(d, "shared_count", list.length());
            put(d, "shared_list", list);
            return r(0, d);
        }
        if (path.endsWith("/shared-manage/share/get/v1")) {
            JSONArray list = new JSONArray();
            for (JSONObject d : devices) if (sharedWith(me, d)) {
                JSONObject item = new JSONObject();
                put(item, "sn", d.optString("sn"));
                put(item, "alias", d.optString("mark"));
                put(item, "account", accountName(byUid(deviceOwner.get(d.optString("sn")))));
                list.put(item);
            }
            JSONObject d = new JSONObject();
            put(d, "main_count", list.length());
            put(d, "main_list", list);
            return r(0, d);
        }
        if (path.endsWith("/device-bind-info/get/v1")) {
            String key = q.getOrDefault("sn_or_mac", "");
            JSONObject found = null;
            for (JSONObject d : devices) if (key.equalsIgnoreCase(d.optString("sn")) || key.equalsIgnoreCase(d.optString("mac"))) found = d;
            JSONObject exist = new JSONObject();
            put(exist, "is_exist", found != null);
            JSONObject account = new JSONObject();
            Account owner = found == null ? null : byUid(deviceOwner.get(found.optString("sn")));
            if (owner != null) {
                put(account, "phone", owner.phone);
                put(account, "email", owner.email);
            }
            JSONObject d = new JSONObject();
            put(d, "device", exist);
            put(d, "account", account);
            return r(0, d);
        }
        if (path.endsWith("/monthly-report/show/dates/v1") || path.endsWith("/monthly-report/show/v1")) {
            String sn = q.getOrDefault("sn", "");
            JSONObject dev = null;
            for (JSONObject d : devices) if (sn.equals(d.optString("sn"))) dev = d;
            if (dev == null || !(me.uid.equals(deviceOwner.get(sn)) || sharedWith(me, dev))) return r(ERR_INVALID_PARAM, null);
            JSONArray dates = new JSONArray();
            for (JSONObject rep : reports) {
                if (!sn.equals(rep.optString("sn"))) continue;
                if (path.endsWith("/show/v1") && rep.optString("month").equals(q.get("date"))) return r(0, rep);
                dates.put(rep.optString("month"));
            }
            return path.endsWith("/show/v1") ? r(ERR_INVALID_PARAM, null) : r(0, dates);
        }
        if (path.endsWith("/app-msg/list/get/v1")) {
            JSONArray groups = new JSONArray();
            for (long type = 1; type <= 3; type++) {
                JSONObject g = new JSONObject();
                JSONObject latest = null;
                int unread = 0;
                for (JSONObject m : messages) {
                    if (!me.uid.equals(m.optString("uid")) || m.optLong("group_type") != type) continue;
                    latest = m;
                    if (m.optInt("is_read") == 0) unread++;
                }
                put(g, "group_type", type);
                put(g, "new_msg_count", unread);
                if (latest != null) {
                    JSONObject l = new JSONObject();
                    put(l, "title", latest.optString("title"));
                    put(l, "content", latest.optString("content"));
                    put(l, "created_at", String.valueOf(latest.optLong("create_time")));
                    put(g, "latest_msg", l);
                }
                groups.put(g);
            }
            return r(0, groups);
        }
        if (path.endsWith("/app-msg/list-by-group/get/v1")) {
            JSONArray list = new JSONArray();
            for (int k = messages.size() - 1; k >= 0; k--) {
                JSONObject m = messages.get(k);
                if (me.uid.equals(m.optString("uid")) && m.optLong("group_type") == b.optLong("group_type")) list.put(m);
            }
            return r(0, list);
        }
        if (path.endsWith("/app-msg/delete/v1")) {
            JSONArray ids = b.optJSONArray("ids");
            if (ids == null || ids.length() == 0) return r(ERR_INVALID_PARAM, null);
            for (int k = 0; k < ids.length(); k++) {
                String id = ids.optString(k);
                messages.removeIf(m -> me.uid.equals(m.optString("uid")) && id.equals(m.optString("id")));
            }
            return r(0, new JSONObject());
        }
        if (path.endsWith("/app-msg/no-disturb/get/v1")) {
            return r(0, noDisturbOf(me.uid));
        }
        if (path.endsWith("/app-msg/no-disturb/set/v1")) {
            JSONObject kept = new JSONObject();
            put(kept, "no_disturb", b.optInt("no_disturb"));
            put(kept, "start_time", b.optString("start_time"));
            put(kept, "end_time", b.optString("end_time"));
            put(kept, "week_days", b.optString("week_days"));
            noDisturb.put(me.uid, kept);
            return r(0, new JSONObject());
        }
        if (path.endsWith("/app-msg/no-disturb-device/set/v1")) {
            if (store.of(me.uid).stream().noneMatch(dev -> dev.optString("sn").equals(b.optString("sn")))) return r(ERR_INVALID_PARAM, null);
            noDisturbDevices.put(me.uid + "|" + b.optString("sn"), b.optInt("no_disturb"));
            return r(0, new JSONObject());
        }
        if (path.endsWith("/app-msg/new-msg-count/get/v1")) {
            int n = 0;
            for (JSONObject m : messages) if (me.uid.equals(m.optString("uid")) && m.optInt("is_read") == 0) n++;
            JSONObject d = new JSONObject();
            put(d, "count", n);
            return r(0, d);
        }
        if (path.endsWith("/app-msg/mark-read-all/v1") || path.endsWith("/app-msg/mark-read/v1")) {
            long group = b.optLong("group_type");
            for (JSONObject m : messages) {
                if (me.uid.equals(m.optString("uid")) && (group == 0 || m.optLong("group_type") == group)) put(m, "is_read", 1);
            }
            return r(0, new JSONObject());
        }
        if (path.endsWith("/alexa-account/authorization/v1")) {
            // where linking starts; Alexa comes back to the app with a code for this state
            String state = Long.toHexString(random.nextLong());
            alexaStates.put(state, me.uid);
            JSONObject d = new JSONObject();
            put(d, "alexa_app_url", url() + "/alexa/link?state=" + state);
            return r(0, d);
        }
        if (path.endsWith("/alexa-account/code/v1")) {
            if (!me.uid.equals(alexaStates.remove(b.optString("state"))) || b.optString("authorization_code").isEmpty()) {
                return r(ERR_INVALID_PARAM, null);
            }
            alexaLinked.put(me.uid, System.currentTimeMillis() / 1000);
            return r(0, new JSONObject());
        }
        if (path.endsWith("/alexa-account/status/v1")) {
            JSONObject d = new JSONObject();
            Long since = alexaLinked.get(me.uid);
            put(d, "is_linking", since != null);
            put(d, "date_time", since == null ? 0L : since);
            JSONArray list = new JSONArray();
            for (JSONObject dev : devices) {
                if (!me.uid.equals(deviceOwner.get(dev.optString("sn")))) continue;
                // work_alexa: 1 Alexa works it, 2 turned off for Alexa, 3 the device is offline
                JSONObject a = new JSONObject(dev.toString());
                put(a, "work_alexa", dev.optInt("state") != 1 ? 3 : alexaOff.contains(me.uid + "|" + dev.optString("sn")) ? 2 : 1);
                list.put(a);
            }
            put(d, "devices", list);
            return r(0, d);
        }
        if (path.endsWith("/alexa-account/update/v1")) {
            String key = me.uid + "|" + b.optString("sn");
            int op = b.optInt("operation");
            if (!me.uid.equals(deviceOwner.get(b.optString("sn"))) || (op != 1 && op != 2)) return r(ERR_INVALID_PARAM, null);
            if (op == 2) alexaOff.add(key); else alexaOff.remove(key);
            return r(0, new JSONObject());
        }
        if (path.endsWith("/alexa-account/unlink/v1")) {
            return r(alexaLinked.remove(me.uid) != null ? 0 : 100001, new JSONObject());
        }
        if (path.endsWith("/app-msg/user-push-token/update/v1") || path.endsWith("/app-msg/user-lang/update/v1")
                || path.endsWith("/statistic/phone-model/report/v1")) {
            return r(0, new JSONObject());
        }
        return r(ERR_INVALID_PARAM, null);
    }

    private Object[] sendCode(JSONObject b) {
        String acc = account(b);
        String biz = biz(b);
        if (acc.isEmpty() || biz.isEmpty()) return r(ERR_INVALID_PARAM, null);
        boolean signOk = false;
        for (String secret : SIGN_SECRETS) {
            if (md5(acc + biz + secret).equals(b.optString("sign", b.optString("code")))) signOk = true;
        }
        if (!signOk) return r(ERR_HEADER, null);
        if ("REGISTER".equals(biz) && accounts.containsKey(acc)) return r(ERR_USER_EXIST, null);
        if (("LOGIN".equals(biz) || "FORGET".equals(biz)) && !accounts.containsKey(acc)) return r(ERR_USER_NOT_FOUND, null);
        String rand = Long.toHexString(random.nextLong());
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(acc + "|" + biz, new String[]{rand, code});
        JSONObject d = new JSONObject();
        put(d, "rand_code", rand);
        // the code itself goes out by SMS / e-mail only
        put(d, "verify_code", "");
        return r(0, d);
    }

    private boolean signatureOk(Map<String, String> h) {
        String terminal = h.get("terminal");
        String ts = h.get("timestamp");
        String sig = h.get("sig");
        if (terminal == null || ts == null || sig == null || h.get("platform") == null || h.get("version") == null) {
            return false;
        }
        return md5(terminal + ts + "").equals(sig);
    }

    /** MD5 of a text in lower-case hex. */
    private static String md5(String text) {
        return StandInMqttRouter.md5(text).toLowerCase(Locale.ROOT);
    }

    private JSONObject login(Account a) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, a.uid);
        JSONObject d = new JSONObject();
        put(d, "uid", a.uid);
        put(d, "access_token", token);
        put(d, "cloud_token", "cloud-" + token);
        return d;
    }

    /** The uid of an account named by its name or by its uid; null when there is none. */
    public String uidOf(String name) {
        Account a = accounts.containsKey(name) ? accounts.get(name) : byUid(name);
        return a == null ? null : a.uid;
    }

    /** The password digest of the account with this uid (the assign server's login), null when none. */
    public String passwordOfUid(String uid) {
        Account a = byUid(uid);
        return a == null ? null : a.encPassword;
    }

    /** The store of the bound devices, for the cloud's socket side (CloudAccountServer over this cloud). */
    public CloudDevices deviceStore() {
        return store;
    }

    private Account byUid(String uid) {
        for (Account a : accounts.values()) if (a.uid.equals(uid)) return a;
        return null;
    }

    private Account byToken(String authorization) {
        String uid = tokens.get(bearer(authorization));
        return uid == null ? null : byUid(uid);
    }

    private boolean sharedWith(Account me, JSONObject device) {
        String owner = deviceOwner.get(device.optString("sn"));
        JSONObject s = owner == null ? null : findShare(owner, me.uid);
        return s != null && s.optInt("is_temporary") == 2 && s.optJSONObject("devs").optInt(device.optString("sn")) == 2;
    }

    /** The firmware entry of a device: the newest version of its model when that is newer, else what it runs; and what it runs. */
    private JSONObject firmwareOf(String sn, String runningVersion) {
        String[] dev = deviceFirmware.get(sn);
        if (dev == null) return null;
        String current = runningVersion != null ? runningVersion : dev[1];
        String[] latest = firmware.get(dev[0]);
        boolean isNew = latest != null && latest[0].compareTo(current) > 0;
        JSONObject node = new JSONObject();
        put(node, "sn", sn);
        put(node, "model", dev[0]);
        put(node, "dev_type", "router");
        put(node, "node_name", "");
        put(node, "node_type", "agent");
        put(node, "software_version", isNew ? latest[0] : current);
        put(node, "current_version", current);
        put(node, "is_new", isNew);
        JSONArray descp = new JSONArray();
        if (isNew) {
            JSONObject desc = new JSONObject();
            put(desc, "language", "en");
            put(desc, "change_log", latest[1]);
            put(desc, "new_func", "");
            put(desc, "optimization", "");
            put(desc, "memo", "");
            put(desc, "firmware_info_id", 1);
            put(desc, "created_at", "");
            put(desc, "update_at", "");
            descp.put(desc);
        }
        put(node, "descp", descp);
        return node;
    }

    private JSONObject findShare(String mainUuid, String shareUuid) {
        for (JSONObject s : shares) {
            if (s.optString("main_uuid").equals(mainUuid) && s.optString("share_uuid").equals(shareUuid)) return s;
        }
        return null;
    }

    private JSONObject newShare(Account owner, Account member, int state) {
        JSONObject s = new JSONObject();
        put(s, "main_uuid", owner.uid);
        put(s, "share_uuid", member.uid);
        put(s, "is_temporary", state);
        put(s, "devs", new JSONObject());
        shares.add(s);
        return s;
    }

    private static String accountName(Account a) {
        return a.phone != null ? a.phone : a.email;
    }

    private static String bearer(String authorization) {
        return authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
    }

    private static String account(JSONObject b) {
        String phone = b.optString("phone");
        return !phone.isEmpty() ? phone : b.optString("email");
    }

    private static String biz(JSONObject b) {
        String biz = b.optString("biz_type");
        return !biz.isEmpty() ? biz : b.optString("type");
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void put(JSONObject o, String k, Object v) {
        try {
            o.put(k, v == null ? JSONObject.NULL : v);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
