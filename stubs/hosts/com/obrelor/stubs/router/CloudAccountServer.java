// Stand-in for the cloud's sign-in server, the socket library's assign server (its requests carry
// request type -1 and a message type; TCP 11821 in the app, which reaches it through
// SocketManagerAssignServer.setServer). It runs the app's authentication handshakes (version auth,
// and the cloud-account auth that proves the account's password), the push registration and its
// removal, SMS codes,
// sign-up and new password by code, sign-up and reset mail by e-mail, the deletion of devices
// from the account and their names (0x0153: the mark the router lists show), the common request
// 0x0157 (cmd "GetPrivacyPolicy": the privacy policy's version; "GetSerStatus": the service state,
// 0 when it runs; its reply holds only a code, as the socket library parses it), the app's newest
// version (0x0105; "no new version" while there is none), the accounts a mesh is shared with
// (0x014C lists them, 0x014E adds one) and the third-party login (0x0129: the
// cloud's account of a platform's user, which then
// logs in with the fixed password "1" third-party accounts carry). It keeps the accounts (name -> password cipher), the codes it sent and the
// reset mails in memory. Two ways to run it: inside StandInRouter (router.cloud: the router hands it
// each request of type -1 first, on the router's port), or on a port of its own with start(cloud),
// where the accounts and devices of a StandInCloud count as well (an account logs in by its name or
// its uid, and deletes the devices the cloud says it holds; over(cloud) does the same for the one
// inside a StandInRouter). The devices are one store (CloudDevices): the cloud's, else its own, held
// by the account's name; CloudRouterServer lists the same store, and this server also runs the
// device server's handshake for CloudRouterServer. Replies are plain (no compression, no
// encryption).
package com.obrelor.stubs.router;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrelor.stubs.cloud.CloudDevices;
import com.obrelor.stubs.cloud.StandInCloud;
import com.obrelor.router.network.net.cloud.Tlv;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.ProtocolHeader;
import com.obrelor.router.network.net.util.BytesUtils;
import com.obrelor.router.network.net.util.EncryptUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudAccountServer {

    /** The seed both ends derive the handshake keys from (the app's placeholder value). */
    private static final byte[] SEED = "AES_SEED_PLACEHOLDER".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] MD5_TAIL = BytesUtils.fillDataToLength("acme".getBytes(StandardCharsets.US_ASCII), 8);
    /**
     * The device server's handshake (AuthDeviceServerManager): its own seed, and as the tail of its
     * check value the same letters as the key salt, padded as the app pads them.
     */
    private static final byte[] DEVICE_SEED = "0CEGwJJ".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] DEVICE_TAIL = BytesUtils.fillDataToLength(EncryptUtils.salt_str.getBytes(StandardCharsets.US_ASCII), 8);

    /** Accounts (an e-mail address or a mobile number) and their password ciphers (hex). */
    public final Map<String, String> accounts = Collections.synchronizedMap(new HashMap<>());
    /** The verification code last sent to each mobile number. */
    public final Map<String, String> codes = Collections.synchronizedMap(new HashMap<>());
    /** The addresses a password-reset mail went to. */
    public final List<String> resetMails = Collections.synchronizedList(new ArrayList<>());
    /** The account names that passed the cloud-account auth. */
    public final List<String> loggedIn = Collections.synchronizedList(new ArrayList<>());
    /** Message types as they arrived. */
    public final List<Integer> received = Collections.synchronizedList(new ArrayList<>());
    /** The "cmd" of each 0x0157 request and the "type" of each third-party login, as they arrived. */
    public final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    /** The accounts each mesh (by its mesh id) is shared with. */
    public final Map<String, List<String>> sharedWith = Collections.synchronizedMap(new HashMap<>());
    /** Each account's notification switches (by the cloud's uid): notifications on, quiet hours on; none until it sets them. */
    public final Map<String, int[]> notifications = Collections.synchronizedMap(new HashMap<>());
    /** The privacy policy's version. */
    public volatile int privacyVersion = 1;
    /** The service state: 0 when the service runs, else under maintenance. */
    public volatile int serviceState;
    /** The app's newest version, or null while the app in use is the newest. */
    public volatile String newestVersion;

    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    /** The random number of the last auth question, per handshake kind (14: account, 18: version). */
    private final Map<Integer, byte[]> rand = Collections.synchronizedMap(new HashMap<>());

    /** The cloud whose accounts and devices count as well (started over it, or put over it). */
    private volatile StandInCloud cloud;
    /** The devices each account holds: the cloud's store, else this server's own. */
    private volatile CloudDevices devices = new CloudDevices();
    private ServerSocket server;
    /** The cloud's uid of the account that logged in last. */
    private volatile String uid;

    /** On a port of its own, over the accounts and devices of {@code cloud}. */
    public static CloudAccountServer start(StandInCloud cloud) throws IOException {
        CloudAccountServer s = new CloudAccountServer();
        if (cloud != null) s.over(cloud);
        s.server = new ServerSocket();
        s.server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread t = new Thread(s::acceptLoop, "stand-in-assign-server");
        t.setDaemon(true);
        t.start();
        return s;
    }

    /** Counts the accounts of {@code cloud} as well, and reads and writes its devices. */
    public void over(StandInCloud cloud) {
        this.cloud = cloud;
        devices = cloud.deviceStore();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "stand-in-assign-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            byte[] head = new byte[ProtocolHeader.HEADER_LENGTH];
            while (true) {
                in.readFully(head);
                ProtocolHeader h = new ProtocolHeader(head);
                byte[] body = new byte[h.getBodyLength() & 0xFFFF];
                in.readFully(body);
                byte[] reply = answer(h, body);
                out.write(reply != null ? reply : fail(h, Constants.ResponseCode.ERR_AUTH_FAILED));
                out.flush();
            }
        } catch (IOException ignored) {
            // connection closed by the app
        }
    }

    /** The password cipher of an account named by its name or, in the cloud, by its uid; else null. */
    private String cipherOf(String user) {
        String cipher = accounts.get(user);
        return cipher != null || cloud == null ? cipher : cloud.passwordOfUid(cloud.uidOf(user));
    }

    /** Who holds devices for an account in the store: the cloud's uid, else the account's name. */
    String ownerOf(String user) {
        StandInCloud c = cloud;
        return c == null ? user : c.uidOf(user);
    }

    /** The store of the devices each account holds. */
    CloudDevices devices() {
        return devices;
    }

    /** One reply frame, or null when the request is not the assign server's. */
    byte[] answer(ProtocolHeader h, byte[] body) {
        return answer(h, body, SEED, MD5_TAIL);
    }

    /** The same for the device server, whose account handshake has its own seed and tail. */
    byte[] answerAsDeviceServer(ProtocolHeader h, byte[] body) {
        return answer(h, body, DEVICE_SEED, DEVICE_TAIL);
    }

    private byte[] answer(ProtocolHeader h, byte[] body, byte[] seed, byte[] tail) {
        if ((h.getRequestType() & 0xFFFF) != 0xFFFF) {
            return null;
        }
        int type = h.getMessageType() & 0xFFFF;
        received.add(type);
        switch (type) {
            case 14: // cloud-account auth, question: a random number for the key
            case 18: { // version auth, question
                byte[] r = new byte[16];
                random.nextBytes(r);
                rand.put(type, r);
                return frame(h, type + 1, 0, new Tlv(Tlv.TlvType.TLV_RAND_TYPE, r).toTlvByteArray());
            }
            case 16: { // cloud-account auth, proof: the user and MD5 of the key made with the password
                Map<Tlv.TlvType, byte[]> tlvs = tlvs(EncryptUtils.decryptInternalLocal(body, body.length));
                byte[][] nameKey = EncryptUtils.EVP_BytesToKey(seed);
                byte[] nameBytes = tlvs.get(Tlv.TlvType.TLV_NAME_TYPE);
                String user = nameBytes == null ? "" : text(EncryptUtils.decrypt(nameBytes, nameBytes.length, nameKey[0], nameKey[1]));
                String cipher = cipherOf(user);
                byte[] r = rand.get(14);
                if (cipher == null || r == null
                        || !Arrays.equals(tlvs.get(Tlv.TlvType.TLV_AES_MD5_TYPE),
                        proof(BytesUtils.byteArrayJoin(new byte[][]{seed, r, user.getBytes(StandardCharsets.UTF_8),
                                BytesUtils.hexStringToBytes(cipher)}), tail))) {
                    return fail(h, Constants.ResponseCode.ERR_AUTH_FAILED);
                }
                loggedIn.add(user);
                uid = ownerOf(user);
                return frame(h, 17, 0, plainLink());
            }
            case 20: { // version auth, proof of the key made from the seed and the number
                Map<Tlv.TlvType, byte[]> tlvs = tlvs(body);
                byte[] r = rand.get(18);
                if (r == null || !Arrays.equals(tlvs.get(Tlv.TlvType.TLV_AES_MD5_TYPE),
                        proof(BytesUtils.byteArrayJoin(new byte[][]{seed, r}), tail))) {
                    return fail(h, Constants.ResponseCode.ERR_AUTH_FAILED);
                }
                return frame(h, 21, 0, plainLink());
            }
            case 0x109: // push registration after the account auth
            case 0x10B: // and its removal at log off
                return frame(h, type + 1, 0, new byte[0]);
            case 0xF6: { // deletes each listed device from the account; fails if it does not hold one
                Map<String, Object> m = map(EncryptUtils.decryptInternalLocal(body, body.length));
                Object sns = m.get("DEV_SN");
                if (uid == null || !(sns instanceof List)) {
                    return fail(h, Constants.ResponseCode.ERR_ROUTER_DEL_SN_FAILED);
                }
                for (Object sn : (List<?>) sns) {
                    if (!devices.remove(uid, String.valueOf(sn))) {
                        return fail(h, Constants.ResponseCode.ERR_ROUTER_DEL_SN_FAILED);
                    }
                }
                return frame(h, type + 1, 0, new byte[0]);
            }
            case 0x153: { // names a device of the account: a single router by its SN, a Nova mesh by its mesh id
                Map<String, Object> m = map(body);
                String sn = String.valueOf(m.getOrDefault("DEV_SN", ""));
                String mesh = String.valueOf(m.getOrDefault("DEV_MESH", ""));
                if (uid == null) {
                    return fail(h, Constants.ResponseCode.ERR_NO_CUR_USER);
                }
                for (JSONObject dev : devices.of(uid)) {
                    if (!sn.isEmpty() ? sn.equals(dev.optString("sn")) : !mesh.isEmpty() && mesh.equals(dev.optString("mesh"))) {
                        try {
                            dev.put("mark", String.valueOf(m.get("MARK")));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        return frame(h, type + 1, 0, new byte[0]);
                    }
                }
                return fail(h, Constants.ResponseCode.ERR_ROUTER_IS_OFFLINE);
            }
            case 0xEC: { // a verification code by SMS: OP 1 to sign up, 3 to reset the password
                Map<String, Object> m = map(body);
                String phone = String.valueOf(m.get("PHONE"));
                int op = number(m.get("OP"));
                if (op == 1 && accounts.containsKey(phone)) {
                    return fail(h, Constants.ResponseCode.ERR_USER_EXISTS);
                }
                if (op != 1 && !accounts.containsKey(phone)) {
                    return fail(h, Constants.ResponseCode.ERR_USER_NON_EXIST);
                }
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return frame(h, type + 1, 0, new byte[0]);
            }
            case 0xEE: { // the code back with the password: OP 1 signs up, 3 sets a new password
                Map<String, Object> m = map(body);
                String phone = String.valueOf(m.get("PHONE"));
                String code = codes.get(phone);
                if (code == null || !code.equals(String.valueOf(m.get("VERIFY_CODE")))) {
                    return fail(h, Constants.ResponseCode.ERR_VA_CODE_MISMATCH);
                }
                codes.remove(phone);
                accounts.put(phone, String.valueOf(m.get("PASSWORD")));
                return frame(h, type + 1, 0, new byte[0]);
            }
            case 0xF0: { // by e-mail: OP 1 signs up with the password, 3 mails a password reset
                Map<String, Object> m = map(body);
                String email = String.valueOf(m.get("EMAIL"));
                if (number(m.get("OP")) == 1) {
                    if (accounts.containsKey(email)) {
                        return fail(h, Constants.ResponseCode.ERR_USER_EXISTS);
                    }
                    accounts.put(email, String.valueOf(m.get("PASSWORD")));
                } else {
                    if (!accounts.containsKey(email)) {
                        return fail(h, Constants.ResponseCode.ERR_USER_NON_EXIST);
                    }
                    resetMails.add(email);
                }
                return frame(h, type + 1, 0, new byte[0]);
            }
            case 0x11A: { // the account's notification switches
                int[] set = uid == null ? null : notifications.get(uid);
                Map<String, Object> m = new HashMap<>();
                if (set != null) {
                    m.put("notificationEnable", set[0]);
                    m.put("notificationTimeEnable", set[1]);
                }
                return frame(h, type + 1, 0, set == null ? new byte[0] : gson.toJson(m).getBytes(StandardCharsets.UTF_8));
            }
            case 0x11C: { // sets them
                if (uid == null) {
                    return fail(h, Constants.ResponseCode.ERR_NO_CUR_USER);
                }
                Map<String, Object> m = map(body);
                notifications.put(uid, new int[]{number(m.get("Notifications")), number(m.get("DontDisturb"))});
                return frame(h, type + 1, 0, new byte[0]);
            }
            case 0x157: {
                String cmd = String.valueOf(map(body).get("cmd"));
                commands.add(cmd);
                int code = "GetPrivacyPolicy".equals(cmd) ? privacyVersion : "GetSerStatus".equals(cmd) ? serviceState : 0;
                return frame(h, type + 1, 0, gson.toJson(Collections.singletonMap("code", code)).getBytes(StandardCharsets.UTF_8));
            }
            case 0x14C: {
                List<String> names = sharedWith.getOrDefault(String.valueOf(map(body).get("mesh")), new ArrayList<>());
                return frame(h, type + 1, 0, gson.toJson(Collections.singletonMap("accounts", names)).getBytes(StandardCharsets.UTF_8));
            }
            case 0x14E: {
                Map<String, Object> m = map(body);
                sharedWith.computeIfAbsent(String.valueOf(m.get("mesh")), k -> Collections.synchronizedList(new ArrayList<>())).add(String.valueOf(m.get("name")));
                return frame(h, type + 1, 0, new byte[0]);
            }
            case 0x105: {
                String newest = newestVersion;
                if (newest == null) {
                    return fail(h, Constants.ResponseCode.ERR_APP_NO_NEW_VER);
                }
                return frame(h, type + 1, 0, gson.toJson(Collections.singletonMap("newest_ver", newest)).getBytes(StandardCharsets.UTF_8));
            }
            case 0x129: {
                Map<String, Object> m = map(body);
                Object data = m.get("data");
                Object id = data instanceof Map ? ((Map<?, ?>) data).get("userID") : null;
                String platformType = String.valueOf(m.get("type"));
                commands.add(platformType);
                if (id == null || String.valueOf(id).isEmpty()) {
                    return fail(h, Constants.ResponseCode.ERR_USER_NON_EXIST);
                }
                String name = platformType + "_" + id;
                accounts.put(name, "1");
                return frame(h, type + 1, 0, gson.toJson(Collections.singletonMap("name", name)).getBytes(StandardCharsets.UTF_8));
            }
            default:
                return null;
        }
    }

    /** The link stays plain after the auth. */
    private byte[] plainLink() {
        Map<String, Object> m = new HashMap<>();
        m.put("compress", false);
        m.put("encrypt", false);
        return gson.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    /** MD5 of the key and IV derived from {@code data}, then the tail, as the app computes it. */
    private static byte[] proof(byte[] data, byte[] tail) {
        byte[][] key = EncryptUtils.EVP_BytesToKey(data);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(key[0]);
            md5.update(key[1]);
            md5.update(tail);
            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Type-length-value items until the zero padding. */
    private static Map<Tlv.TlvType, byte[]> tlvs(byte[] data) {
        Map<Tlv.TlvType, byte[]> m = new HashMap<>();
        int i = 0;
        while (data != null && i + 4 <= data.length) {
            int t = ((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF);
            int l = ((data[i + 2] & 0xFF) << 8) | (data[i + 3] & 0xFF);
            if (t <= 0 || t >= Tlv.TlvType.values().length || i + 4 + l > data.length) {
                break;
            }
            m.put(Tlv.TlvType.values()[t], Arrays.copyOfRange(data, i + 4, i + 4 + l));
            i += 4 + l;
        }
        return m;
    }

    /** Text without the zero padding of the cipher block. */
    private static String text(byte[] padded) {
        int n = padded.length;
        while (n > 0 && padded[n - 1] == 0) {
            n--;
        }
        return new String(padded, 0, n, StandardCharsets.UTF_8);
    }

    private Map<String, Object> map(byte[] body) {
        Map<String, Object> m = gson.fromJson(text(body),
                new TypeToken<Map<String, Object>>() { }.getType());
        return m == null ? new HashMap<>() : m;
    }

    private static int number(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
    }

    private static byte[] fail(ProtocolHeader h, Constants.ResponseCode code) {
        return frame(h, StandInRouter.MSG_FAIL, code.ordinal(), new byte[0]);
    }

    private static byte[] frame(ProtocolHeader req, int msgType, int respCode, byte[] body) {
        byte[] head = new ProtocolHeader((byte) 0, (byte) 0, req.getId(), (short) msgType, (short) body.length,
                req.getRequestType()).toByteArray();
        head[10] = (byte) (respCode >> 8);
        head[11] = (byte) respCode;
        return BytesUtils.byteArrayJoin(head, body);
    }
}
