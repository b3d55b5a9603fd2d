/*
 * Connects the app to a chosen Wi‑Fi network and reports the result through one
 * NetworkChangeListener, taking a different path depending on the Android version. From Android 10
 * (Q) on, connectToWifi builds a WifiNetworkSpecifier request, and the NetworkCallback it
 * registers binds the whole process to the network once that network is available. Earlier
 * versions reuse or add a saved WifiConfiguration and enable it through WifiManager. The singleton
 * holds the listener, the current callback and the last scan list, so each new request replaces
 * the previous ones. Scan helpers fill that list on background threads, and getWifiSSID reads the
 * current SSID with several fallbacks.
 */
package com.obrelor.router.network.net.util;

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
import android.os.PatternMatcher;
import android.text.TextUtils;
import android.util.Log;

import com.obrelor.router.network.net.NetWorkUtils;

import java.util.List;

public class WifiUtil {

    public static final String TAG = "WifiUtil";
    // 网络变化监听
    private NetworkChangeListener mNetworkChangeListener;
    /**
     * WifiInfo.getSSID returns this value when the SSID cannot be read; getWifiSSID treats it the
     * same as an empty result.
     */
    private static final String WIFISSID_UNKNOW = "<unknown ssid>";

    /**
     * Holds the last scan results. The scan threads write it and getScanResultBySsid reads it; it
     * stays null until a scan has stored results.
     */
    private List<ScanResult> mWifiList;

    // 网络请求回调
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Both system services are read from the context NetWorkUtils supplies when the singleton is
     * built, so that context must be available before the first getInstance call.
     */
    private ConnectivityManager connectivityManager = (ConnectivityManager) NetWorkUtils.getInstence().getMain().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    // 扫描工具
    private WifiManager mWifiManager = (WifiManager) NetWorkUtils.getInstence().getMain().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

    /**
     * Lets the scan thread deliver ScanResultListener results on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 单例实现
     *
     * @return
     */
    public static WifiUtil getInstance() {
        // The holder class is initialised on the first call only, and JVM class initialisation
        // guarantees that a single instance is created even when several threads call at once.
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final WifiUtil instance = new WifiUtil();
    }

    private WifiUtil() {
    }

    // 移除网络监听
    public void removeNetworkChangeListener() {
        // Unlike unregisterNetWork, this also drops the listener. The process is unbound from the
        // requested network before the callback is unregistered, so sockets created later use the
        // default network.
        if (mNetworkChangeListener != null) {
            mNetworkChangeListener = null;
        }
        // 移除 NetworkCallback
        if (networkCallback != null) {
            connectivityManager.bindProcessToNetwork(null);
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    /**
     * 结合上面换代处理方法传参即可 开始准备去连接WiFi
     *
     * @param mNetworkChangeListener
     * @param ssid
     * @param pass
     */
    public void connectToWifi(NetworkChangeListener mNetworkChangeListener, String ssid, String pass) {
        // 配置网络请求连接时的监听状态
        this.mNetworkChangeListener = mNetworkChangeListener;
        // On Q and later the string SSID is matched as a prefix with a WPA2 passphrase; older
        // versions save or reuse a WPA/WPA2 configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            changeToWifiAfterQ(ssid, pass);
        } else {
            changeToWifiBeforeQ(ssid, pass);
        }
    }

    /**
     * 结合上面换代处理方法传参即可 开始准备去连接WiFi
     *
     * @param mNetworkChangeListener
     * @param scanResult
     * @param pass
     */
    public void connectToWifi(NetworkChangeListener mNetworkChangeListener, ScanResult scanResult, String pass) {
        // 配置网络请求连接时的监听状态
        this.mNetworkChangeListener = mNetworkChangeListener;
        // Below Q only the SSID of the scan result is used, so its capabilities have no effect and
        // createWifiInfo is given type 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            changeToWifiAfterQ(scanResult, pass);
        } else {
            changeToWifiBeforeQ(scanResult.SSID, pass);
        }
    }

    /**
     * 判断wifi历史账户是否存在
     *
     * @param ssid
     * @return
     */
    private WifiConfiguration isExists(String ssid) {
        // Saved configurations store the SSID in quotes, so ssid MyNet matches a config whose SSID
        // is "MyNet" with the quotes. The first match wins, and a null list gives null.
        if (mWifiManager != null) {
            List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
            if (existingConfigs == null) return null;
            for (WifiConfiguration existingConfig : existingConfigs) {
                if (existingConfig.SSID.equals("\"" + ssid + "\"")) {
                    return existingConfig;
                }
            }
        }
        return null;
    }

    /**
     * 历史连接账号处理 然后开启网络去连接WiFi 10以下版本
     *
     * @param ssid
     * @param pass
     */
    public void changeToWifiBeforeQ(String ssid, String pass) {
        if (mWifiManager == null) {
            Log.d(TAG, " ***** init first ***** ");
            return;
        }
        // A saved configuration is reused as it is and pass is ignored, so a changed password is
        // not applied to it.
        WifiConfiguration exists = isExists(ssid);
        int netId;
        if (exists != null) {
            doChange2Wifi(exists.networkId);
        } else {
            // 配置网络信息类
            WifiConfiguration configuration = createWifiInfo(ssid, pass, 3);
            // 连接Wifi
            netId = mWifiManager.addNetwork(configuration);
            // addNetwork returns -1 on failure; the listener is told false and the method returns
            // here.
            if (netId == -1) {
                Log.d(TAG, "操作失败,需要您到手机wifi列表中取消对设备连接的保存");
                if (mNetworkChangeListener != null) mNetworkChangeListener.onNetworkChange(false);
                return;
            }
            doChange2Wifi(netId);
        }
    }

    /**
     * 然后开启网络去连接WiFi 10以上版本
     *
     * @param ssid
     * @param pass
     */
    public void changeToWifiAfterQ(String ssid, String pass) {
        // PATTERN_PREFIX accepts any SSID that starts with ssid, so "Cam" also matches "Camera-2".
        // Removing NET_CAPABILITY_INTERNET lets a network with no internet access satisfy the
        // request.
        WifiNetworkSpecifier wns = new WifiNetworkSpecifier.Builder().setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_PREFIX)).setWpa2Passphrase(pass).build();
        // 创建网络请求
        NetworkRequest obtainWifiRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).setNetworkSpecifier(wns).build();
        // 切断网络
        unregisterNetWork();
        // unregisterNetWork above has released the previous callback, so only this callback stays
        // registered and the field always refers to the live request.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            //在网络可用的时候调用，可以被多次调用
            @Override
            public void onAvailable(Network network) {
                // onAvailable can run more than once, and each run rebinds the process and reports
                // true again.
                super.onAvailable(network);
                Log.e(TAG, "onAvailable:" + network);
                // 重要代码：将当前进程已绑定到指定的网络，然后所有socket都会使用该网络进行通讯。
                connectivityManager.bindProcessToNetwork(network);
                if (mNetworkChangeListener != null) {
                    mNetworkChangeListener.onNetworkChange(true);
                }
            }

            //在网络不可用的时候调用
            @Override
            public void onUnavailable() {
                super.onUnavailable();
                if (mNetworkChangeListener != null) {
                    mNetworkChangeListener.onNetworkChange(false);
                }
                Log.e(TAG, "Your Password is incorrect");
            }
        };
        // 执行网络请求
        connectivityManager.requestNetwork(obtainWifiRequest, networkCallback);
    }

    /**
     * 然后开启网络去连接WiFi 10以上版本 扫描出来到结果，进一步对wifi进行判断处理
     *
     * @param result
     * @param pass
     */
    public void changeToWifiAfterQ(ScanResult result, String pass) {
        // This overload matches the exact SSID and, unlike the string overload, also requires
        // NOT_RESTRICTED and TRUSTED capabilities.
        WifiNetworkSpecifier wns = null;
        // A WPA3-only (SAE without PSK) network gets a WPA3 specifier, other secured networks a
        // WPA2 one, and an empty or null password builds an open-network specifier.
        if (pass != null && !pass.isEmpty()) {
            // 如果密码不为空，去校验
            if (result.capabilities.contains("SAE") && !result.capabilities.contains("PSK")) {
                // 如果包含 "wpa3"，创建一个带有 SSID 和 WPA3 加密的 WifiNetworkSpecifier
                wns = new WifiNetworkSpecifier.Builder().setSsid(result.SSID).setWpa3Passphrase(pass).build();
            } else {
                // 否则，创建一个带有 SSID 和 WPA2 加密的 WifiNetworkSpecifier
                wns = new WifiNetworkSpecifier.Builder().setSsid(result.SSID).setWpa2Passphrase(pass).build();
            }
        } else {
            // 如果密码为空，创建一个仅带有 SSID 的开放网络 WifiNetworkSpecifier
            wns = new WifiNetworkSpecifier.Builder().setSsid(result.SSID).build();
        }
        // 创建网络请求
        NetworkRequest obtainWifiRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED).addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED).setNetworkSpecifier(wns).build();
        // 切断网络
        unregisterNetWork();
        // The callbacks report to whatever listener is stored when they fire, so a later
        // connectToWifi call redirects them even before this callback is replaced.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            // 连接成功都到调用
            @Override
            public void onAvailable(Network network) {
                Log.i(TAG, "[higherVersionConnectWifi] 高版本 onAvailable 连接成功");
                // 重要代码：将当前进程已绑定到指定的网络，然后所有socket都会使用该网络进行通讯。
                connectivityManager.bindProcessToNetwork(network);
                if (mNetworkChangeListener != null) {
                    mNetworkChangeListener.onNetworkChange(true);
                }
            }

            // 连接失败都到调用
            @Override
            public void onUnavailable() {
                Log.i(TAG, "[higherVersionConnectWifi] 高版本 onUnavailable 连接失败");
                if (mNetworkChangeListener != null) {
                    mNetworkChangeListener.onNetworkChange(false);
                }
            }
        };
        // 执行网络请求
        connectivityManager.requestNetwork(obtainWifiRequest, networkCallback);
    }

    /**
     * 开始连接wifi
     *
     * @param netId
     * @return
     */
    private boolean doChange2Wifi(int netId) {
        // Wi‑Fi is switched on first because enableNetwork needs the radio on. The listener
        // receives enableNetwork's return value straight away, not a later connection event, and
        // passing true also disables the other saved networks.
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
        // 正式连接到对应的架设wifi的热点
        boolean enableNetwork = mWifiManager.enableNetwork(netId, true);
        if (mNetworkChangeListener != null) mNetworkChangeListener.onNetworkChange(enableNetwork);
        return enableNetwork;

    }

    /**
     * 开始扫描wifi 并将扫描到对结果放入wifiList集合中  子线程执行的
     */
    public void startScanAndScanResults() {
        search(true);
    }

    /**
     * startScan only starts a scan, and getScanResults returns whatever results WifiManager holds
     * at that moment. When flag is false the results are not stored at all.
     */
    private void search(boolean flag) {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
        new Thread(() -> {
            try {
                mWifiManager.startScan();
                if (flag) mWifiList = mWifiManager.getScanResults();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Scans up to times rounds, sleeping 2000 ms after each miss. For example, times = 3 gives at
     * most two 2‑second pauses and then posts null after the third miss. A match ends the loop
     * early. When times is 0 or less the loop never runs and the listener is never called.
     */
    public void search(int times, String mSsid, final ScanResultListener listener) {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
        new Thread(() -> {
            try {
                int cnt = 0;
                while (cnt < times) {
                    cnt++;
                    mWifiManager.startScan();
                    mWifiList = mWifiManager.getScanResults();
                    ScanResult scanResult = getScanResultBySsid(mSsid);
                    if (scanResult != null) {
                        // scanResult is effectively final inside the loop, so the posted lambda
                        // keeps the value found in this round.
                        mainHandler.post(() -> listener.onResult(scanResult));
                        return;
                    }else {
                        if (cnt < times) {
                            Thread.sleep(2000);
                        } else {
                            mainHandler.post(() -> listener.onResult(null));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public interface ScanResultListener {
        void onResult(ScanResult scanResult);
    }

    /**
     * Uses an exact, case‑sensitive comparison against the unquoted ScanResult SSID. When several
     * access points share the SSID, the first one in the list is returned. mWifiList must already
     * hold scan results.
     */
    public ScanResult getScanResultBySsid(String ssid) {
        for (ScanResult result : mWifiList) {
            if (result.SSID.equals(ssid)) {
                return result;
            }
        }
        return null;
    }

    /**
     * 配置wifi的方法
     *
     * @param SSID wifi SSID
     * @param pass wifi 密码
     * @param type wifi 加密类型
     * @return
     */
    public WifiConfiguration createWifiInfo(String SSID, String pass, int type) {
        // Every allowed‑set bit field is cleared first, so only the bits set for the chosen type
        // remain. The SSID and the keys are wrapped in quotes, which marks them as ASCII strings
        // rather than hex.
        WifiConfiguration config = new WifiConfiguration();
        // 清除所有策略
        // (接入点身份验证算法)清除所有身份验证算法
        config.allowedAuthAlgorithms.clear();
        // (可能用于连接的配对加密方案)清除所有配对加密方案剩余密钥
        config.allowedGroupCiphers.clear();
        // (受支持的密钥管理方案)清除可能用于何种管理模式方案
        config.allowedKeyManagement.clear();
        // (用于信息传递的配对加密方案)清除现有的加密方案,例如使某wifi需要无密码
        config.allowedPairwiseCiphers.clear();
        // (支持的安全协议)完全清空WEP/WAP等安全协议
        config.allowedProtocols.clear();
        // 设置热点的名称
        config.SSID = "\"" + SSID + "\"";
        // 判断是否有密码
        if (TextUtils.isEmpty(pass)) {
            // An empty or null pass forces an open network whatever type the caller passed, so
            // changeToWifiBeforeQ with an empty password adds an open configuration.
            type = 1;// 无密码的情况下为1
        }
        // A type other than 1, 2 or 3 falls through with no key management set, which leaves only
        // the quoted SSID.
        switch (type) {
            case 1: // NONE
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case 2: // WEP
                config.hiddenSSID = false;// wifi名称设置开关
                config.wepKeys[0] = "\"" + pass + "\"";
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);// 设置支持的认证算法
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);// 认证集合
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);// 分发加密组合
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);// 分发密钥管理协议 (TemporalKeyIntegrityProtocol
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);// 分发安全高级对称密码协议.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);// 密钥管理组合
                break;
            case 3: // WPA  WPA/WPA2
                config.preSharedKey = "\"" + pass + "\"";// 预共享密钥
                config.hiddenSSID = false;// wifi名称设置开关
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                config.status = WifiConfiguration.Status.ENABLED;

                break;

        }
        return config;
    }

    /**
     * 切断网络
     */
     public void unregisterNetWork() {
        // The process is unbound even when no callback is registered. The listener is kept, so the
        // next connectToWifi can reuse the same caller.
        if (connectivityManager != null) {
            connectivityManager.bindProcessToNetwork(null);
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
        }
    }

    /**
     * 获取连接的wifi的名称
     *
     * @return
     */
    public String getWifiSSID() {
        // Tries three sources in turn: WifiInfo, then NetworkInfo extra info, then the saved
        // configuration that matches the current networkId. Each step is skipped once a usable
        // name is found. For example, the value "Home" with its quotes becomes Home.
        String bleSSID = null;
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            bleSSID = wifiInfo.getSSID();
        }
        if (bleSSID != null) {
            bleSSID = bleSSID.trim();
        }
        // 去掉双引号
        if (!TextUtils.isEmpty(bleSSID) && !WIFISSID_UNKNOW.equalsIgnoreCase(bleSSID)) {
            // The non‑empty check above guarantees a first and last character, and for a
            // one‑character string both indexes point at the same character.
            char ch = bleSSID.charAt(0);
            char ch2 = bleSSID.charAt(bleSSID.length() - 1);
            if (ch == '"' && ch2 == '"') {
                bleSSID = bleSSID.substring(1, bleSSID.length() - 1);
            }
        }
        //检测wifi账号是否获取到了
        if (TextUtils.isEmpty(bleSSID) || WIFISSID_UNKNOW.equalsIgnoreCase(bleSSID.trim())) {
            // 未获取到时，从当前网络信息中取
            NetworkInfo net = getNetworkInfo();
            if (net != null && net.isConnected()) {
                if (net.getExtraInfo() != null) {
                    // Every quote is removed here, not only the ones at the ends.
                    bleSSID = net.getExtraInfo().replace("\"", "");
                }
            }
        }
        if (!TextUtils.isEmpty(bleSSID) && !WIFISSID_UNKNOW.equalsIgnoreCase(bleSSID.trim())) {
            return bleSSID;
        }
        // 仍未获取到时，通过networkId去获取
        return getSSIDByNetworkId();
    }

    /**
     * @return 当前连接的网络状态信息
     */
    public NetworkInfo getNetworkInfo() {
        // A failing call is logged and treated like having no active network, so callers only ever
        // need to handle null.
        NetworkInfo ret = null;
        try {
            if (connectivityManager != null) {
                ret = connectivityManager.getActiveNetworkInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 通过networkID获取ssid
     */
    private String getSSIDByNetworkId() {
        int networkId;
        String ssid = WIFISSID_UNKNOW;
        if (null != mWifiManager) {
            //获取到连接的基本信息
            networkId = mWifiManager.getConnectionInfo().getNetworkId();
            List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
            //通过基本信息网络id去获取ssid
            if (configs != null) for (WifiConfiguration configuration : configs) {
                if (configuration.networkId == networkId) {
                    ssid = configuration.SSID;
                    break;
                }
            }
        }
        // Returns the SSID without its surrounding quotes, or "" when no configuration matches.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return WIFISSID_UNKNOW.equals(ssid) ? "" : ssid;
    }

    // 对外的接口  用于监听网络变化
    public interface NetworkChangeListener {
        /**
         * Receives true when the network becomes available or enableNetwork succeeds, and false
         * when the request is unavailable, adding the configuration fails or enableNetwork fails.
         */
        void onNetworkChange(boolean isNetWorkChange);
    }
}
