package com.obrelor.old.router.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obrelor.router.network.net.NetWorkUtils;

import java.util.Collections;
import java.util.List;

/**
 * The phone's Wi-Fi for the router screens: which network it is on, and joining a network again after
 * the router changed its Wi-Fi or rebooted. A reconnect polls until the phone is on one of the given
 * networks, or gives up after the retries and reports failure(-1).
 */
public class WiFiUtil {

    /** Told when a reconnect ends. */
    public interface ReconnectListener {
        void success();

        void failure(int code);
    }

    private final Context mContext;
    public final WifiManager mWifiManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mDelay = 5000;
    private long mRetryInterval = 2000;
    private int mRetries = 10;

    public WiFiUtil(Context context) {
        mContext = context.getApplicationContext();
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    /** Turns Wi-Fi on. */
    public void openWifi() {
        mWifiManager.setWifiEnabled(true);
    }

    /** Whether the phone is on a Wi-Fi network with this name (quotes around the name are ignored). */
    public static boolean isWifiConnected(Context context, String ssid) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wm == null || info == null || !info.isConnected()) {
            return false;
        }
        WifiInfo wifi = wm.getConnectionInfo();
        return wifi != null && unquote(wifi.getSSID()).equals(unquote(ssid));
    }

    /** The phone's address on the Wi-Fi network (dotted), or "" without one. */
    public static String getPhoneIpByWiFiManager() {
        WifiManager wm = (WifiManager) NetWorkUtils.getInstence().getMain().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
        return ip == 0 ? "" : (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    private static String unquote(String s) {
        if (s == null) return "";
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    public int getNetworkId() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        return info == null ? -1 : info.getNetworkId();
    }

    /** The current network's name as the system gives it (in quotes). */
    public String getSSID() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        return info == null || info.getSSID() == null ? "\"\"" : info.getSSID();
    }

    /** The current connection, or "NULL" when the phone is on no Wi-Fi network. */
    public String getWifiInfo() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        return info == null || info.getNetworkId() == -1 ? "NULL" : info.toString();
    }

    /** 0 on a 2.4 GHz network, 1 on a 5 GHz one. */
    public int getWiFiGHz() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        return info != null && info.getFrequency() > 4900 ? 1 : 0;
    }

    public void setDelay(long delay) {
        mDelay = delay;
    }

    public void setRetryConfig(long interval, int retries) {
        mRetryInterval = interval;
        mRetries = retries;
    }

    public void startScan() {
        mWifiManager.startScan();
    }

    public void startScanAndScanResults() {
        mWifiManager.startScan();
        mWifiManager.getScanResults();
    }

    /** A network to join; type 1 is open, 2 WEP, 3 WPA/WPA2. */
    public WifiConfiguration createWifiInfo(String ssid, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == 1) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == 2) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }

    /** Adds the network and joins it; returns its id (-1 when the system refused it). */
    public int addNetWork(WifiConfiguration config) {
        int id = mWifiManager.addNetwork(config);
        if (id != -1) {
            mWifiManager.enableNetwork(id, true);
        }
        return id;
    }

    public void disconnectWifi(int networkId) {
        mWifiManager.disableNetwork(networkId);
        mWifiManager.disconnect();
    }

    public void reConnectWiFi(int networkId) {
        mWifiManager.enableNetwork(networkId, true);
        mWifiManager.reconnect();
    }

    public void connectConfiguration(int networkId) {
        reConnectWiFi(networkId);
    }

    /** Joins the network again after the delay, then waits until the phone is on it. */
    public void reconnectWiFiAsync(String ssid, int networkId, ReconnectListener listener) {
        mHandler.postDelayed(() -> {
            reConnectWiFi(networkId);
            await(Collections.singletonList(ssid), mRetries, listener);
        }, mDelay);
    }

    /** Waits, after the delay, until the phone is on one of the networks (joining each again). */
    public void reconnectWiFiAsync(List<String> ssids, List<String> passwords, ReconnectListener listener) {
        mHandler.postDelayed(() -> {
            for (int i = 0; i < ssids.size(); i++) {
                if (TextUtils.isEmpty(ssids.get(i))) continue;
                String pwd = passwords != null && i < passwords.size() ? passwords.get(i) : "";
                addNetWork(createWifiInfo(ssids.get(i), pwd, TextUtils.isEmpty(pwd) ? 1 : 3));
            }
            await(ssids, mRetries, listener);
        }, mDelay);
    }

    private void await(List<String> ssids, int left, ReconnectListener listener) {
        for (String ssid : ssids) {
            if (!TextUtils.isEmpty(ssid) && isWifiConnected(mContext, ssid)) {
                if (listener != null) listener.success();
                return;
            }
        }
        if (left <= 0) {
            if (listener != null) listener.failure(-1);
            return;
        }
        mHandler.postDelayed(() -> await(ssids, left - 1, listener), mRetryInterval);
    }
}
