/*
 * Stand-in for the cloud's socket service of older routers (the "assign server", TCP 11821 in the
 * app): the 16-byte ProtocolHeader frames of com.obrelor.router.network.net with the cloud's message
 * types. It serves the accounts and devices of a StandInCloud: the account login (14/15 random
 * number, 16/17 the user name and the digest of the key both ends derive from the account's
 * password; see AuthAssignServerManager), the push registration (265/266) and the deletion of
 * devices from the account (246/247). Anything else, or anything before a login, fails (type 1).
 * Bodies of types 14, 16, 246 and 265 come encrypted with the app's local key (the placeholders,
 * as the app has them); the replies set compress and encrypt off for the link.
 * Start: StandInLegacyCloud.start(cloud) from a test; the app reaches it through
 * SocketManagerAssignServer.setServer("127.0.0.1", port()).
 */
package com.obrelor.stubs.cloud;

import com.obrelor.router.network.net.cloud.Tlv;
import com.obrelor.router.network.net.data.netutil.TlvUtils;
import com.obrelor.router.network.net.data.protocal.ProtocolHeader;
import com.obrelor.router.network.net.util.BytesUtils;
import com.obrelor.router.network.net.util.EncryptUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StandInLegacyCloud {
    static final short FAIL = 1;
    /** Response code of a failed login or of a device the account does not hold. */
    public static final short ERR_AUTH = 2;
    public static final short ERR_NOT_OWNER = 3;
    private static final String SEED = "AES_SEED_PLACEHOLDER";

    private final StandInCloud cloud;
    private final ServerSocket server;
    private final SecureRandom random = new SecureRandom();
    /** Message types as they arrived, in order. */
    public final List<Integer> received = Collections.synchronizedList(new ArrayList<>());

    private StandInLegacyCloud(StandInCloud cloud) throws IOException {
        this.cloud = cloud;
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread t = new Thread(this::acceptLoop, "stand-in-legacy-cloud");
        t.setDaemon(true);
        t.start();
    }

    public static StandInLegacyCloud start(StandInCloud cloud) throws IOException {
        return new StandInLegacyCloud(cloud);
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
                Thread t = new Thread(() -> serve(s), "stand-in-legacy-cloud-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One connection: its random number and, once logged in, its account's uid. */
    private void serve(Socket s) {
        byte[] rand = null;
        String uid = null;
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            byte[] head = new byte[ProtocolHeader.HEADER_LENGTH];
            while (true) {
                in.readFully(head);
                ProtocolHeader h = new ProtocolHeader(head);
                byte[] body = new byte[h.getBodyLength() & 0xFFFF];
                in.readFully(body);
                int type = h.getMessageType();
                received.add(type);
                if (type == 14 || type == 16 || type == 246 || type == 265) {
                    body = EncryptUtils.decryptInternalLocal(body, body.length);
                }
                byte[] reply;
                if (type == 14) {
                    rand = new byte[16];
                    random.nextBytes(rand);
                    reply = frame(h, 15, 0, new Tlv(Tlv.TlvType.TLV_RAND_TYPE, rand).toTlvByteArray());
                } else if (type == 16 && rand != null) {
                    uid = login(body, rand);
                    reply = uid == null ? frame(h, FAIL, ERR_AUTH, new byte[0])
                            : frame(h, 17, 0, "{\"compress\":false,\"encrypt\":false}".getBytes(StandardCharsets.UTF_8));
                } else if (type == 265 && uid != null) {
                    reply = frame(h, 266, 0, new byte[0]);
                } else if (type == 246 && uid != null) {
                    reply = deleteDevices(h, uid, json(body));
                } else {
                    reply = frame(h, FAIL, ERR_AUTH, new byte[0]);
                }
                out.write(reply);
                out.flush();
            }
        } catch (IOException ignored) {
            // connection closed by the app
        }
    }

    /**
     * The uid of the account that logged in, or null: the name comes encrypted with the seed's key,
     * the digest is MD5(key, iv, "acme") of the key derived from seed, random number, name and the
     * account's password digest (as hex bytes), as the app derives it.
     */
    private String login(byte[] body, byte[] rand) {
        Map<Tlv.TlvType, Tlv> tlvs = TlvUtils.parseByteArrayToTlvs(body);
        Tlv name = tlvs.get(Tlv.TlvType.TLV_NAME_TYPE);
        Tlv digest = tlvs.get(Tlv.TlvType.TLV_AES_MD5_TYPE);
        if (name == null || digest == null) return null;
        byte[][] nameKey = EncryptUtils.EVP_BytesToKey(SEED.getBytes(StandardCharsets.UTF_8));
        String uid = text(EncryptUtils.decrypt(name.getValue(), name.getValue().length, nameKey[0], nameKey[1]));
        String password = cloud.passwordOfUid(uid);
        if (password == null) return null;
        byte[][] key = EncryptUtils.EVP_BytesToKey(BytesUtils.byteArrayJoin(new byte[][]{
                SEED.getBytes(StandardCharsets.UTF_8), rand, uid.getBytes(StandardCharsets.UTF_8), BytesUtils.hexStringToBytes(password)}));
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(key[0]);
            md5.update(key[1]);
            md5.update(BytesUtils.fillDataToLength("acme".getBytes(StandardCharsets.UTF_8), 8));
            return Arrays.equals(md5.digest(), digest.getValue()) ? uid : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Deletes each listed device from the account; fails if the account does not hold one of them. */
    private byte[] deleteDevices(ProtocolHeader h, String uid, JSONObject request) {
        JSONArray sns = request == null ? null : request.optJSONArray("DEV_SN");
        if (sns == null) return frame(h, FAIL, ERR_NOT_OWNER, new byte[0]);
        for (int i = 0; i < sns.length(); i++) {
            if (!cloud.unbind(uid, sns.optString(i))) return frame(h, FAIL, ERR_NOT_OWNER, new byte[0]);
        }
        return frame(h, 247, 0, new byte[0]);
    }

    /** The text of a decrypted body, up to the zeros that pad it to the cipher's blocks. */
    private static String text(byte[] clear) {
        int len = 0;
        while (len < clear.length && clear[len] != 0) len++;
        return new String(clear, 0, len, StandardCharsets.UTF_8);
    }

    private static JSONObject json(byte[] clear) {
        try {
            return new JSONObject(text(clear));
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] frame(ProtocolHeader req, int msgType, int respCode, byte[] body) {
        byte[] head = new ProtocolHeader((byte) 0, (byte) 0, req.getId(), (short) msgType, (short) body.length,
                req.getRequestType()).toByteArray();
        head[10] = (byte) (respCode >> 8);
        head[11] = (byte) respCode;
        return BytesUtils.byteArrayJoin(head, body);
    }
}
