/*
 * Discovers mesh devices on the local Wi‑Fi over UDP: it broadcasts a header-only search to the
 * subnet broadcast address and runs as its own thread, receiving replies and handing each one to a
 * Listener as a map of TLV fields keyed by type. One DatagramSocket, bound to the receive port and
 * pinned to the Wi‑Fi network, is shared by the sender and the receive loop. Every send first
 * calls initDatagramSocket, which rebuilds the socket when it is missing, closed or flagged for
 * recreation, and the loop picks up the new socket on its next pass. stopObserver interrupts the
 * thread, drops the listener and closes the socket, which ends the loop.
 */
package com.obrelor.router.network.net.mesh.udp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.elvishew.xlog.XLog;
import com.obrelor.router.network.net.util.BytesUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SPUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

public class NetworkObserver extends Thread {

    //local receive port
    private static int RECEIVE_PORT = 11111;

    //broadcast send port
    private static int SEND_PORT = 11112;

    /** Discovery ports are settings: replies arrive on receivePort, searches go to sendPort. */
    public static void setPorts(int receivePort, int sendPort) {
        // Static, so the ports apply to every instance; the new receive port is used only when a
        // socket is next created, while the new send port is used on the next send.
        RECEIVE_PORT = receivePort;
        SEND_PORT = sendPort;
    }

    /**
     * A reply longer than this is cut to 2048 bytes by DatagramSocket.receive.
     */
    private static final int BUFFER_SIZE = 2048;

    private Context mContext;
    private Listener mListener;

    /**
     * Holds the id recorded in run; listenForResponses compares against it on every received
     * packet.
     */
    private volatile long threadId;
    private volatile boolean isRunning = false;
    /**
     * When set, the next initDatagramSocket call, made before each broadcast, replaces the socket
     * even if it is still open.
     */
    private volatile boolean needRecreateSocket = false;

    /**
     * Volatile because it is replaced under the lock by sender threads while the receive thread
     * reads it.
     */
    private volatile DatagramSocket datagramSocket;

    private String localIp;

    private ExecutorService threadPool;

    /**
     * If socket creation fails here, the exception is only printed and the socket stays null, so
     * the first sendBroadcastData retries creation.
     */
    public NetworkObserver(Context context,Listener listener) {
        mContext = context;
        mListener = listener;
        if (null == threadPool) {
            threadPool = ThreadUtils.getCachedPool();
        }
        try {
            XLog.d( " NetworkObserver initDatagramSocket");
            initDatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    private synchronized void initDatagramSocket() throws SocketException {
        // Rebuilds in three cases: no socket yet, socket closed (for example by stopObserver), or
        // a requested recreation.
        if (datagramSocket == null || datagramSocket.isClosed() || needRecreateSocket ) {
            LogUtil.i("TLog_Socket","initDatagramSocket datagramSocket is null : "+(datagramSocket == null)
                    + " isClosed:"+ (datagramSocket == null ||datagramSocket.isClosed())
                    + "needRecreateSocket :" + needRecreateSocket);
            if (datagramSocket != null && !datagramSocket.isClosed()) {
                // Only the old socket is closed; the receive loop keeps running and reads the new
                // one.
                datagramSocket.close();
            }
            // Created unbound so that address reuse can be enabled before bind; the option must be
            // set before binding to take effect, and it lets a new socket take the port again.
            datagramSocket = new DatagramSocket(null);
            datagramSocket.setReuseAddress(true);
            datagramSocket.setBroadcast(true);
            // Binds the wildcard address on the receive port, so replies from any local interface
            // reach this socket.
            datagramSocket.bind(new InetSocketAddress(RECEIVE_PORT));

            // Pinning the socket to the Wi‑Fi network keeps discovery traffic on the Wi‑Fi LAN
            // even when another network is the default; if pinning fails, the socket stays bound
            // but unpinned.
            Network netWorkWifi = getWifiNetwork(mContext);
            if (null != netWorkWifi) {
                try {
                    LogUtil.i("TLog_Socket", "initDatagramSocket bind  wifiNetwork : " + netWorkWifi.toString());
                    netWorkWifi.bindSocket(datagramSocket);
                } catch (IOException e) {
                    LogUtil.e("TLog_Socket","bindSocket IOException e");
                }
            }

            needRecreateSocket = false;
            // Resets the running flag; listenForResponses sets it again on its next pass.
            isRunning = false;
        }
    }

    /**
     * Returns the first network that reports Wi‑Fi transport, or null when there is no
     * ConnectivityManager or no such network.
     */
    private static Network getWifiNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return network;
            }
        }
        return null;
    }

    public void startObserver() {
        start();
    }

    public void sendMeshUdpMessage() {
        // Runs on the shared cached pool so the caller never blocks on address lookup or socket
        // setup.
        threadPool.execute(() -> sendBroadcastData(new MeshUdpHeader().toByteArray()));
    }

    // 接收udp消息
    @Override
    public void run() {
        // Sends one search before listening, which also creates the socket if the constructor
        // could not.
        sendBroadcastData(new MeshUdpHeader().toByteArray());

        LogUtil.i("TLog_Socket", "udp接收线程启动：" + getId());
        threadId = getId();
        if (!isRunning) {
            while (!isInterrupted()) {
                try {
                    // Each call handles at most one datagram; closing the socket from stopObserver
                    // makes receive throw, and the loop then sees the interrupt and exits.
                    listenForResponses();
                } catch (IOException e) {
                    LogUtil.e("TLog_Socket","listenForResponses IOException e");
                    e.printStackTrace();
                }
            }
        }
    }

    public void sendBroadcastData(byte[] data) {
        try {
            InetAddress targetAddr;
            // A failure to resolve the address or to create the socket is caught below and only
            // logged, so a search can be lost without notice.
            targetAddr = getBroadcastAddressNew();

            LogUtil.i("TLog_Socket", "UDP 搜索设备 Address: " + targetAddr + "，message:" + Arrays.toString(data));
            DatagramPacket packet = new DatagramPacket(data, data.length, targetAddr, SEND_PORT);
            initDatagramSocket();
            datagramSocket.send(packet);

        } catch (Exception e) {
            LogUtil.i("TLog_Socket", "UDP 搜索设备异常: " + e.toString());
            e.printStackTrace();
        }
    }

    private void listenForResponses() throws IOException {
        if (null == mContext) {
            return;
        }
        isRunning = true;
        byte[] rMsg = new byte[BUFFER_SIZE];
        DatagramPacket recvPacket;
        String localIP;

        try {
            recvPacket = new DatagramPacket(rMsg, rMsg.length);
            DatagramSocket socket;
            // Takes a snapshot under the lock so a concurrent recreation cannot swap the socket
            // between the check and receive.
            synchronized (this) { socket = datagramSocket; }
            if (socket != null && !socket.isClosed()) {
                socket.receive(recvPacket);
            } else {
                // A null or closed socket ends observation entirely, including dropping the
                // listener.
                stopObserver();
                return;
            }

            LogUtil.i("TLog_Socket","own message - do ....");

            localIP = "/" + getLocalIp();
            long threadIdNew = getId();
            // A mismatch throws IllegalArgumentException, which the IOException handler in run
            // does not catch.
            if (threadIdNew != threadId) {
                LogUtil.i("TLog_Socket", String.format(Locale.US, "udp接收线程Id变更: %d -> %d", threadId, threadIdNew));
                threadId = threadIdNew;
                throw new IllegalArgumentException("udp线程Id发生变更");
            }

            // The device's own broadcast also arrives on the receive port, and it is skipped here.
            if (localIP.equalsIgnoreCase(recvPacket.getAddress().toString())) {
                LogUtil.i("TLog_Socket", "own message - do nothing");
                return;
            }
            int receivedLength = recvPacket.getLength();
            // A datagram shorter than the header carries no TLV data, so it is dropped.
            if (receivedLength < MeshUdpHeader.HEADER_LENGTH) {
                LogUtil.i("TLog_Socket", "UDP message too short: " + receivedLength);
                return;
            }
            // Copies only the bytes actually received, then strips the header and parses the rest
            // as TLVs; the source is passed on in its "/a.b.c.d" form.
            byte[] received = Arrays.copyOfRange(recvPacket.getData(), recvPacket.getOffset(), recvPacket.getOffset() + receivedLength);
            handleIncomingData(MeshTlvUtils.parseByteArrayToTlvMeshUdps(BytesUtils.subBytes(received,MeshUdpHeader.HEADER_LENGTH)), recvPacket.getAddress().toString());
            return;
        } catch (SocketTimeoutException e) {
            LogUtil.i("TLog_Socket", "UDP 接收消息超时");
            return;
        }
    }

    /**
     * Whitespace is removed and an odd-length string gets a leading zero: "ABC" becomes "0ABC",
     * giving {0x0A, 0xBC}.
     */
    public static byte[] hexStringToByteArray(String hexString) {
        hexString = hexString.replaceAll("\\s", "");
        if (hexString.length()%2 != 0) {
            hexString = "0" + hexString;
        }
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int firstNibble = Character.digit(hexString.charAt(i), 16);
            int secondNibble = Character.digit(hexString.charAt(i + 1), 16);
            data[i / 2] = (byte) ((firstNibble << 4) + secondNibble);
        }
        return data;
    }

    private void handleIncomingData(HashMap<TlvMeshUdp.TlvType, TlvMeshUdp> data, String sourceIp) {
        Listener listener = mListener;
        if (listener != null) {
            listener.onMessageReceived(sourceIp, data);
        }
    }

    private String getLocalIp() {
        if (null == mContext) return "";
        // Only the receive loop calls this, so the lookup and the onLocalIpGet callback both run
        // on the observer thread.
        if (TextUtils.isEmpty(localIp) || localIp.equals("0.0.0.0")) {
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            localIp = String.format(Locale.US, "%d.%d.%d.%d"
                    , (ipAddress & 0xFF)
                    , ((ipAddress >> 8) & 0xFF)
                    , ((ipAddress >> 16) & 0xFF)
                    , ((ipAddress >> 24) & 0xFF));
            LogUtil.i("TLog_Socket", "WiFi ip address = " + localIp);
            Listener listener = mListener;
            // The listener is notified each time the address is recomputed, not on every call.
            if (null != listener) listener.onLocalIpGet(localIp);
        }
        return localIp;
    }

    public void clearLocalIp() {
        // Forces the next received packet to look up the Wi‑Fi address again, for example after
        // the network changes.
        localIp = "";
    }

    /**
     * 根据DHCP信息计算当前Wi-Fi网段的广播地址
     */
    private InetAddress getBroadcastAddressNew() throws IOException {
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        int netmask = dhcp.netmask;
        boolean isGranted = SPUtil.Companion.get().getBoolValue("active_request_location_permission");
        XLog.d("active_request_location_permission isGranted :" + isGranted);
        // A zero DHCP netmask is taken to mean no usable subnet info; the wlan interface is then
        // queried, but only when the stored location-permission flag is true.
        if (0 == netmask && isGranted) {
            InetAddress broadcastAddr = getNetmaskFromNetworkInterface();
            if (null != broadcastAddr) {
                return broadcastAddr;
            }
        }

        int broadcast = (dhcp.ipAddress & netmask) | ~netmask;
        byte[] quads = new byte[4];
        // DhcpInfo ints hold the first octet in the low byte, so taking the low byte first yields
        // the address in network order.
        for (int k = 0; k < 4; k++) {
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        }

        return InetAddress.getByAddress(quads);
    }

    /**
     * Returns the broadcast address of the first IPv4 address on an interface whose name contains
     * "wlan", or null when there is none or the listing fails.
     */
    private InetAddress getNetmaskFromNetworkInterface() {
        InetAddress broadcast;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (networkInterface.getName().toLowerCase().contains("wlan")) {
                    List<InterfaceAddress> addresses = networkInterface.getInterfaceAddresses();
                    for (InterfaceAddress address : addresses) {
                        if (address.getAddress() instanceof Inet4Address) {
                            broadcast = address.getBroadcast();
                            return broadcast;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            //ignore
        }
        return null;
    }

    public void stopObserver() {
        // Interrupt comes first so that, when the socket close below unblocks receive, the loop
        // sees the interrupt and stops instead of retrying.
        this.interrupt();
        LogUtil.i("TLog_Socket", "stopObserver()");
        isRunning = false;
        mListener = null;
        if (datagramSocket != null) {
            datagramSocket.close();
        }
    }

    public void setNeedRecreateSocket(boolean need) {
        // The socket is only replaced on the next broadcast; the receive loop moves to it once the
        // old socket's receive returns.
        needRecreateSocket = need;
    }

    /**
     * onMessageReceived runs on the observer thread; it receives the sender as "/a.b.c.d" and the
     * TLVs keyed by type.
     */
    public interface Listener {
        void onMessageReceived(String sourceIP, HashMap<TlvMeshUdp.TlvType, TlvMeshUdp> data);

        void onLocalIpGet(String ip);
    }

}
