// Stand-in for the cloud's router side, as the first version's cloud router lists and the Nova mesh
// router list reach it: a TCP port that the app uses as its assign server
// (SocketManagerAssignServer.setServer) and a second one, the device server that the assign server
// names. Per account it reads the routers the cloud holds (serial number, the mesh id of a Nova
// mesh, product, name, online or not) from the store of devices the router's CloudAccountServer
// reads (CloudDevices: its own, or a StandInCloud's once router.cloud.over(cloud) ran). It answers
// the router list (0xC9 -> 202), where a router is reached (0xE8 -> 233: the device server's port)
// and the bind to a router on the device server (0xD3 -> 212; a mesh's, 0x12B -> 300, by its serial
// number as well); every other request goes to a
// StandInRouter: its CloudAccountServer runs the handshakes (the device server's with that server's
// own seed and tail), names the account that logged in, deletes routers from the account (0xF6)
// and names them (0x0153), in the same store, and once the app is bound to an online router of the
// account, the router's own requests (type 213) are relayed to it. Start:
// CloudRouterServer.start(router) from a test.
package com.obrelor.stubs.router;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CloudRouterServer {

    private final StandInRouter router;
    private final ServerSocket server;
    /** The device server's port: its account handshake is the device server's own. */
    private final ServerSocket deviceServer;
    private final Gson gson = new Gson();
    /** Message types as they arrived, in order. */
    public final List<Integer> received = Collections.synchronizedList(new ArrayList<>());

    private CloudRouterServer(StandInRouter router) throws IOException {
        this.router = router;
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        deviceServer = new ServerSocket();
        deviceServer.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        for (ServerSocket socket : new ServerSocket[]{server, deviceServer}) {
            Thread t = new Thread(() -> acceptLoop(socket), "stand-in-cloud-routers");
            t.setDaemon(true);
            t.start();
        }
    }

    public static CloudRouterServer start(StandInRouter router) throws IOException {
        return new CloudRouterServer(router);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The device server's port, as the cloud's device list names it (devserver_port). */
    public int devicePort() {
        return deviceServer.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
            deviceServer.close();
        } catch (IOException ignored) {
        }
    }

    /** The account now holds a router. */
    public void hold(String account, String sn, String product, String name, boolean online) {
        hold(account, sn, null, product, name, online);
    }

    /** The account now holds a router, the head of the Nova mesh {@code mesh} (none: a single router). */
    public void hold(String account, String sn, String mesh, String product, String name, boolean online) {
        Map<String, Object> dev = new HashMap<>();
        dev.put("sn", sn);
        if (mesh != null) dev.put("mesh", mesh);
        dev.put("product", product);
        dev.put("mark", name);
        dev.put("dev_type", "router");
        dev.put("state", online ? 1 : 0);
        router.cloud.devices().add(router.cloud.ownerOf(account), new JSONObject(dev));
    }

    /** The name (mark) the account gave a router it holds, null when it holds none of that serial number. */
    public String nameOf(String account, String sn) {
        for (JSONObject dev : router.cloud.devices().of(router.cloud.ownerOf(account))) {
            if (sn.equals(dev.optString("sn"))) return dev.optString("mark");
        }
        return null;
    }

    /** The serial numbers of the routers the account holds. */
    public List<String> devices(String account) {
        List<String> out = new ArrayList<>();
        for (JSONObject dev : router.cloud.devices().of(router.cloud.ownerOf(account))) out.add(dev.optString("sn"));
        return out;
    }

    /** The routers an owner holds in the store, as the router list gives them. */
    private List<CmdRouterListAResult.DevInfo> held(String owner) {
        List<CmdRouterListAResult.DevInfo> held = new ArrayList<>();
        for (JSONObject d : router.cloud.devices().of(owner)) {
            CmdRouterListAResult.DevInfo dev = new CmdRouterListAResult.DevInfo();
            dev.sn = d.optString("sn");
            dev.product = d.optString("product");
            dev.mark = d.optString("mark");
            if (d.has("mesh")) dev.mesh = d.optString("mesh");
            dev.state = d.optInt("state") == 1 ? CmdRouterListAResult.DevInfo.OnlineState.ONLINE : CmdRouterListAResult.DevInfo.OnlineState.OFFLINE;
            held.add(dev);
        }
        return held;
    }

    private void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s, socket == deviceServer), "stand-in-cloud-routers-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One connection: the account that logged in on it (its owner in the store) and the router it is bound to. */
    private void serve(Socket s, boolean device) {
        String owner = null;
        CmdRouterListAResult.DevInfo bound = null;
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            byte[] head = new byte[ProtocolHeader.HEADER_LENGTH];
            while (true) {
                in.readFully(head);
                ProtocolHeader h = new ProtocolHeader(head);
                byte[] body = new byte[h.getBodyLength() & 0xFFFF];
                in.readFully(body);
                int type = h.getMessageType() & 0xFFFF;
                received.add(type);
                byte[] reply;
                if ((h.getRequestType() & 0xFFFF) != 0xFFFF) {
                    // a request of the router, through the device server
                    reply = bound != null ? router.answer(h, body) : fail(h, Constants.ResponseCode.ERR_ROUTER_IS_OFFLINE);
                } else if (type == 0xC9 || type == 0xE8 || type == 0xD3 || type == 0x12B) {
                    List<CmdRouterListAResult.DevInfo> held = owner == null ? null : held(owner);
                    if (held == null) {
                        reply = fail(h, Constants.ResponseCode.ERR_NO_CUR_USER);
                    } else if (type == 0xC9) {
                        reply = list(h, held);
                    } else {
                        byte[] clear = type == 0xD3 || type == 0x12B ? EncryptUtils.decryptInternalLocal(body, body.length) : body;
                        JsonElement sn = json(clear).get("DEV_SN");
                        CmdRouterListAResult.DevInfo dev = find(held, sn == null ? "" : sn.getAsString());
                        if (dev == null || dev.state != CmdRouterListAResult.DevInfo.OnlineState.ONLINE) {
                            reply = fail(h, Constants.ResponseCode.ERR_ROUTER_IS_OFFLINE);
                        } else if (type == 0xE8) {
                            Map<String, Object> addr = new HashMap<>();
                            addr.put("ip", "127.0.0.1");
                            addr.put("port", deviceServer.getLocalPort());
                            reply = frame(h, 233, 0, gson.toJson(addr).getBytes(StandardCharsets.UTF_8));
                        } else {
                            bound = dev;
                            reply = frame(h, type + 1, 0, new byte[0]);
                        }
                    }
                } else {
                    reply = device ? router.cloud.answerAsDeviceServer(h, body) : null;
                    if (reply == null) reply = router.answer(h, body);
                    if (type == 16 && (new ProtocolHeader(reply).getMessageType() & 0xFFFF) == 17 && !router.cloud.loggedIn.isEmpty()) {
                        owner = router.cloud.ownerOf(router.cloud.loggedIn.get(router.cloud.loggedIn.size() - 1));
                    }
                }
                out.write(reply);
                out.flush();
            }
        } catch (IOException ignored) {
            // connection closed by the app
        }
    }

    private byte[] list(ProtocolHeader h, List<CmdRouterListAResult.DevInfo> held) {
        CmdRouterListAResult result = new CmdRouterListAResult();
        result.devs.addAll(held);
        result.sn_count = result.devs.size();
        return frame(h, 202, 0, gson.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private static CmdRouterListAResult.DevInfo find(List<CmdRouterListAResult.DevInfo> held, String sn) {
        for (CmdRouterListAResult.DevInfo dev : held) {
            if (dev.sn.equals(sn)) return dev;
        }
        return null;
    }

    /** The JSON of a body, up to the zeros that pad it to the cipher's blocks. */
    private JsonObject json(byte[] clear) {
        int n = clear.length;
        while (n > 0 && clear[n - 1] == 0) n--;
        try {
            JsonObject o = gson.fromJson(new String(clear, 0, n, StandardCharsets.UTF_8), JsonObject.class);
            return o == null ? new JsonObject() : o;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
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
