/*
 * Wraps Android connectivity, Wi-Fi and location services in static helpers that all get their
 * context from Utils.getApp(), except the SSID-sync pair, which takes a caller context.
 * Reachability is checked in two ways: an HTTP probe run on a pooled thread and reported through
 * NetConnectListener, or the system's internet and validated capability flags. Gateway, mask and
 * SSID are held in object-level fields, and the getters fill gateway and mask lazily. A lazily
 * registered NetStateReceiver clears gateway and SSID on Wi-Fi disconnect and refreshes them on
 * connect. Only the most recently added change listener is notified.
 */
package com.obrelor.base.utils

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import androidx.core.app.ActivityCompat

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.elvishew.xlog.XLog

import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@SuppressLint("MissingPermission")
object NetworkUtil {
    /**
     * Null until setWiFiChangeListener first registers a receiver. It is reset to null by
     * unRegisterNetState, so the next listener registration creates a fresh receiver with an empty
     * listener list.
     */
    private var mNetState: NetStateReceiver? = null
    /**
     * Written by getWiFiSsid and by the receiver on connect, and cleared on disconnect. Nothing in
     * this object reads it back except the receiver's log lines.
     */
    private var mWiFiSsid: String = ""
    /**
     * An empty value means "not yet read": getGatewayIp fills it on demand, the receiver clears it
     * on disconnect and refills it on connect.
     */
    private var mGatewayIp: String = ""
    /**
     * Filled once by getNetMask while empty. Nothing in this object clears it afterwards, so it
     * keeps the first mask read.
     */
    private var mNetMask = ""

    /** Address the internet probe asks (the vendor's site); a setting, so that a run can point it elsewhere. */
    @JvmStatic
    var onlineProbeUrl = "https://www.vendor-site.example"

    @JvmStatic
    fun isNetworkOnline(listener: NetConnectListener) {
        // The probe runs off the caller's thread, so the listener is called exactly once, from a
        // pool thread rather than the caller's thread.
        ThreadUtils.getCachedPool().execute {
            var hasNet = false
            try {
                val url = URL(onlineProbeUrl).openConnection() as HttpURLConnection
                // The read timeout matches the connect timeout. Any response other than 200, or any
                // exception, counts as offline.
                url.connectTimeout = 1000
                url.readTimeout = url.connectTimeout
                try {
                    // Reading responseCode is what performs the connection and request. A redirect
                    // or any non-200 status leaves hasNet false.
                    if (url.responseCode == HttpURLConnection.HTTP_OK) {
                        hasNet = true
                    }
                } finally {
                    // Disconnect sits in the inner finally, so the connection is released even
                    // when reading the status throws.
                    url.disconnect()
                }
            } catch (e: Exception) {
                hasNet = false
            }
            listener.onNetConnect(hasNet)
        }
    }

    @JvmStatic
    private fun getActiveNetworkInfo(): NetworkInfo? {
        val manager =
            Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo
    }

    /**
     * 打开无线设置
     */
    @JvmStatic
    fun openWirelessSettings() {
        Utils.getApp().startActivity(
            Intent(
                Settings.ACTION_WIFI_SETTINGS
            )
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    // <editor-fold desc="网络连接状态判断">

    /**
     * 是否有可用的网络连接
     */
    @JvmStatic
    fun isNetWorkIsConnected() = NetworkUtils.isConnected()

    /**
     * 判断手机是否是已验证过的有效网络
     */
    @JvmStatic
    fun hasValidatedInternetConnection(): Boolean {
        /** 权限未申请则返回false  */
        if (ActivityCompat.checkSelfPermission(Utils.getApp(),
                permission.ACCESS_NETWORK_STATE)
            != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        val activeNetwork = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE)
        val connectivityManager = if (activeNetwork is ConnectivityManager) activeNetwork else null

        // 如果无法获取网络服务，直接返回false
        if (connectivityManager == null) {
            return false
        }

        // 获取当前活跃的网络连接
        val network = connectivityManager.boundNetworkForProcess ?: connectivityManager.activeNetwork

        // 如果当前没有活跃的网络连接，返回false
        if (network == null) {
            return false
        }

        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

        // 如果无法获取网络能力，直接返回false
        if (networkCapabilities == null) {
            return false
        }

        // 检查是否已连接到互联网并且网络已验证
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    @JvmStatic
    fun getGpsEnabled(): Boolean {
        val mgr = Utils.getApp().getSystemService(Context.LOCATION_SERVICE)
        // Only the GPS provider is checked; a device with network location on but GPS off reports
        // false.
        return (mgr as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    // </editor-fold>
    //
    // <editor-fold desc="WIFI相关">

    /**
     * WIFI是否已开
     */
    @JvmStatic
    fun getWifiEnabled(): Boolean {
        val wifiManager = Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    /**
     * 设置WIFI开关
     */
    @JvmStatic
    fun setWifiEnabled(enabled: Boolean) {
        val wifiManager = Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Returns early when Wi-Fi is already in the requested state, so no toggle request is
        // made.
        if (enabled == wifiManager.isWifiEnabled) return
        wifiManager.isWifiEnabled = enabled
    }

    /**
     * 是否通过WIFI连接
     */
    @JvmStatic
    fun isWifiConnected(): Boolean {
        @SuppressLint("MissingPermission") val networkInfo =
            (Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // Two sources are tried. If the active network is Wi-Fi, the answer is true at once;
        // otherwise the Wi-Fi manager's connection info is consulted, where a networkId of -1
        // means no associated network.
        if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
            return true
        }
        val wifiManager =
            Utils.getApp().applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        return wifiInfo != null && wifiInfo.networkId != -1
    }

    /**
     * 是否打开4g网络
     */
    @JvmStatic
    fun is4GOpen(): Boolean {
        val manager =
            Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null NetworkInfo gives a null state, which matches neither comparison, so the method
        // returns false.
        val state = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state
        return (state == NetworkInfo.State.CONNECTED ||
            state == NetworkInfo.State.CONNECTING)
    }

    // </editor-fold>

    /**
     * int ip to string ip
     */
    @JvmStatic
    private fun intToIp(ipInt: Int) =
        StringBuilder().let {
            it.append(ipInt and 0xFF).append(".")
            it.append(ipInt shr 8 and 0xFF).append(".")
            it.append(ipInt shr 16 and 0xFF).append(".")
            it.append(ipInt shr 24 and 0xFF)
        }.toString()

    // <editor-fold desc="IP相关">

    /**
     * 获取IP地址
     */
    @JvmStatic
    fun getIpAddressByWifi() =
        getIPAddress(true).takeIf {
            // An empty result from the interface scan triggers the fallback, which converts
            // WifiInfo.ipAddress with intToIp. Note the scan returns the first IPv4 address of any
            // up interface, not only Wi-Fi.
            it.isNotEmpty()
        } ?: run {
            val wifiManager =
                Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            intToIp(wifiInfo.ipAddress)
        }

    @JvmStatic
    fun getGatewayIp(): String {
        // Reads DHCP info only while the cache is empty. A disconnect broadcast clears it, so the
        // next call reads it again.
        if (mGatewayIp.isEmpty()) {
            mGatewayIp = getGatewayAddr()
        }
        return mGatewayIp
    }

    @JvmStatic
    fun getMacAddress(): String {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                // Only the interface named wlan0 (case-insensitive) is considered; if none exists,
                // the loop ends and the result is an empty string.
                if (!nif.name.equals("wlan0", ignoreCase = true)) continue

                val macBytes = nif.hardwareAddress ?: return ""

                val res1: StringBuilder = StringBuilder()
                for (b in macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon. For bytes 0x0A and
                    // 0x1B this builds "0A:1B:", and the trailing colon is removed below.
                    res1.append(String.format("%02X:", b))
                }

                if (res1.isNotEmpty()) {
                    res1.deleteCharAt(res1.length - 1)
                }
                return res1.toString()
            }
            return ""
        } catch (ignored: Exception) {
        }

        // Reached only when enumerating interfaces throws; the exception is swallowed and this
        // fixed string is returned instead of an empty one.
        return "02:00:00:00:00:00"
    }

    @JvmStatic
    fun getNetMask(): String {
        if (mNetMask.isEmpty()) {
            mNetMask = getMaskAddr()
        }
        return mNetMask
    }

    @JvmStatic
    private fun getGatewayAddr(): String {
        val wifiManager =
            Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val dhcpInfo = wifiManager.dhcpInfo
        val gateway = intToIp(dhcpInfo.gateway)
        return gateway
    }

    @JvmStatic
    private fun getMaskAddr(): String {
        val wifiManager =
            Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val dhcpInfo = wifiManager.dhcpInfo
        var mask = intToIp(dhcpInfo.netmask)
        if (TextUtils.equals("0.0.0.0", mask)) {
            mask = "255.255.255.0"
        }
        return mask
    }

    /**
     * Get IP address from first non-localhost interface
     * @param useIPv4 true=return ipv4, false=return ipv6
     * @return address or empty string
     */
    @JvmStatic
    private fun getIPAddress(useIPv4: Boolean): String {
        try {
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                if (!intf.isUp) continue
                val addrs: List<InetAddress> = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    // Interfaces are scanned in enumeration order, and the first non-loopback
                    // address of the requested family on an up interface wins. IPv4 is recognized
                    // by having no colon.
                    if (!addr.isLoopbackAddress) {
                        val sAddr: String = addr.hostAddress
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        }
                        else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                // The zone suffix after '%' is cut before uppercasing; for example
                                // "fe80::1%wlan0" becomes "FE80::1".
                                return if (delim < 0) sAddr.uppercase() else sAddr.substring(0, delim)
                                    .uppercase()
                            }
                        }
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }
        return ""
    }
    // </editor-fold>

    /**
     * 获取WIFI SSID
     */
    @JvmStatic
    fun getWiFiSsid(): String {
        // Unlike the gateway and mask getters, this always reads the SSID again and overwrites the
        // cached field.
        mWiFiSsid = getSSID()
        return mWiFiSsid
    }

    @JvmStatic
    private fun getSSID(): String {
        val wifiManager =
            Utils.getApp().applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectInfo = wifiManager.connectionInfo ?: return ""
        val currentSsid = connectInfo.ssid
        // The system reports SSIDs in double quotes when they are UTF-8 names. The quotes are
        // stripped only when both ends have them and the string is longer than two characters, so
        // "\"Home\"" becomes "Home".
        if (!TextUtils.isEmpty(currentSsid) && "<unknown ssid>" != currentSsid) {
            return if (currentSsid.length > 2
                && currentSsid[0] == '\"'
                && currentSsid[currentSsid.length - 1] == '\"'
            ) {
                currentSsid.substring(1, currentSsid.length - 1)
            }
            else {
                currentSsid
            }
        }
        // When the SSID is empty or the placeholder "<unknown ssid>", the name is looked up among
        // configured networks by matching networkId. If nothing matches, an empty string is
        // returned.
        val networkId = connectInfo.networkId
        val wifiConfigurationList = wifiManager.configuredNetworks
        var ssidFromConfigureList = ""
        for (wifiConfiguration in wifiConfigurationList) {
            if (wifiConfiguration.networkId == networkId) {
                ssidFromConfigureList = wifiConfiguration.SSID.removeSurrounding("\"")
                break
            }
        }
        XLog.i("current ssid = $ssidFromConfigureList")
        if (TextUtils.isEmpty(ssidFromConfigureList)) {
            XLog.i("current ssid 2 = $ssidFromConfigureList")
        }
        return ssidFromConfigureList
    }

    /**
     * Returns null when the required permission is missing, when waiting is interrupted, or when
     * the system reports the Wi-Fi request unavailable. All quote characters are removed from the
     * SSID, not only surrounding ones.
     */
    fun getCurrentSsidSync(
        context: Context,
        timeoutMs: Long = 2000
    ): String? {
        // 权限校验
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(
                context,
                permission.NEARBY_WIFI_DEVICES
            ) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
        }
        else {
            if (ActivityCompat.checkSelfPermission(
                context,
                permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
        }

        // Android 10 及以上才走 NetworkCallback 同步
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The latch is counted down by the first capabilities callback or by onUnavailable.
            // Its await gives this thread a consistent view of ssid written on the callback
            // thread.
            val latch = CountDownLatch(1)
            var ssid: String? = null

            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(
                    network: Network,
                    caps: NetworkCapabilities
                ) {
                    // transportInfo is cast safely; capabilities without a WifiInfo leave ssid
                    // null, and the latch still releases.
                    val wifiInfo = caps.transportInfo as? WifiInfo
                    ssid = wifiInfo?.ssid?.replace("\"", "")
                    latch.countDown()
                }

                override fun onUnavailable() {
                    latch.countDown()
                }
            }

            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()

            cm.requestNetwork(request, callback)

            try {
                // Blocks the calling thread for up to timeoutMs. Only a timeout falls back to
                // WifiManager; an onUnavailable release returns the still-null ssid.
                val success = latch.await(timeoutMs, TimeUnit.MILLISECONDS)
                return if (success) ssid else getSsidViaWifiManager(context)
            }
            catch (e: InterruptedException) {
                // Restores the interrupt flag so callers further up can still see that the thread
                // was interrupted.
                Thread.currentThread().interrupt()
                return null
            }
            finally {
                // Unregistering in finally releases the network request on every path: success,
                // timeout, or interruption.
                cm.unregisterNetworkCallback(callback)
            }
        }
        else {
            // Android 10 以下直接用 WifiManager
            return getSsidViaWifiManager(context)
        }
    }

    private fun getSsidViaWifiManager(context: Context): String? {
        // Uses the application context and a safe cast, so a missing Wi-Fi service yields null
        // rather than an exception.
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        val info = wm?.connectionInfo
        return info?.ssid?.replace("\"", "")
    }

    // <editor-fold desc="WIFI状态回调">
    @JvmStatic
    private fun registerNetState() {
        val radioStateListener = NetStateReceiver()
        mNetState = radioStateListener
        val intentFilter = IntentFilter().apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        }
        // From API 34 the receiver is registered as not exported, so only system broadcasts and
        // this app can deliver to it.
        if (Build.VERSION.SDK_INT >= 34) {
            Utils.getApp().registerReceiver(mNetState, intentFilter,
                Context.RECEIVER_NOT_EXPORTED)
        }
        else {
            Utils.getApp().registerReceiver(mNetState, intentFilter)
        }
    }

    @JvmStatic
    fun unRegisterNetState() {
        // Clearing the field after unregistering makes a repeat call a no-op, and lets
        // setWiFiChangeListener register again later.
        mNetState?.let {
            Utils.getApp().unregisterReceiver(it)
            mNetState = null
        }
    }

    /**
     * WiFi连接状态改变监听
     */
    @JvmStatic
    fun setWiFiChangeListener(listener: NetChangeListener) {
        // The receiver is created and registered lazily, once, on the first listener registration.
        if (mNetState == null) {
            registerNetState()
        }
        mNetState?.setChangeListener(listener)
    }

    @JvmStatic
    fun removeListener() {
        mNetState?.removeListener()
    }

    class NetStateReceiver : BroadcastReceiver() {
        /**
         * Used as a stack: listeners are appended, only the last one receives callbacks, and
         * removeListener pops the last one.
         */
        private val mListenerArr = mutableListOf<NetChangeListener>()

        fun setChangeListener(listener: NetChangeListener) {
            mListenerArr.add(listener)
        }

        fun removeListener() {
            // Removing from an empty list is ignored. The SDK check only selects between two calls
            // that both drop the last element.
            if (mListenerArr.isEmpty()) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                mListenerArr.removeLast()
            } else {
                mListenerArr.removeAt(mListenerArr.size - 1)
            }
        }

        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION == intent!!.action) {
                val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)!!
                // States other than DISCONNECTED and CONNECTED, such as CONNECTING, are ignored.
                // Disconnect clears gateway and SSID but not the netmask cache.
                if (networkInfo.state == NetworkInfo.State.DISCONNECTED) {
                    XLog.d("=========> 已断开WiFi：$mWiFiSsid")
                    mGatewayIp = ""
                    mWiFiSsid = ""
                    if (mListenerArr.isNotEmpty())
                        mListenerArr[mListenerArr.size - 1]
                            .onNetChange(false)
                }

                else if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                    // 刷新网关和 SSID 缓存
                    mGatewayIp = getGatewayAddr()
                    // The gateway and SSID are read again here, inside the broadcast, so
                    // getGatewayIp returns the new network's value without another DHCP read.
                    mWiFiSsid = getSSID()
                    XLog.d("=========> 已连接WiFi：$mWiFiSsid")
                    if (mListenerArr.isNotEmpty()) {
                        mListenerArr[mListenerArr.size - 1].onNetChange(true)
                    }
                }
            }
        }
    }

    interface NetChangeListener {
        /**
         * 网络改变回调
         *
         * @param isConnected 是否已连接
         */
        fun onNetChange(isConnected: Boolean)
    }
    // </editor-fold>

    /**
     * 不判断WIFI是否开启
     * 返回值是否可以代表网络可用
     */
    interface NetConnectListener {
        /**
         * Called once per isNetworkOnline request, on a pool thread, with true only when the probe
         * returned HTTP 200.
         */
        fun onNetConnect(isConnected: Boolean)
    }

}
