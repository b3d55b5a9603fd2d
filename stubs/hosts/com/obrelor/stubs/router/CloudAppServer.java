// Stand-in for the cloud's assign server as the previous version's start and sign-in pages reach it
// (on a port of its own; the app reaches it through SocketManagerAssignServer.setServer): the
// common request 0x0157 (cmd "GetPrivacyPolicy": the privacy policy's version; "GetSerStatus": the
// service state, 0 when it runs), the app's newest version (0x0105; refused with "no new version"
// while there is none) and the third-party login (0x0129: the cloud's account of a platform's user,
// which then logs in with the fixed password "1" third-party accounts carry). Replies to 0x0157
// hold only a code, as the socket library parses them. Handshakes and every other request go to a
// CloudAccountServer, which holds the accounts.
package com.obrelor.stubs.router;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.ProtocolHeader;
import com.obrelor.router.network.net.util.BytesUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudAppServer {

    /** The accounts and handshakes. */
    public final CloudAccountServer accounts = new CloudAccountServer();
    /** The privacy policy's version. */
    public volatile int privacyVersion = 1;
    /** The service state: 0 when the service runs, else under maintenance. */
    public volatile int serviceState;
    /** The app's newest version, or null while the app in use is the newest. */
    public volatile String newestVersion;
    /** The "cmd" of each 0x0157 request and the "type" of each third-party login, as they arrived. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    private final Gson gson = new Gson();
    private ServerSocket server;

    public static CloudAppServer start() throws IOException {
        CloudAppServer s = new CloudAppServer();
        s.server = new ServerSocket();
        s.server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread t = new Thread(s::acceptLoop, "stand-in-cloud-app-server");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "stand-in-cloud-app-conn");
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
                if (reply == null) reply = accounts.answer(h, body);
                out.write(reply != null ? reply : frame(h, StandInRouter.MSG_FAIL, Constants.ResponseCode.ERR_AUTH_FAILED.ordinal(), new byte[0]));
                out.flush();
            }
        } catch (IOException ignored) {
            // connection closed by the app
        }
    }

    private byte[] answer(ProtocolHeader h, byte[] body) {
        int type = h.getMessageType() & 0xFFFF;
        switch (type) {
            case 0x157: {
                String cmd = String.valueOf(map(body).get("cmd"));
                received.add(cmd);
                int code = "GetPrivacyPolicy".equals(cmd) ? privacyVersion : "GetSerStatus".equals(cmd) ? serviceState : 0;
                return frame(h, type + 1, 0, gson.toJson(Collections.singletonMap("code", code)).getBytes(StandardCharsets.UTF_8));
            }
            case 0x105: {
                String newest = newestVersion;
                if (newest == null) {
                    return frame(h, StandInRouter.MSG_FAIL, Constants.ResponseCode.ERR_APP_NO_NEW_VER.ordinal(), new byte[0]);
                }
                return frame(h, type + 1, 0, gson.toJson(Collections.singletonMap("newest_ver", newest)).getBytes(StandardCharsets.UTF_8));
            }
            case 0x129: {
                Map<String, Object> m = map(body);
                Object data = m.get("data");
                Object id = data instanceof Map ? ((Map<?, ?>) data).get("userID") : null;
                String platformType = String.valueOf(m.get("type"));
                received.add(platformType);
                if (id == null || String.valueOf(id).isEmpty()) {
                    return frame(h, StandInRouter.MSG_FAIL, Constants.ResponseCode.ERR_USER_NON_EXIST.ordinal(), new byte[0]);
                }
                String name = platformType + "_" + id;
                accounts.accounts.put(name, "1");
                return frame(h, type + 1, 0, gson.toJson(Collections.singletonMap("name", name)).getBytes(StandardCharsets.UTF_8));
            }
            default:
                return null;
        }
    }

    private Map<String, Object> map(byte[] body) {
        int n = body.length;
        while (n > 0 && body[n - 1] == 0) n--;
        Map<String, Object> m = gson.fromJson(new String(body, 0, n, StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
        return m == null ? new HashMap<>() : m;
    }

    private static byte[] frame(ProtocolHeader req, int msgType, int respCode, byte[] body) {
        byte[] head = new ProtocolHeader((byte) 0, (byte) 0, req.getId(), (short) msgType, (short) body.length,
                req.getRequestType()).toByteArray();
        head[10] = (byte) (respCode >> 8);
        head[11] = (byte) respCode;
        return BytesUtils.byteArrayJoin(head, body);
    }
}
