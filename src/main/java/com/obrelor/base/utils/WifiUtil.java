/*
 * Connects the device to a named Wi-Fi network, scans for networks and reports the current SSID,
 * all through one lazily created shared instance. connectToWifi chooses the route by SDK level.
 * Before Android 10 it reuses or builds a saved WifiConfiguration and enables it through
 * WifiManager on a worker thread. From Android 10 it asks ConnectivityManager for a network
 * matching a WifiNetworkSpecifier and binds the process to it. Results go to the one stored
 * NetworkChangeListener. Scan results are kept in mWifiList, which the search methods write and
 * getScanResultBySsid reads, so a scan must have finished before a lookup.
 */
package com.obrelor.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.obrelor.base.base.BaseApplication;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Every instance method shares the service handles, the listener and the callback fields, so
 * concurrent connect calls overwrite each other's listener and callback.
 */
public class WifiUtil {
    public static final String TAG = "WifiUtil";
    private static final String WIFISSID_UNKNOW = "<unknown ssid>";
    /**
     * Worker threads post through this handler, so listener calls on the pre-Android-10 path and
     * on the search-by-name path run on the main thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ConnectivityManager connectivityManager;
    /**
     * Holds the callback of the latest Android 10+ connection request so a later request,
     * removeNetworkChangeListener or unregisterNetWork can release it.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Each connectToWifi call replaces this, so only the most recent caller hears about any
     * outcome, including late callbacks from an earlier request.
     */
    private NetworkChangeListener mNetworkChangeListener;
    /**
     * Stays null until a background scan has stored results, and is replaced on every scan.
     */
    private List<ScanResult> mWifiList;
    private WifiManager mWifiManager;
    /**
     * Kept apart from networkCallback so that a connection request and a plain bind request can
     * exist together and be released separately.
     */
    private ConnectivityManager.NetworkCallback mBindWifiCallback;

    /**
     * Both services come from the application context, so the singleton holds no Activity.
     */
    private WifiUtil() {
        //获取连接管理服务
        connectivityManager = (ConnectivityManager) Utils.getApp().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        mWifiManager = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    //内部类管理单例
    private static class SingletonHolder {
        /**
         * The holder class is initialised on the first getInstance call, and JVM class
         * initialisation creates exactly one instance even under concurrent first calls.
         */
        private static final WifiUtil instance = new WifiUtil();
    }

    public static WifiUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Unregistering the callback ends its network request. This does not clear the process binding
     * or release mBindWifiCallback; unregisterNetWork does both.
     */
    public void removeNetworkChangeListener(){
        if (mNetworkChangeListener != null){
            mNetworkChangeListener = null;
        }
        if (networkCallback != null){
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    /**
     * Static, so it works without the singleton. It gets its context from BaseApplication rather
     * than Utils and returns false when the Wi-Fi service is missing.
     */
    public static boolean getWifiEnabled() {
        WifiManager wifiManager = (WifiManager) BaseApplication.Companion.get().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return false;
        return wifiManager.isWifiEnabled();
    }

    /**
     * 连接WiFi
     *
     * @param networkChangeListener 连接过程回调,true连接成功,false失败
     * @param wifiName              需要连接的WiFi名称
     * @param wifiPwd               密码
     */
    public void connectToWifi(NetworkChangeListener networkChangeListener, String wifiName, String wifiPwd) {
        // The listener is stored before dispatch because both routes read the field, not a
        // parameter, when reporting.
        mNetworkChangeListener = networkChangeListener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  //Android 10 及以上走新的wifi连接方式
            changeToWifiAfterQ(wifiName, wifiPwd);
        } else {    //小于 Android 10,走以前的连接方式
            changeToWifiBeforeQ(wifiName, wifiPwd);
        }
    }

    public void connectToWifi(NetworkChangeListener networkChangeListener, ScanResult scanResult, String wifiPwd) {
        mNetworkChangeListener = networkChangeListener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  //Android 10 及以上走新的wifi连接方式
            changeToWifiAfterQ(scanResult, wifiPwd);
        } else {    //小于 Android 10,走以前的连接方式
            // On the older route only the SSID of the scan result is used; createWifiInfo is then
            // asked for a WPA setup, or an open one if the password is empty.
            changeToWifiBeforeQ(scanResult.SSID, wifiPwd);
        }
    }

    /**
     * Saved configurations store the SSID in double quotes, so the name is wrapped before
     * comparing; for example, Home matches a config whose SSID is "Home" with quotes. Returns the
     * first match, or null when nothing matches or the list is null or empty.
     */
    public WifiConfiguration isExist(String wifiName) {
        List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
        if (existingConfigs != null && existingConfigs.size() > 0) {
            for (WifiConfiguration existingConfig : existingConfigs) {
                if (existingConfig.SSID.equals("\"" + wifiName + "\"")) {
                    return existingConfig;
                }
            }
        }
        return null;
    }

    public void changeToWifiBeforeQ(final String wifiName, final String pwd) {
        if (mWifiManager == null) {
            // The listener is called here and in the posted tasks without a null check, so callers
            // of this route must pass a non-null listener.
            mNetworkChangeListener.onNetworkChange(false);
            return;
        }

        new Thread(() -> {
            String modeType = DeviceUtils.getModel();
            // On these three models the saved configuration is never reused; a fresh one is always
            // built by connectWifi on the main thread.
            if ("ONEPLUSA3010".equalsIgnoreCase(modeType)
                    || "MI5s".equalsIgnoreCase(modeType)
                    || "MI6".equalsIgnoreCase(modeType)) {
                mMainHandler.post(() -> {
                    boolean result = connectWifi(wifiName, pwd);
                    mNetworkChangeListener.onNetworkChange(result);
                });
                return;
            }

            // Otherwise the saved network is enabled first. Only when none exists or enableNetwork
            // returns false does it fall back to building a new configuration.
            WifiConfiguration isExist = isExist(wifiName);
            boolean result = false;
            if (isExist != null) {
                result = mWifiManager.enableNetwork(isExist.networkId, true);
            }
            if (result) {
                mMainHandler.post(() -> mNetworkChangeListener.onNetworkChange(true));
                return;
            }

            mMainHandler.post(() -> {
                boolean b = connectWifi(wifiName, pwd);
                mNetworkChangeListener.onNetworkChange(b);
            });
        }).start();
    }

    /**
     * Always asks createWifiInfo for WPA (type 3), which it turns into an open setup when the
     * password is empty. The boolean result shows that WifiManager accepted the request, not that
     * the link is up.
     */
    private boolean connectWifi(String wifiName, String pwd) {
        WifiConfiguration mWifi;
        mWifi = createWifiInfo(wifiName, pwd, 3);
        int fNetworkId = mWifiManager.addNetwork(mWifi);
        // addNetwork returns -1 when the configuration is rejected, and no network id exists to
        // enable.
        if (fNetworkId == -1) {
            LogUtils.i(TAG, "操作失败,需要您到手机wifi列表中取消对设备连接的保存:" + wifiName);
            return false;
        }

        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
        if (mWifiManager.enableNetwork(fNetworkId, true)) {//true的时候，会断开当前所在的wifi,登录自己的wifi
            return true;
        } else {
            // When enabling fails, the result of reconnect decides the reported outcome, so a true
            // here can still mean the old network reconnected.
            boolean reconnect = mWifiManager.reconnect();
            LogUtils.i(TAG, "reconnect操作失败:" + wifiName);
            return reconnect;
        }
    }

    /**
     * The listener is null-checked in both callbacks because removeNetworkChangeListener may clear
     * it before the system answers.
     */
    public void changeToWifiAfterQ(final String wifiName, final String wifiPwd) {
        // The builder rejects an empty passphrase, so an open network (null or empty password) gets none.
        WifiNetworkSpecifier.Builder specifierBuilder =
                new WifiNetworkSpecifier.Builder()
                        .setSsid(wifiName);
        if (wifiPwd != null && !wifiPwd.isEmpty()) {
            specifierBuilder.setWpa2Passphrase(wifiPwd);
        }
        WifiNetworkSpecifier specifier = specifierBuilder.build();


        // Removing NET_CAPABILITY_INTERNET lets a local network with no internet access match the
        // request, which would otherwise require that capability.
        NetworkRequest networkRequest =
                new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                        .setNetworkSpecifier(specifier)
                        .build();
        // This has to run before the new callback is assigned, because it unregisters whatever
        // networkCallback holds and also clears any earlier process binding.
        unregisterNetWork();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                Log.i(TAG, "[higherVersionConnectWifi] 高版本 onAvailable 连接成功");
                // After binding, every new socket the app opens goes over this Wi-Fi network until
                // unregisterNetWork binds the process to null.
                connectivityManager.bindProcessToNetwork(network);
                if (mNetworkChangeListener != null) {
                    mNetworkChangeListener.onNetworkChange(true);
                }
            }

            @Override
            public void onUnavailable() {
                Log.i(TAG, "[higherVersionConnectWifi] 高版本 onUnavailable 连接失败");
                if (mNetworkChangeListener != null) {
                    mNetworkChangeListener.onNetworkChange(false);
                }
            }
        };
        connectivityManager.requestNetwork(networkRequest, networkCallback);
    }

    public void changeToWifiAfterQ(ScanResult scanResult, final String wifiPwd) {
        WifiNetworkSpecifier specifier = null;
        // Example of the choice below: capabilities "[RSN-SAE-CCMP][ESS]" picks WPA3;
        // "[WPA2-PSK-CCMP][ESS]" picks WPA2; and a transition network "[RSN-PSK+SAE-CCMP]" also
        // picks WPA2 because it contains PSK.
        if (wifiPwd != null && !wifiPwd.isEmpty()) {
            // The WPA3 passphrase is used only for a WPA3-only (SAE without PSK) network; every
            // other network goes the WPA2 route.
            if (scanResult.capabilities.contains("SAE") && !scanResult.capabilities.contains("PSK")) {
                specifier = new WifiNetworkSpecifier.Builder()
                        .setSsid(scanResult.SSID)
                        .setWpa3Passphrase(wifiPwd)//得确保wifi密码正确，否则连接wifi失败
                        .build();
            } else {
                specifier = new WifiNetworkSpecifier.Builder()
                        .setSsid(scanResult.SSID)
                        .setWpa2Passphrase(wifiPwd)//得确保wifi密码正确，否则连接wifi失败
                        .build();
            }
        } else {
            // With no password the specifier carries only the SSID, which asks for an open
            // network.
            specifier = new WifiNetworkSpecifier.Builder()
                    .setSsid(scanResult.SSID)
                    .build();

        }

        NetworkRequest networkRequest =
                new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                        .setNetworkSpecifier(specifier)
                        .build();
        // Clears the previous callback and process binding before the field is reassigned, for the
        // same reason as in the SSID overload.
        unregisterNetWork();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                Log.i(TAG, "[higherVersionConnectWifi] 高版本 onAvailable 连接成功");
                connectivityManager.bindProcessToNetwork(network);
                if (mNetworkChangeListener != null) {
                    mNetworkChangeListener.onNetworkChange(true);
                }
            }

            @Override
            public void onUnavailable() {
                Log.i(TAG, "[higherVersionConnectWifi] 高版本 onUnavailable 连接失败");
                if (mNetworkChangeListener != null) {
                    mNetworkChangeListener.onNetworkChange(false);
                }
            }
        };
        connectivityManager.requestNetwork(networkRequest, networkCallback);
    }

    /**
     * Turns Wi-Fi on if needed, enables the given id while disabling the others, and reports the
     * same boolean to the listener when one is set.
     */
    private boolean doChange2Wifi(int netorkId) {
        boolean currentResult = false;
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }

        currentResult = mWifiManager.enableNetwork(netorkId, true);//true的时候，会断开当前所在的wifi,登录自己的wifi

        if (mNetworkChangeListener != null) {
            mNetworkChangeListener.onNetworkChange(currentResult);
        }

        return currentResult;
    }

    /**
     * Returns at once; mWifiList is updated later on a worker thread, so reading it right after
     * this call may still show older data or null.
     */
    public void startScanAndScanResults() {
        search(true);
    }

    /**
     * startScan only requests a scan, so getScanResults called straight after may return the
     * results of an earlier scan. Exceptions are printed and the list is left unchanged.
     */
    private void search(final boolean isGetScanResults) {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }

        new Thread(() -> {
            try {
                mWifiManager.startScan();
                if (isGetScanResults) {
                    mWifiList = mWifiManager.getScanResults();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Scans up to tryCount times, 2 seconds apart, and posts the match or null to the main thread.
     * For example, with tryCount 3 and no match, scans run at about 0, 2 and 4 seconds, there is
     * no sleep after the last one, and then null is posted. With tryCount 0 or an exception, the
     * listener is never called.
     */
    public void search(final int tryCount, final String wifiName, final ScanResultListener listener) {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }

        new Thread(() -> {
            try {
                for (int tryTimes = 0; tryTimes < tryCount; ++tryTimes) {
                    mWifiManager.startScan();
                    mWifiList = mWifiManager.getScanResults();

                    ScanResult scanResult = getScanResultBySsid(wifiName);
                    if (scanResult != null) {
                        mMainHandler.post(() -> listener.onResult(scanResult));
                        return;
                    } else if (tryTimes + 1 < tryCount) {
                        Thread.sleep(2000);
                    } else {   //未搜到wifi
                        mMainHandler.post(() -> listener.onResult(null));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Matches the raw, unquoted scan SSID exactly and case-sensitively. It iterates mWifiList
     * directly, so a scan must have stored results before this call or it throws.
     */
    public ScanResult getScanResultBySsid(String ssid) {
        for (ScanResult result : mWifiList) {
            if (result.SSID.equals(ssid)) {
                return result;
            }
        }

        return null;
    }

    public interface ScanResultListener {
        void onResult(ScanResult scanResult);
    }

    /**
     * 创建WiFi配置, type: 1 无密码, 2 WEP, 3 WPA; 密码为空时按无密码处理
     **/
    public WifiConfiguration createWifiInfo(String SSID, String password, int type) {
        // All key, cipher, protocol and auth bit sets are cleared first, so only what the chosen
        // case sets stays enabled.
        WifiConfiguration apConfig = new WifiConfiguration();
        apConfig.allowedAuthAlgorithms.clear();
        apConfig.allowedGroupCiphers.clear();
        apConfig.allowedKeyManagement.clear();
        apConfig.allowedPairwiseCiphers.clear();
        apConfig.allowedProtocols.clear();
        apConfig.SSID = "\"" + SSID + "\"";
        // A saved network with the same SSID is removed first, so the configuration built here
        // does not sit beside an older entry for that name once it is added.
        WifiConfiguration tempConfig = this.isExist(SSID);
        if (tempConfig != null) {
            mWifiManager.removeNetwork(tempConfig.networkId);
            LogUtil.i(TAG, "-----------被移除了");
        }

        if (TextUtils.isEmpty(password)) {
            type = 1;
        }

        switch (type) {
            case 1://WIFICIPHER_NOPASS
                String modeType = DeviceUtils.getModel();
                // This model gets only KeyMgmt.NONE; other models also get cipher and protocol
                // bits and an empty quoted WEP key at index 0.
                if ("ONEPLUSA3010".equalsIgnoreCase(modeType)) {
                    apConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                } else {
                    apConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                    apConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                    apConfig.allowedAuthAlgorithms.clear();
                    apConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                    apConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                    apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                    apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                    apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                    apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                    apConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    apConfig.preSharedKey = null;
                    apConfig.wepKeys[0] = "\"\"";
                    apConfig.wepTxKeyIndex = 0;
                }
                break;
            case 2://WIFI_CIPHER_WEP
                apConfig.hiddenSSID = false;
                // The WEP key is quoted, which WifiConfiguration reads as an ASCII key rather than
                // hex.
                apConfig.wepKeys[0] = "\"" + password + "\"";
                apConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                apConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case 3://WIFICIPHER_WPA
                // The passphrase is quoted to mark it as ASCII; for example, abc12345 is stored as
                // the ten characters "abc12345" with the quotes.
                apConfig.preSharedKey = "\"" + password + "\"";
                apConfig.hiddenSSID = false;
                apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                apConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                apConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                apConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                apConfig.status = WifiConfiguration.Status.ENABLED;
                break;
            // Any other type returns a configuration with only the quoted SSID set and every bit
            // set left empty.
            default:
                break;
        }

        return apConfig;
    }

    /**
     * Replaces any earlier bind request with one for any trusted, unrestricted Wi-Fi network. It
     * keeps the default internet requirement and binds the process when that network appears.
     * Exceptions are discarded, so the caller gets no sign of failure.
     */
    public void bindToWifiNetwork() {
        if (connectivityManager != null) {
            try {
                if (mBindWifiCallback != null) {
                    connectivityManager.unregisterNetworkCallback(mBindWifiCallback);
                    mBindWifiCallback = null;
                }
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                NetworkRequest request = builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED).build();
                mBindWifiCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        try {
                            connectivityManager.bindProcessToNetwork(network);
                        } catch (Exception e) {
                        }
                    }
                };
                connectivityManager.requestNetwork(request, mBindWifiCallback);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears the process binding first, then releases both request callbacks. With nothing
     * registered it only clears the binding.
     */
    public void unregisterNetWork() {
        if (connectivityManager != null) {
            connectivityManager.bindProcessToNetwork(null);
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
            if (mBindWifiCallback != null) {
                connectivityManager.unregisterNetworkCallback(mBindWifiCallback);
                mBindWifiCallback = null;
            }
        }
    }

    /**
     * Tries three sources in turn, each only while the name is still empty or the unknown marker:
     * WifiInfo, then the active NetworkInfo extra info, then the saved configuration whose id
     * matches the current connection.
     */
    public String getWifiSSID() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        String wifiName = info != null ? info.getSSID() : null;
        if (wifiName != null) {
            wifiName = wifiName.trim();
        }
        // Quotes are stripped only when both ends have one; for example, "Home" with quotes
        // becomes Home, while an unquoted name is left as it is.
        if (!TextUtils.isEmpty(wifiName) && !"<unknown ssid>".equalsIgnoreCase(wifiName) && wifiName.charAt(0) == '"' && wifiName.charAt(wifiName.length() - 1) == '"') {
            wifiName = wifiName.substring(1, wifiName.length() - 1);
        }

        // 获取wifi网络名称失败
        if (TextUtils.isEmpty(wifiName) || "<unknown ssid>".equalsIgnoreCase(wifiName.trim())) {
            NetworkInfo networkInfo = this.getNetworkInfo();
            // The extra info is used only for a connected active network, and replace removes
            // every quote, including any inside the name.
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getExtraInfo() != null) {
                wifiName = networkInfo.getExtraInfo().replace("\"", "");
            }
        }

        if (TextUtils.isEmpty(wifiName) || "<unknown ssid>".equalsIgnoreCase(wifiName.trim())) {
            wifiName = this.getSSIDByNetworkId();
        }

        return wifiName;
    }

    /**
     * Returns the active network of any transport, or null when there is no manager or the lookup
     * throws.
     */
    public NetworkInfo getNetworkInfo() {
        try {
            if (this.connectivityManager != null) {
                return this.connectivityManager.getActiveNetworkInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Finds the saved configuration whose networkId equals the id of the current connection and
     * returns its SSID without the surrounding quotes.
     */
    private String getSSIDByNetworkId() {
        String result = "<unknown ssid>";
        if (this.mWifiManager != null) {
            int currentNetId = this.mWifiManager.getConnectionInfo().getNetworkId();
            List<WifiConfiguration> configs = this.mWifiManager.getConfiguredNetworks();
            Iterator<WifiConfiguration> iterator = configs == null ? null : configs.iterator();

            while (iterator != null && iterator.hasNext()) {
                WifiConfiguration config = iterator.next();
                if (config.networkId == currentNetId) {
                    result = config.SSID;
                    break;
                }
            }
        }

        // An empty string is returned when no saved configuration matches. A found SSID loses its
        // surrounding quotes, as on the primary path.
        if (result != null && result.length() > 1 && result.startsWith("\"") && result.endsWith("\"")) {
            result = result.substring(1, result.length() - 1);
        }
        // The unknown marker is mapped to an empty string, so callers of getWifiSSID see "" rather
        // than the marker when every source failed.
        return "<unknown ssid>".equals(result) ? "" : result;
    }

    public interface NetworkChangeListener {
        void onNetworkChange(boolean isConnected);
    }

}
