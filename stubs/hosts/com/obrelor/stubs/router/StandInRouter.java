// Stand-in for an older router (and the legacy relay's local side): the TCP protocol of
// com.obrelor.router.network.net (16-byte ProtocolHeader + body) and the UDP discovery answer.
// It keeps the router's settings in memory. Start: StandInRouter.start() from a test, or
// `java ... com.obrelor.stubs.router.StandInRouter [tcpPort] [udpPort]` (0 = any free port).
package com.obrelor.stubs.router;

import com.google.gson.Gson;
import com.obrelor.router.network.net.data.protocal.ProtocolHeader;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Device;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMCloudManage;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMLogin;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.mesh.udp.MeshUdpHeader;
import com.obrelor.router.network.net.mesh.udp.TlvMeshUdp;
import com.obrelor.router.network.net.util.BytesUtils;
import com.obrelor.router.network.net.util.SHA256Util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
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

public class StandInRouter {

    /** Message type of local replies; 1 marks a failed request (the code is the header's). */
    static final short MSG_DIRECT = 213;
    static final short MSG_FAIL = 1;
    /** Constants.ResponseCode.ERR_AUTH_FAILED */
    public static final short ERR_AUTH_FAILED = 2;

    // ---- the router's settings ----
    public final Protocal0100Parser basic = new Protocal0100Parser(2);
    public volatile String account = "admin";
    public volatile String password = "admin123";
    /** The SHA-256 of a password changed by the app while the link hashes passwords (null: none). */
    public volatile String passwordHash;
    public volatile int pwdSta = 1;
    public volatile UcMWifi.proto_wifi_basic wifi;
    public volatile Wlan.WlanCfgAll wlan;
    public volatile int cloudEnable;
    /** What discovery also tells of the device (an extender not set up yet: 2, 1, 1); 0 for an older router. */
    public volatile int productType, mqttSupport, quickSet;
    /** Off for an older single router, which answers no discovery: the app finds it as the Wi-Fi's gateway. */
    public volatile boolean discoverable = true;
    /** Bodies of set commands, answered to the matching get (request type -> body). */
    public final Map<Integer, byte[]> stored = Collections.synchronizedMap(new HashMap<>());
    /** Request types and bodies as they arrived (after login: "login" first). */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean loggedIn;
    /** Whether the local link is encrypted (LocalLinkCipher). */
    public volatile boolean encrypting;
    /** The EasyMesh settings (EasyMeshRouter answers their requests first). */
    public final EasyMeshRouter easyMesh;
    /** The Nova mesh settings (MeshRouter answers their requests first). */
    public final MeshRouter mesh;
    /** The legacy pages' settings and the G0 access points (answered after EasyMeshRouter's). */
    public final LegacyRouterJobs legacy;
    public final G0Router g0;
    /** The cloud side: the assign server's accounts and handshakes (requests of type -1). */
    public final CloudAccountServer cloud = new CloudAccountServer();

    private final Gson gson = new Gson();
    private ServerSocket server;
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<>());
    private DatagramSocket udp;

    public StandInRouter() {
        basic.sn = "SN0001STANDIN";
        basic.model = "AC10";
        basic.firm = "standin";
        basic.mac = "C8:3A:35:00:00:01";
        basic.ssid = "StandIn-2.4G";
        basic.soft_ver = "V16.03.10.13";
        basic.hard_ver = "V1.0";
        basic.guide_done = 1;
        basic.encrypt_type = 1;
        basic.has_initial_pwd = true;
        // the WAN types beyond the common ones it offers (rsadsl, rsapptp, rsal2tp): none
        basic.wanType = "";
        // module 4 (login) commands 0..1, module 5 (Wi-Fi) commands 0..16
        basic.modes[0].cmd = new int[]{4, 0, 1};
        basic.modes[1].cmd = new int[]{5, 0, 16};
        wifi = UcMWifi.proto_wifi_basic.newBuilder()
                .addWifiDetail(UcMWifi.proto_wifi_detail.newBuilder().setSsid("StandIn-2.4G").setEnable(1).setChannel(6).setPasswd("wifi12345").setSec("wpa2psk"))
                .addWifiDetail(UcMWifi.proto_wifi_detail.newBuilder().setSsid("StandIn-5G").setEnable(1).setChannel(36).setPasswd("wifi12345").setSec("wpa2psk"))
                .addSecOptions("none").addSecOptions("wpa2psk").build();
        wlan = Wlan.WlanCfgAll.newBuilder()
                .addWlan(Wlan.WlanCfg.newBuilder().setSsid("StandIn-2.4G").setPasswd("wifi12345").setEnable(true))
                .build();
        easyMesh = new EasyMeshRouter(this);
        mesh = new MeshRouter(this);
        legacy = new LegacyRouterJobs(this);
        g0 = new G0Router(this);
    }

    public static StandInRouter start() throws IOException {
        StandInRouter r = new StandInRouter();
        r.listen(0, 0);
        return r;
    }

    public void listen(int tcpPort, int udpPort) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), tcpPort));
        udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), udpPort));
        Thread t = new Thread(this::acceptLoop, "stand-in-router-tcp");
        t.setDaemon(true);
        t.start();
        Thread u = new Thread(this::udpLoop, "stand-in-router-udp");
        u.setDaemon(true);
        u.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public int discoveryPort() {
        return udp.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
            synchronized (clients) {
                for (Socket c : clients) c.close();
            }
        } catch (IOException ignored) {
        }
        udp.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                clients.add(s);
                Thread t = new Thread(() -> serve(s), "stand-in-router-conn");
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
                byte[][] request = encrypting ? LocalLinkCipher.read(in, head) : null;
                ProtocolHeader h = new ProtocolHeader(request != null ? request[0] : head);
                byte[] body = request != null ? request[1] : new byte[h.getBodyLength() & 0xFFFF];
                if (request == null) in.readFully(body);
                byte[] reply = answer(h, body);
                if (encrypting) reply = LocalLinkCipher.seal(reply);
                synchronized (out) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (IOException ignored) {
            // connection closed by the app
        }
    }

    /** One reply frame for one request. */
    byte[] answer(ProtocolHeader h, byte[] body) {
        byte[] cloudReply = cloud.answer(h, body);
        if (cloudReply != null) return cloudReply;
        int type = h.getRequestType() & 0xFFFF;
        received.add(String.format("%04X", type));
        byte[] meshReply = mesh.answer(type, body);
        if (meshReply != null) return frame(h, MSG_DIRECT, 0, meshReply);
        byte[] easyMeshReply = easyMesh.answer(type, body);
        if (easyMeshReply != null) {
            return frame(h, MSG_DIRECT, easyMeshReply == EasyMeshRouter.REFUSED ? 1 : 0, easyMeshReply);
        }
        if (type == 0x031C && legacy.upgradeRefusal != 0) return frame(h, MSG_DIRECT, legacy.upgradeRefusal, json(new HashMap<>()));
        byte[] legacyReply = legacy.answer(type, body);
        if (legacyReply == null) legacyReply = g0.answer(type, body);
        if (legacyReply != null) {
            return frame(h, MSG_DIRECT, 0, legacyReply);
        }
        switch (type) {
            case 0x0100: // basic info: plain fields as JSON
                return frame(h, MSG_DIRECT, 0, json(basic));
            case 0x0400: { // login
                UcMLogin.login login = parse(() -> UcMLogin.login.parseFrom(body));
                String expected = loginPassword();
                loggedIn = login != null && account.equals(login.getUsername()) && expected.equals(login.getPassword());
                return loggedIn ? frame(h, MSG_DIRECT, 0, new byte[0]) : failure(h);
            }
            case 0x0401: { // change the login password: the old one must match
                UcMLogin.update_pwd change = parse(() -> UcMLogin.update_pwd.parseFrom(body));
                if (change == null || !account.equals(change.getUsername()) || !loginPassword().equals(change.getOldPwd())) {
                    return failure(h);
                }
                if (basic.encrypt_type == 1) {
                    passwordHash = change.getNewPwd();
                } else {
                    password = change.getNewPwd();
                    passwordHash = null;
                }
                return frame(h, MSG_DIRECT, 0, new byte[0]);
            }
            case 0x1801: { // mesh login (password in qrmsg as given)
                Device.LoginMsg login = parse(() -> Device.LoginMsg.parseFrom(body));
                loggedIn = login != null && account.equals(login.getAccount()) && password.equals(login.getQrmsg());
                return loggedIn ? frame(h, MSG_DIRECT, 0, new byte[0]) : failure(h);
            }
            case 0x1800: { // password state
                Map<String, Object> m = new HashMap<>();
                m.put("sta", pwdSta);
                return frame(h, MSG_DIRECT, 0, json(m));
            }
            case 0x0500: { // set the Wi-Fi of each band
                UcMWifi.proto_wifi_basic w = parse(() -> UcMWifi.proto_wifi_basic.parseFrom(body));
                if (w != null) wifi = w;
                return frame(h, MSG_DIRECT, 0, new byte[0]);
            }
            case 0x0501: // Wi-Fi of each band
                return frame(h, MSG_DIRECT, 0, wifi.toByteArray());
            case 0x1300: { // set mesh Wi-Fi: 8-byte time, then the message
                Wlan.WlanCfgAll w = parse(() -> Wlan.WlanCfgAll.parseFrom(BytesUtils.subBytes(body, 8)));
                if (w != null) wlan = w;
                return frame(h, MSG_DIRECT, 0, new byte[0]);
            }
            case 0x1301: // mesh Wi-Fi settings
                return frame(h, MSG_DIRECT, 0, wlan.toByteArray());
            case 0x0806: { // cloud management on/off
                Map<String, Object> m = new HashMap<>();
                m.put("cloud_enable", cloudEnable);
                return frame(h, MSG_DIRECT, 0, json(m));
            }
            case 0x0807: { // set cloud management
                UcMCloudManage.cloud_manage c = parse(() -> UcMCloudManage.cloud_manage.parseFrom(body));
                if (c != null) cloudEnable = c.getEnable();
                return frame(h, MSG_DIRECT, 0, new byte[0]);
            }
            default:
                if (body.length > 0) {
                    // a set command: keep its body (after the 8-byte time some commands put first)
                    stored.put(type, body);
                    return frame(h, MSG_DIRECT, 0, new byte[0]);
                }
                byte[] kept = stored.get(type);
                return frame(h, MSG_DIRECT, 0, kept == null ? new byte[0] : kept);
        }
    }

    /** The login password as the app sends it: hashed when the router says so (encrypt_type 1). */
    private String loginPassword() {
        if (basic.encrypt_type != 1) return password;
        return passwordHash != null ? passwordHash : SHA256Util.sha256(password);
    }

    /** A failed request: where the router is (MESH, SN, IP, PORT) with the code in the header. */
    private byte[] failure(ProtocolHeader h) {
        Map<String, Object> m = new HashMap<>();
        m.put("MESH", basic.mesh_id == null ? "" : basic.mesh_id);
        m.put("SN", basic.sn);
        m.put("IP", "127.0.0.1");
        m.put("PORT", port());
        return frame(h, MSG_FAIL, ERR_AUTH_FAILED, json(m));
    }

    byte[] json(Object o) {
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] frame(ProtocolHeader req, short msgType, int respCode, byte[] body) {
        byte[] head = new ProtocolHeader((byte) 0, (byte) 0, req.getId(), msgType, (short) body.length,
                req.getRequestType()).toByteArray();
        head[10] = (byte) (respCode >> 8);
        head[11] = (byte) respCode;
        return BytesUtils.byteArrayJoin(head, body);
    }

    private interface Parse<T> {
        T run() throws IOException;
    }

    private static <T> T parse(Parse<T> p) {
        try {
            return p.run();
        } catch (IOException e) {
            return null;
        }
    }

    // ---- discovery: answer a search with this router's TLVs ----
    private void udpLoop() {
        byte[] buf = new byte[2048];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                if (!discoverable) continue;
                byte[] reply = discoveryReply();
                udp.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** 12-byte header, then type-length-value items (LAN IP low byte first). */
    public byte[] discoveryReply() {
        byte[] header = BytesUtils.subBytes(new MeshUdpHeader().toByteArray(), 0, MeshUdpHeader.HEADER_LENGTH);
        byte[] ip = {127, 0, 0, 1};
        return BytesUtils.byteArrayJoin(header,
                new TlvMeshUdp(TlvMeshUdp.TlvType.TYPE_LANIP, ip).toTlvByteArray(),
                new TlvMeshUdp(TlvMeshUdp.TlvType.TYPE_SN, basic.sn.getBytes(StandardCharsets.UTF_8)).toTlvByteArray(),
                new TlvMeshUdp(TlvMeshUdp.TlvType.TYPE_MODEL, basic.model.getBytes(StandardCharsets.UTF_8)).toTlvByteArray(),
                new TlvMeshUdp(TlvMeshUdp.TlvType.TYPE_DEVSSID, basic.ssid.getBytes(StandardCharsets.UTF_8)).toTlvByteArray(),
                new TlvMeshUdp(TlvMeshUdp.TlvType.TYPE_PRODUCT, new byte[]{(byte) productType}).toTlvByteArray(),
                new TlvMeshUdp(TlvMeshUdp.TlvType.TYPE_MQTT_SUPPORT, new byte[]{(byte) mqttSupport}).toTlvByteArray(),
                new TlvMeshUdp(TlvMeshUdp.TlvType.TYPE_QUICKSET, new byte[]{(byte) quickSet}).toTlvByteArray());
    }

    public static void main(String[] args) throws Exception {
        StandInRouter r = new StandInRouter();
        r.listen(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("stand-in router: tcp 127.0.0.1:" + r.port() + ", discovery udp 127.0.0.1:" + r.discoveryPort());
        Thread.currentThread().join();
    }
}
