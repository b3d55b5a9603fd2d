/*
 * Drives the home screen's device list and the steps into managing a chosen device. RouterData
 * queued in mJudgeList is drained one item at a time by mBindHandler into mLocalFind, and
 * combineDeviceDatum merges mLocalFind with the cloud list in mCloudDevice, sorts it with
 * mDeviceComparator and posts it to mDeviceList, while candidates for the quick-set popup go to
 * mFindDevice. checkNetLink watches the Wi-Fi SSID and internet reachability on a
 * self-rescheduling cycle and wipes lists and socket state when the network changes. Opening a
 * device follows either the socket path (socketConnectRouter, ending in a code on mConnectOld) or
 * the MQTT path (doConnectMqtt, then getBasicInfo, getAdminPasswd and doLoginDevice, ending on
 * mMqttCnt, mDeviceLogin, mActionManage or mSetPasswd). onResume starts the timed jobs and scans,
 * and onPause cancels most of them.
 */
package com.obrelor.home.ui.home

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CloneUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.old.router.broadcast.LOCALEReceiver
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.timeFlowInterval
import com.obrelor.base.bean.router.BindMqttDev
import com.obrelor.base.bean.router.DeviceProductCount
import com.obrelor.base.bean.router.ExtenderSetPwd
import com.obrelor.base.bean.router.LocalManage
import com.obrelor.base.bean.router.PhoneModel
import com.obrelor.base.bean.router.RouterTypeSupport
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.AdminLogin
import com.obrelor.base.bean.router.mqtt.SysBasicInfo
import com.obrelor.base.constants.router.needUploadPhoneModel
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.IPv6Checker
import com.obrelor.base.utils.LiveEventBusManager
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils
import com.obrelor.old.router.broadcast.NetworkSwitchReceiver
import com.obrelor.old.router.service.SocketTaskScheduler
import com.obrelor.router.network.net.AuthDeviceServerManager
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.constants.Constants
import com.obrelor.router.network.net.data.AccountBean
import com.obrelor.router.network.net.data.DevicesICompletionListener
import com.obrelor.router.network.net.data.ICompletionListener
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.router.network.net.data.protocal.BaseResult
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser
import com.obrelor.router.network.net.socket.IRequestService
import com.obrelor.router.network.net.socket.RequestManager
import com.obrelor.router.network.net.socket.SocketManagerAssignServer
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer
import com.obrelor.router.network.net.socket.SocketManagerLocal
import com.obrelor.router.network.net.util.KeyLoggerWrapper
import com.obrelor.router.network.net.util.LocalDataUtils
import com.obrelor.router.network.net.util.MainPresenterUtils
import com.obrelor.router.network.net.util.SharedPreferencesUtils

import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job

import rx.Observable

class HomeViewModel : BaseViewModel() {
    /**
     * Set by the force_refresh_main_list event and consumed by the next checkNetLink, which then
     * wipes the lists and socket state even when the SSID has not changed.
     */
    var forceRefresh: Boolean = false
    /**
     * Each job is kept so its scheduler can cancel the previous one before starting again, and so
     * onPause can stop it; this one is the repeating LAN scan from doLoopSearch.
     */
    private var mLocalTask: Job? = null
    private var mCloudTask: Job? = null
    private var mNetTask: Job? = null
    /**
     * Cancelled in onPause together with the other jobs.
     */
    internal var mqttReconnectTask: Job? = null
    /**
     * Watchdog for checkNetLink: if the internet probe has not answered when it fires, it
     * re-enables the probe and runs the check again; the probe callback cancels it.
     */
    private var checkTimeout: Job? = null
    /**
     * Retry counter for cloudSnListDelQ in unbindOldRouter; reset to 0 at the start and on every
     * final outcome.
     */
    private var sendNumber = 0

    /**
     * Attempt counter shared by socketConnectRouterRetry and parseRouterToPage; the bind loop
     * gives up at 10, the basic-info loop at 3, and each phase is entered with the counter reset
     * to 0.
     */
    var tryConnectOldDeviceCount = 0
    /**
     * Attempt counter for the MQTT path, raised by both doConnectMqtt and getBasicInfo;
     * getBasicInfo gives up once it reaches 3 and resets it on any answer, and onPause zeroes it.
     */
    var tryConnectNewDeviceCount = 0
    /**
     * Result of the last internet probe in checkNetLink; onResume resets it to false, so
     * judgeDeviceBindAccount takes the offline path until a probe reports a connection.
     */
    private var isAccessInternet = false
    internal var isNotify = false

    /**
     * True while a LAN scan runs; doLoopSearch skips its tick while set. It is cleared when
     * mBindHandler finds mJudgeList empty, when the page is hidden as the scan starts, or in
     * onPause.
     */
    internal var isSearching = false

    /**
     * Keeps the isManage argument of doConnectMqtt so the later MQTT callbacks choose between
     * opening management and the local-login prompts.
     */
    private var isManage = true

    // 控制是否重新检测互联网连通状态 isAccessInternet
    private var isCouldCheckAccessInternet = true
    /**
     * handleMessage does not check msg.what, so any message sent to mBindHandler advances the
     * queue.
     */
    internal val mMsgWhat = 24 // handler msg key
    /**
     * Also the key for stored device passwords in SPUtil; replaced by notifySelect,
     * socketConnectRouter and a getBasicInfo answer whose sn matches.
     */
    internal var mSn: String = "" // 最新F5的设备sn
    /**
     * Compared with the current SSID in checkNetLink to detect a network switch; emptied on
     * cellular so the next Wi-Fi check counts as a change.
     */
    private var mLinkWiFi: String = "" // 最新已连接ssid

    /**
     * Loaded in onResume and extended by setLocalDevice; a sn in this list is not offered again in
     * the quick-set popup.
     */
    private var mLocalSn = mutableListOf<String>()// 保存的快速设置过的sn列表
    /**
     * combineDeviceDatum clears and refills it on every merge, and handleDeviceData reads it to
     * recover a device's last known bind status.
     */
    private var renderDeviceList = mutableListOf<TendaDevice>() // 经整合算法最终返回给UI的列表
    /**
     * Entries are replaced by sn as mBindHandler drains the queue; the list is cleared at the
     * start of each scan and on a network change.
     */
    internal var mLocalFind = mutableListOf<TendaDevice>() // 局域网发现的所有列表
    private var mLocalNew =
        mutableListOf<TendaDevice>() //最新发现的设备列表，用于快设弹窗展示：为快速设置设备或部分粉丝

    /**
     * Drained from index 0 by mBindHandler; an empty queue marks the end of a scan.
     */
    internal var mJudgeList = mutableListOf<RouterData>() //快速判断是否绑定过
    /**
     * The merge never edits these objects, because combineDeviceDatum works on a deep clone.
     */
    internal var mCloudDevice = mutableListOf<TendaDevice>() //原始数据
    /**
     * Baseline that judgeCloudDataChanged compares mCloudDevice against.
     */
    internal var mLastCloudDevice = mutableListOf<TendaDevice>() // 上一次的云端数据

    /**
     * Orders the rendered list; branches are tested top to bottom and the first one that matches
     * decides.
     */
    private val mDeviceComparator = object : Comparator<TendaDevice> {
        override fun compare(m1: TendaDevice, m2: TendaDevice): Int {
            // Example, logged in: any quick-set device sorts first, then bindstatus 0 devices come
            // before any other bindstatus, and only after those tests are online and offline
            // states compared.
            when {
                //排序： 在线且快速设置 1>在线且局域网绑定2>在线且分享 3> 在线非分享和非快速设置 4> 离线(局域网非快速设置) 5
                m1.isQuickSet && !m2.isQuickSet -> {
                    return -1
                }
                !m1.isQuickSet && m2.isQuickSet -> {
                    return 1
                }
                //对于已经登录账号的，按照非粉丝排列在前 分享设备为后
                SPUtil.get().isLogin() && m1.bindstatus == 0 && m2.bindstatus != 0 -> {
                    return -1
                }
                SPUtil.get().isLogin() && m1.bindstatus != 0 && m2.bindstatus == 0 -> {
                    return 1
                }
                //粉丝和非粉丝账号类似。排序：在线且快速设置 1>在线且分享 2> 在线非分享和非快速设置 3> 离线(局域网非快速设置) 4
                m1.state == 1 && m2.state == 1 -> {
                    // Both online and both cloud-bound: the non-shared device comes first; if
                    // sharing is equal, the larger bindtime comes first, an empty or null bindtime
                    // counting as 0, so bindtime "200" sorts ahead of "100".
                    if (m1.bindstatus == 1 && m2.bindstatus == 1) {
                        //如果都是云端绑定的 这分享靠后  就从下往上排
                        if (m1.isShard == m2.isShard) {
                            //分享状态相同时按绑定时间排序
                            return if ((m1.bindtime.takeIf { !it.isNullOrEmpty() }?.toLong()
                                    ?: 0) > (m2.bindtime.takeIf { !it.isNullOrEmpty() }?.toLong()
                                    ?: 0)
                            ) {
                                -1
                            } else {
                                1
                            }
                        } else {
                            return if (!m1.isShard) {
                                -1
                            } else {
                                1
                            }
                        }
                    } else if (m1.bindstatus == -1 && m2.bindstatus == -1) {
                        // Both -1: earlier branches already split pairs whose isQuickSet differs,
                        // so here both share that flag and the result depends only on it.
                        return if (!m1.isQuickSet) {
                            -1
                        } else {
                            1
                        }
                    } else if (m1.bindstatus == 1) {
                        return -1
                    } else if (m2.bindstatus == 1) {
                        return 1
                    }
                    // Any other online pair, such as both 0 while logged out, puts m1 first.
                    return -1
                }
                // Both offline, whatever the bindstatus: non-shared first, then the larger
                // bindtime first, with empty or null counting as 0.
                m1.state == 0 && m2.state == 0 -> {
                    //离线 分享就靠后显示  对于都是分享或者都不是分享的 按绑定时间排序
                    if (m1.isShard == m2.isShard) {
                        return if ((m1.bindtime.takeIf { !it.isNullOrEmpty() }?.toLong()
                                ?: 0) > (m2.bindtime.takeIf { !it.isNullOrEmpty() }?.toLong()
                                ?: 0)
                        ) {
                            -1
                        } else {
                            1
                        }
                    } else {
                        return if (!m1.isShard) {
                            -1
                        } else {
                            1
                        }
                    }
                }
                // One online and one not: the online device comes first.
                m1.state == 1 -> {
                    return -1
                }
                else -> {
                    return 1
                }
            }
        }
    }

    /**
     * Read-only view of mSn for the UI.
     */
    val sn: String
        get() = mSn

    /**
     * Posted on every merge, including when the list is empty.
     */
    private val _findDevice = SingleLiveEvent<List<TendaDevice>>() // 快设弹窗
    val mFindDevice: LiveData<List<TendaDevice>>
        get() = _findDevice

    /**
     * A plain MutableLiveData, unlike the event fields around it, so an observer that subscribes
     * later still receives the last sorted list.
     */
    private val _deviceList = MutableLiveData<List<TendaDevice>>()//局域网数据
    val mDeviceList: LiveData<List<TendaDevice>>
        get() = _deviceList

    /**
     * Posted with the device when basic info sends it to the guide, and with null when the MQTT
     * handshake or admin-password query fails.
     */
    internal val _mqttCnt = SingleLiveEvent<TendaDevice>() // mqtt连接成功
    val mMqttCnt: LiveData<TendaDevice>
        get() = _mqttCnt

    /**
     * Posted with the device when it is ready for management: cloud links after basic info, or
     * after a successful admin login in manage mode.
     */
    internal val _deviceLogin = SingleLiveEvent<TendaDevice>() // 有账号登录
    val mDeviceLogin: LiveData<TendaDevice>
        get() = _deviceLogin

    /**
     * Carries the manage flag when a local login is needed: no stored password, a rejected
     * password, or a successful login outside manage mode (posted as false).
     */
    private val _actionManage = SingleLiveEvent<Boolean>() // 本地登录
    val mActionManage: LiveData<Boolean>
        get() = _actionManage

    /**
     * Result of the socket path: 3 when EMUtils.goToEMMain() is true, 2 when Utils.goToMain() is,
     * 1 for mesh, 0 for a plain router, -1 when no usable basic info arrives, -2 when another sn
     * answers, or the raw cloud result code when binding fails.
     */
    private val _connectOld = SingleLiveEvent<Int>() // 旧接口连接流程结果
    val mConnectOld: LiveData<Int>
        get() = _connectOld

    /**
     * Posted on every checkNetLink pass with whether cellular data or Wi-Fi is up.
     */
    private val _netLink = SingleLiveEvent<Boolean>() // 网络改变
    val mNetLink: LiveData<Boolean>
        get() = _netLink

    /**
     * The old-router unbind posts the sn on success and an empty string on any final failure.
     */
    internal val _unbind = SingleLiveEvent<String>() //unbind成功
    val mUnbind: LiveData<String>
        get() = _unbind

    private val _setExtendPwd = SingleLiveEvent<Pair<String, Boolean>>() //设置延长器本地登录密码
    val mSetExtendPwd: LiveData<Pair<String, Boolean>>
        get() = _setExtendPwd

    internal val _modifyDeviceName = SingleLiveEvent<Boolean>()//快速设置设备名称
    val modifyDeviceName: LiveData<Boolean>
        get() = _modifyDeviceName

    /**
     * Carries the manage flag when the device's local login password must be set.
     */
    private val _setPasswd = SingleLiveEvent<Boolean>()//需要设置本地登录密码
    val mSetPasswd: LiveData<Boolean>
        get() = _setPasswd

    /**
     * Posted when the device answering over MQTT reports a different sn from the one chosen.
     */
    private val _snSameTip = SingleLiveEvent<Boolean>() // mqtt连接的设备和选择的设备不一致
    val mSnSameTip: LiveData<Boolean>
        get() = _snSameTip

    /**
     * Cleared by any merge called with resetFirstShow true and set again by refresh_main_list;
     * while true, onResume on mobile data renders the logged-out list immediately.
     */
    internal var isFirstShow = true

    /**
     * Created on the main looper; besides the queue messages, event-bus callbacks post to it so
     * they edit the lists on the main thread.
     */
    internal val mBindHandler: Handler

    init {
        // Receivers are registered before the handler exists; the event observers further down
        // post to mBindHandler, so they are attached only after it is assigned.
        setNetChange()
        setLocaleChange()
        // Runs on the main looper and drains mJudgeList one RouterData per message.
        // judgeDeviceBindAccount sends the next mMsgWhat itself once it has finished, so items are
        // handled strictly one after another. An empty queue ends the scan, clears isSearching and
        // renders the merged list.
        mBindHandler = object : Handler(Looper.getMainLooper()) {

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (mJudgeList.isNotEmpty()) {
                    val device = mJudgeList.removeAt(0)
                    judgeDeviceBindAccount(device)
                } else {
                    isSearching = false
                    // Ends each scan with a merge using the default resetFirstShow, so the first
                    // completed scan clears isFirstShow.
                    combineDeviceDatum(mCloudDevice)
                }
            }
        }
        getCommonImageModels()

        // Clears the cloud list and re-renders from LAN results only, with isFirstShow restored to
        // true.
        LiveEventBus.get("refresh_main_list", String::class.java).observeForever {
            mBindHandler.post {
                isFirstShow = true
                mCloudDevice.clear()
                combineDeviceDatum(mCloudDevice, false)
            }
        }

        // Only raises the flag; the actual reset happens in the next checkNetLink pass.
        LiveEventBus.get("force_refresh_main_list", String::class.java).observeForever {
            XLog.d("FORCE_REFRESH_MAIN_LIST ")
            forceRefresh = true
        }

        // Drops the sn from both the LAN and cloud lists, asks NetWorkUtils to delete the router
        // only when it was found in mLocalFind, and re-renders without touching isFirstShow.
        LiveEventBusManager.observeForever("REMOVE_LOCAL_NODE_REFRESH_MAIN_LIST") { sn ->
            mBindHandler.post {
                var find = mLocalFind.find { it.sn == sn }
                find?.let { mLocalFind.remove(it) }
                mCloudDevice.removeIf { it.sn == sn }
                find?.let { NetWorkUtils.getInstence().delRouter(find.sn, find.devserver_ip) }
                XLog.d("mLocalFind : $sn")
                combineDeviceDatum(mCloudDevice, false)
            }
        }

        // Type 1 re-runs the network check at once instead of waiting for the timed cycle.
        NetWorkUtils.getInstence().addNetChangedListener { netType ->
            when (netType) {
                1 -> {
                    checkNetLink()
                }

                //当前网络为蜂窝移动网络时，将不必要的值置空，以免影响后续逻辑判断
                2 -> {
                    // Emptying it makes the next Wi-Fi pass of checkNetLink treat the network as
                    // new and reset everything.
                    mLinkWiFi = ""
                }
            }
        }
    }

    /**
     * Same test that checkNetLink posts to mNetLink, computed on each read.
     */
    val netLinkStatus: Boolean
        get() = NetworkUtil.is4GOpen() || NetworkUtil.isWifiConnected()

    /**
     * Starts a fresh cycle: reloads the saved quick-set sns, forgets the last probe result, starts
     * the network watch, the repeating scan and one immediate scan, then loads the cloud list when
     * logged in.
     */
    override fun onResume() {
        super.onResume()
        // setSetEncryptEnabled goes back to true here because parseRouterToPage turns it off after
        // a local device is confirmed.
        SocketManagerLocal.getInstance().setEncrypt(false, false)
        SocketManagerLocal.getInstance().setSetEncryptEnabled(true)
        mLocalSn = Utils.getLocalSnList()
        isAccessInternet = false
        checkNetLink()
        // doLoopSearch only sets up the repeating job; doSearchLocal starts a scan now, and the
        // repeating ticks skip while it is still running.
        doLoopSearch()
        doSearchLocal()
        if (SPUtil.get().isLogin()) {
            getCloudList()
        } else {
            mCloudDevice.clear()
            // Logged out with the cloud list cleared: the list is rendered here only on the first
            // show over mobile data; otherwise the end of a scan triggers the render.
            if (isFirstShow && NetworkUtils.isMobileData()) {
                combineDeviceDatum(mCloudDevice, false)
            }
        }
    }

    /**
     * checkTimeout and the delayed block of a running scan are not cancelled here; both check
     * isVisibleUser before acting.
     */
    override fun onPause() {
        mLocalTask?.cancel()
        mCloudTask?.cancel()
        mNetTask?.cancel()
        mqttReconnectTask?.cancel()
        isSearching = false

        tryConnectNewDeviceCount = 0
        super.onPause()
    }

    /**
     * Releases the NetworkUtil network-state registration before the base class clean-up.
     */
    override fun onCleared() {
        NetworkUtil.unRegisterNetState()
        super.onCleared()
    }

    /**
     * 校验网络状态，wifi切换时重置列表并重建socket
     */
    private fun checkNetLink() {
        // Re-armed on every pass; only the probe callback or the next pass cancels it.
        checkTimeout?.cancel()
        checkTimeout = timeFlow(viewModelScope, 2000L) {
            if (isVisibleUser()) {
                isCouldCheckAccessInternet = true
                checkNetLink()
            }
        }
        // Posted on every pass, so the UI learns the link state even when nothing else changes.
        val status = NetworkUtil.is4GOpen() || NetworkUtil.isWifiConnected()
        _netLink.postValue(status)
        val mNewWiFi = NetworkUtil.getWiFiSsid()
        XLog.d("lee --------> wifi change new ssid: $mNewWiFi, old ssid: $mLinkWiFi")
        // A switch or forced refresh drops everything tied to the old network: the socket is
        // marked for recreation, routers, scanned IPs and removed-sn records are cleared, and an
        // empty merge blanks the list until a new scan fills it.
        if (forceRefresh || mNewWiFi != mLinkWiFi) {
            //强制刷新 init list & reset socket
            forceRefresh = false
            NetWorkUtils.getInstence().networkObserver?.setNeedRecreateSocket(true)
            NetWorkUtils.getInstence().setGetAllLocalRouter(false)
            renderDeviceList.clear()
            mCloudDevice.clear()
            mJudgeList.clear()
            mLocalFind.clear()
            // 初始化清空已删除的设备列表
            NetWorkUtils.getInstence().cleanRemoveSnList()
            // 初始化清空已请求过的局域网IP
            NetWorkUtils.getInstence().clearLocalIp()
            NetWorkUtils.getInstence().clearRouters()
            // Merges an empty cloud list with the just-cleared LAN list and keeps isFirstShow as
            // it is.
            combineDeviceDatum(mCloudDevice, false)
            // 检查当前可用路由器的IPv6支持情况
            val curActivity = ActivityUtils.getTopActivity()
            if (curActivity != null) {
                // The IPv6 check needs an Activity, so it is skipped when no top activity exists.
                IPv6Checker.checkIPv6SupportAsync(curActivity)
            }
        }
        // Stored after the comparison so the next pass compares against this SSID.
        mLinkWiFi = mNewWiFi
        // One probe at a time: the flag is cleared here and set again only by the checkTimeout
        // block. After a probe answers, delayCheckNet calls back in after 3000 ms without probing
        // and re-arms the 2000 ms timeout, which then probes again, so probes repeat roughly every
        // five seconds plus their own latency.
        if (isCouldCheckAccessInternet) {
            isCouldCheckAccessInternet = false
            NetworkUtil.isNetworkOnline(object : NetworkUtil.NetConnectListener {
                override fun onNetConnect(isConnect: Boolean) {
                    checkTimeout?.cancel()
                    isAccessInternet = isConnect
                    delayCheckNet()
                }
            })
        }
    }

    /**
     * 延时再次校验网络状态
     */
    private fun delayCheckNet() {
        // Replaces any pending re-check so only one is queued.
        mNetTask?.cancel()
        mNetTask = timeFlow(viewModelScope, 3000L) {
            if (isVisibleUser()) {
                checkNetLink()
            }
        }
    }

    /**
     * 通知F5刷新云端列表
     */
    fun notifySelect(isNotify: Boolean = true, sn: String) {
        // Stores the selection; the cloud list is refetched only for a non-empty sn while logged
        // in, and that fetch runs at once rather than through delayGetCloud.
        this.isNotify = isNotify
        mSn = sn
        //f5
        if (sn.isNotEmpty() && SPUtil.get().isLogin()) {
            getCloudList()
        }
    }

    /**
     * 连接旧设备路由器
     */
    fun socketConnectRouter(device: TendaDevice) {
        // The device counts as local unless it is cloud-bound (bindstatus 1) and not flagged
        // local; that choice sets the link type and decides which socket is reset.
        val meshId = device.mesh_id
        mSn = device.sn
        val isLocal = if (device.bindstatus == 1 && !device.isLocal) {
            false
        } else {
            true
        }
        NetWorkUtils.setmLinkType(
            if (isLocal) {
                Constants.LinkType.LOCAL_LINK
            } else {
                Constants.LinkType.CLOUD_DIRECT_LINK
            }
        )
        // Copies the device, its display name and the stored model lists into NetWorkUtils before
        // any socket is opened.
        val deviceCommon = SPUtil.get().getDeviceCommonModels()
        NetWorkUtils.getInstence().apply {
            setProductMode(BusinessUtil.getDeviceDisPlayName(device))
            setActualProductMode(device.product)
            setDeviceCommonModels(deviceCommon.models)
            setDeviceCommonModelsVert(deviceCommon.models_vert)
            setDeviceCommonModelsMesh(deviceCommon.models_mesh)
            setDeviceCommonModelsMeshVert(deviceCommon.models_mesh_vert)
            setShared(device.isShard)
            setCurrentManageDevice(Utils.parseNewToOld(device))
        }
        // The password is masked in the log line but written unmasked to the cloud_login
        // preferences together with the account, server URL, device id and token.
        val account = Utils.getUid()
        val password = SPUtil.get().accountPassword
        XLog.d("Account = $account, Password = ******")
        LocalDataUtils.saveLoginUser(AccountBean(SPUtil.get().accountId, SPUtil.get().phone, SPUtil.get().email))
        SharedPreferencesUtils.saveSharedPrefrences(
            "cloud_login",
            "username",
            account
        )
        SharedPreferencesUtils.saveSharedPrefrences(
            "cloud_login",
            "password",
            password
        )
        SharedPreferencesUtils.saveSharedPrefrences(
            "cloud_login", "cloudUrl",
            BusinessUtil.getServerUrl()
        )
        SharedPreferencesUtils.saveSharedPrefrences(
            "cloud_login",
            "device_id", SPUtil.get().deviceId
        )
        SharedPreferencesUtils.saveSharedPrefrences(
            "cloud_login", "access_token", SPUtil.get().getAccessToken()
        )
        SharedPreferencesUtils.saveSharedPrefrences("login", "sn", device.sn)
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", device.mesh_id)
        SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", device.mark)
        NetWorkUtils.getInstence().apply {
            setDeviceId(SPUtil.get().deviceId)
            setLoginSuccess(SPUtil.get().isLogin())
        }
        // Outside release builds the assign-server host follows the region flag: empty for China,
        // a fixed host otherwise.
        if (!com.obrelor.router.network.net.util.SPUtil.get().isReleaseFlag()) {
            SocketManagerAssignServer.getInstance().setCurHost(if (SPUtil.get().getIsChina()) "" else "203.0.113.10")
        }
        // Local: the local socket points at the device's LAN IP. Remote: the thread pool is
        // started and the device-server socket points at the IP and port BusinessUtil derives from
        // the device.
        if (isLocal) {
            SocketManagerLocal.getInstance()
                .resetSocket(device.devserver_ip, this@HomeViewModel.javaClass.getSimpleName())
            NetWorkUtils.getInstence().setHost(device.devserver_ip)
            XLog.d("DeviceManage|HomeViewModel->socketConnectRouter|isLocal: true" + "|host: " + device.devserver_ip)
        } else {
            val ip = BusinessUtil.getDeviceServerIp(device)
            val port = BusinessUtil.getDeviceServerPort(device)
            SocketTaskScheduler.getInstance().initThreadPool()
            SocketManagerDevicesServer.getInstance().resetSocket(ip, port)
            XLog.d("DeviceManage|HomeViewModel->socketConnectRouter|isLocal: false" + "|host: " + ip + "|serverPort: " + port)
        }
        // Reset before the first attempt, which raises it to 1.
        tryConnectOldDeviceCount = 0
        socketConnectRouterRetry(device, meshId,isLocal)
    }

    /**
     * Each call is one attempt. From the third attempt of a remote link on, the device-server
     * socket is re-pointed at the IPv6 address when one exists; a failed bind calls this method
     * again until the tenth attempt.
     */
    private fun socketConnectRouterRetry(device: TendaDevice, meshId: String?,isLocalManage: Boolean = true) {
        tryConnectOldDeviceCount++
        if (tryConnectOldDeviceCount >= 3) {
            // 连续重试3次，且设备为远程链接的情况下，切换IPV6地址
            if (!isLocalManage) {
                // With no IPv6 address the existing socket is kept.
                val ipv6 = BusinessUtil.getDeviceServerIp(device, true)
                if (!StringUtils.isTrimEmpty(ipv6)) {
                    val port = BusinessUtil.getDeviceServerPort(device)
                    SocketManagerDevicesServer.getInstance()
                        .resetSocket(ipv6, port)
                    XLog.d("DeviceManage|HomeViewModel->socketConnectRouter|isLocal: false" + "|ipv6_host: " + ipv6 + "|serverPort: " + port)
                }
            }
        }
        XLog.d("DeviceManage|HomeViewModel->socketConnectRouterRetry|tryConnectOldDeviceCount: $tryConnectOldDeviceCount |isLocalManage: ${NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK}")
        val requestService = RequestManager.getRequestManager().requestService
        //本地连接
        if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
            // Local links skip cloud binding and go straight to basic info with a fresh counter.
            tryConnectOldDeviceCount = 0
            parseRouterToPage(true, device, mSn, meshId)
        } else {
            AuthDeviceServerManager.getInstance().setAutoLogin()
            // A mesh id that is not blank and not the literal "meshId" uses the mesh bind call;
            // every other device uses cloudBindRouteQ.
            if (!meshId.isNullOrBlank() && meshId != "meshId") {
                requestService.cloudBindMeshRouteQ(
                    meshId, mSn,
                    object : DevicesICompletionListener() {
                        override fun onSuccess(protocalBase: BaseResult?) {
                            XLog.d("DeviceManage|HomeViewModel->socketConnectRouterRetry|cloudBindMeshRouteQ onSuccess")
                            tryConnectOldDeviceCount = 0
                            parseRouterToPage(false, device, mSn, meshId)
                        }

                        override fun onFailure(resultCode: Int) {
                            val localManage = LocalManage(
                                SPUtil.get().loginAccount,
                                BusinessUtil.getDeviceServerIp(device),
                                BusinessUtil.getDeviceServerPort(device),
                                device
                            )
                            localManage.keyword = "TCP设备云管失败"
                            localManage.desc =
                                "cloudBindMeshRouteQ方法失败，设备存在meshId,meshId: $meshId|responseCode: $resultCode"
                            KeyLoggerWrapper.e("ManageDeviceError|" + GsonUtils.toJson(localManage))
                            XLog.d("DeviceManage|HomeViewModel->socketConnectRouterRetry|cloudBindMeshRouteQ onFailure|responseCode: $resultCode")
                            // Result code 9028 ends the attempts at once and is handed to the UI
                            // unchanged.
                            if (resultCode == 9028) {
                                tryConnectOldDeviceCount = 0
                                _connectOld.postValue(resultCode)
                                return
                            }
                            // Example: failures of attempts 1 to 9 call this method again; the
                            // failure of attempt 10 posts its code and stops.
                            if (tryConnectOldDeviceCount >= 10) {
                                tryConnectOldDeviceCount = 0
                                _connectOld.postValue(resultCode)
                                XLog.d("DeviceManage|HomeViewModel->socketConnectRouterRetry|cloudBindMeshRouteQ onFailure ********************error********************")
                                return
                            }
                            socketConnectRouterRetry(device, meshId,isLocalManage)
                        }
                    })
            } else {
                // Same retry limit as the mesh branch, without the 9028 shortcut.
                requestService.cloudBindRouteQ(
                    mSn,
                    object : DevicesICompletionListener() {
                        override fun onSuccess(result: BaseResult?) {
                            XLog.d("DeviceManage|HomeViewModel->socketConnectRouterRetry|cloudBindRouteQ onSuccess")
                            tryConnectOldDeviceCount = 0
                            parseRouterToPage(false, device, mSn, meshId)
                        }

                        override fun onFailure(resultCode: Int) {
                            val localManage = LocalManage(
                                SPUtil.get().loginAccount,
                                BusinessUtil.getDeviceServerIp(device),
                                BusinessUtil.getDeviceServerPort(device),
                                device
                            )
                            localManage.keyword = "TCP设备云管失败"
                            localManage.desc =
                                "cloudBindRouteQ方法失败，设备不存在meshId,responseCode: $resultCode"
                            KeyLoggerWrapper.e("ManageDeviceError|" + GsonUtils.toJson(localManage))
                            XLog.d("DeviceManage|HomeViewModel->socketConnectRouterRetry|cloudBindRouteQ onFailure|responseCode: $resultCode")
                            if (tryConnectOldDeviceCount >= 10) {
                                tryConnectOldDeviceCount = 0
                                _connectOld.postValue(resultCode)
                                XLog.d("DeviceManage|HomeViewModel->socketConnectRouterRetry|cloudBindRouteQ onFailure ********************error********************")
                                return
                            }
                            socketConnectRouterRetry(device, meshId,isLocalManage)
                        }
                    })
            }
        }
    }

    /**
     * Reads basic info over the current socket and picks the page; since every caller zeroes the
     * shared counter first, this makes up to three requests 500 ms apart.
     */
    private fun parseRouterToPage(
        isLocalManage: Boolean,
        device: TendaDevice,
        mSn: String,
        meshId: String?
    ) {
        // The ++ inside this log string is the attempt increment; removing or editing the log line
        // would change the retry limit below.
        XLog.d("DeviceManage|HomeViewModel->parseRouterToPage getSysBaisicInfo|tryConnectOldDeviceCount: ${++tryConnectOldDeviceCount}")
        SocketManagerLocal.getInstance().setEncrypt(false, false)
        RequestManager.getRequestManager().requestService.getSysBaisicInfo(
            object : ICompletionListener {
                override fun onSuccess(basicResult: BaseResult?) {
                    XLog.d("DeviceManage|HomeViewModel->parseRouterToPage|getSysBaisicInfo onSuccess")
                    tryConnectOldDeviceCount = 0
                    if(basicResult != null) {
                        val protocal0100Parser = basicResult as Protocal0100Parser
                        XLog.d("DeviceManage|HomeViewModel->parseRouterToPage|getSysBaisicInfo| protocal0100Parser: " + GsonUtils.toJson(protocal0100Parser))
                        // Only the device with the selected sn is accepted; any other sn is logged
                        // and reported as -2.
                        if (protocal0100Parser.sn == mSn) {
                            NetWorkUtils.getInstence().setBaseInfo(protocal0100Parser)
                            // Local management turns setSetEncryptEnabled off; onResume turns it
                            // on again.
                            if (isLocalManage) {
                                SocketManagerLocal.getInstance()
                                    .setSetEncryptEnabled(false)
                            }
                            // Checks run in this order and the first true one picks the page:
                            // EasyMesh 3, then goToMain 2, then a non-blank mesh id or mesh basic
                            // info 1, else 0.
                            if (EMUtils.goToEMMain()) {
                                XLog.d("DeviceManage|HomeViewModel->parseRouterToPage|getSysBaisicInfo go to EasyMesh")
                                this@HomeViewModel._connectOld.postValue(3)
                            }else if (com.obrelor.router.network.net.util.Utils.goToMain()) {
                                XLog.d("DeviceManage|HomeViewModel->parseRouterToPage|getSysBaisicInfo go to G0")
                                _connectOld.postValue(2)
                            } else if (meshId?.isNotBlank() == true ||
                                com.obrelor.router.network.net.util.Utils.isMeshDevices(protocal0100Parser)
                            ) {
                                XLog.d("DeviceManage|HomeViewModel->parseRouterToPage|getSysBaisicInfo go to Mesh")
                                _connectOld.postValue(1)
                            } else {
                                XLog.d("DeviceManage|HomeViewModel->parseRouterToPage|getSysBaisicInfo go to Router")
                                _connectOld.postValue(0)
                            }
                        } else {
                            // 异常日志埋点
                            val localManage = LocalManage(
                                SPUtil.get().loginAccount,
                                BusinessUtil.getDeviceServerIp(device),
                                BusinessUtil.getDeviceServerPort(device),
                                device
                            )
                            localManage.keyword = "TCP设备云管失败"
                            localManage.desc = "getSysBaisicInfo方法成功，基本信息获取成功->非管理设备"
                            KeyLoggerWrapper.e("ManageDeviceError|" + GsonUtils.toJson(localManage))
                            _connectOld.postValue(-2)
                        }
                    } else{
                        // 异常日志埋点
                        val localManage = LocalManage(
                            SPUtil.get().loginAccount,
                            BusinessUtil.getDeviceServerIp(device),
                            BusinessUtil.getDeviceServerPort(device),
                            device
                        )
                        localManage.keyword = "TCP设备云管失败"
                        localManage.desc = "getSysBaisicInfo方法成功，基本信息获取成功->result: null"
                        KeyLoggerWrapper.e("ManageDeviceError|" + GsonUtils.toJson(localManage))
                        // A success callback with a null result is treated as a failure and
                        // reported as -1 without retry.
                        _connectOld.postValue(-1)
                    }
                }

                override fun onFailure(resultCode: Int) {
                    // 异常日志埋点
                    val localManage = LocalManage(
                        SPUtil.get().loginAccount,
                        BusinessUtil.getDeviceServerIp(device),
                        BusinessUtil.getDeviceServerPort(device),
                        device
                    )
                    localManage.keyword = "TCP设备云管失败"
                    localManage.desc = "getSysBaisicInfo方法失败，基本信息获取失败->responseCode: $resultCode"
                    KeyLoggerWrapper.e("ManageDeviceError|" + GsonUtils.toJson(localManage))
                    XLog.d("DeviceManage|HomeViewModel->parseRouterToPage|getSysBaisicInfo onFailure| responseCode: $resultCode")
                    // Example: the counter is 1 after the first request; failures at 1 and 2 retry
                    // after 500 ms, and a failure at 3 resets it and posts -1.
                    if (tryConnectOldDeviceCount >= 3) {
                        tryConnectOldDeviceCount = 0
                        _connectOld.postValue(-1)
                        XLog.d("DeviceManage|HomeViewModel->parseRouterToPage|getSysBaisicInfo onFailure ********************error********************")
                    } else {
                        timeFlow(viewModelScope, 500L) {
                            parseRouterToPage(isLocalManage, device, mSn, meshId)
                        }
                    }
                }
            })
    }

    /**
     * 循环检索局域网设备
     */
    private fun doLoopSearch() {
        // A tick starts a scan only when the page is visible and no scan is running, so ticks do
        // not stack scans.
        mLocalTask?.cancel()
        mLocalTask = timeFlowInterval(viewModelScope, 1500L) {
            if (isVisibleUser() && !isSearching) {
                doSearchLocal()
            }
        }
    }

    /**
     * 延时拉取云端列表
     */
    internal fun delayGetCloud() {
        // Debounces: a call within the delay replaces the pending fetch, so only the last one
        // runs.
        mCloudTask?.cancel()
        mCloudTask = timeFlow(viewModelScope, 2000L) {
            if (isVisibleUser()) {
                getCloudList()
            }
        }
    }

    /**
     * 连接（重连）mqtt
     */
    fun doConnectMqtt(device: TendaDevice, isManage: Boolean = true) {
        // Publishes the device and its fields through Utils before connecting; the connect outcome
        // comes back through MqttConnectListener, which receives the same address values and
        // manage flag.
        Utils.setCurrentManageDevice(device)
        tryConnectNewDeviceCount++
        this.isManage = isManage
        // Same local-versus-cloud rule as socketConnectRouter; the request link is set to 0 for
        // local and 1 for cloud.
        val isLocal = if (device.bindstatus == 1 && !device.isLocal) {
            false
        } else {
            true
        }
        Utils.setRequestLink(if (isLocal) 0 else 1)
        Utils.setManageSn(device.sn)
        Utils.setManageName(device.mark)
        Utils.setMageDevType(device.dev_type)
        Utils.setLocalDev(device.isLocalDev)
        Utils.setProduct(device.product)
        Utils.setMeshId(device.mesh_id)
        // Blank or null addresses become empty strings, and a blank or null port falls back to
        // 11832.
        val ipAddr = device.devserver_ip?.takeIf { it.isNotBlank() } ?: ""
        val ipAddrIpv6 = device.devserver_ipv6?.takeIf { it.isNotBlank() } ?: ""
        val port = device.devserver_port?.takeIf { it.isNotBlank() }?.toInt() ?: 11832
        val clientId = Utils.getClientId()
        // Local connections carry no credentials and no explicit port; cloud connections use the
        // client id as user name plus a password derived from it.
        val options = if (isLocal) {
            MqttConfig().apply {
                mContext = Utils.getApp()
                this.clientId = clientId
                this.ipAddr = ipAddr
                this.ipAddrIpv6 = ipAddrIpv6
                this.local = true
            }
        } else {
            val userName = clientId
            // The password is the upper-case MD5 of "client_id=<clientId>&username=<deviceId>", so
            // it changes whenever either id changes.
            val raw = "client_id=$clientId&username=${SPUtil.get().deviceId}"
            val passwd = EncryptUtil.md5Encrypt(raw).uppercase(Locale.ROOT)
            MqttConfig(userName, passwd).apply {
                mContext = Utils.getApp()
                this.clientId = clientId
                this.ipAddr = ipAddr
                this.ipAddrIpv6 = ipAddrIpv6
                this.port = port
                this.local = false
            }
        }
        XLog.d("DeviceManage|HomeViewModel->doConnectMqtt|isLocal: $isLocal|isManage: $isManage |tryConnectNewDeviceCount: $tryConnectNewDeviceCount |clientId: ${clientId} |ipAddr: $ipAddr |port: ${options.port}")
        MqttController.get().setMqttOptions(
            options, MqttConnectListener(
                device,
                this@HomeViewModel,
                ipAddr,
                ipAddrIpv6,
                port,
                clientId, isManage
            )
        )
    }

    /**
     * 连接mqtt之后获取基本信息
     */
    internal fun getBasicInfo(device: TendaDevice) {
        // Each call counts on the counter doConnectMqtt already raised. Example: doConnectMqtt
        // makes it 1, this request 2, and a failure retries at 3; a failure there ends with null
        // on mMqttCnt, so two requests in all.
        tryConnectNewDeviceCount++
        XLog.d("DeviceManage|HomeViewModel->getBasicInfo|isManage: $isManage |tryConnectNewDeviceCount: ${tryConnectNewDeviceCount}")
        // Local to each request, so it only stops this listener from reporting twice; each retry
        // has its own copy.
        var isCntFinish = false
        MqttRequestManager.get().getSysBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                tryConnectNewDeviceCount = 0
                isCntFinish = true
                val basicInfo = baseMsg.resp_data?.convert(SysBasicInfo::class.java) as SysBasicInfo
                XLog.d("DeviceManage|HomeViewModel->getBasicInfo|getSysBasic onMessageReceived|basicInfo: ${GsonUtils.toJson(basicInfo)}")
                // An answer from another sn stops the flow with the mismatch tip and leaves mSn
                // unchanged.
                if (device.sn != basicInfo.sn) {
                    _snSameTip.postValue(true)
                    return
                }
                mSn = basicInfo.sn ?: ""
                Utils.setRouterBasic(basicInfo)
                // quickset_flag 0 leads on to login: local MQTT links check the admin password,
                // cloud links go straight to management; any other value posts the device to
                // mMqttCnt for the guide.
                if (basicInfo.quickset_flag == 0) {
                    if (Utils.isMqttLocal()) {
                        getAdminPasswd(device)
                    } else {
                        XLog.d("DeviceManage|HomeViewModel->getBasicInfo|getSysBasic go to cloud manage")
                        _deviceLogin.postValue(device)
                    }
                } else {
                    XLog.d("DeviceManage|HomeViewModel->getBasicInfo|getSysBasic go to guide")
                    _mqttCnt.postValue(device)
                }
            }

            override fun onMessageFailed(errCode: Int) {
                XLog.d("DeviceManage|HomeViewModel->getBasicInfo|getSysBasic onMessageFailed|errCode: $errCode")
                // Below three attempts the request is simply repeated; at three the counter resets
                // and a single null is posted.
                if (tryConnectNewDeviceCount >= 3) {
                    tryConnectNewDeviceCount = 0
                    if (!isCntFinish) {
                        isCntFinish = true
                        _mqttCnt.postValue(null)
                    }
                    XLog.d("DeviceManage|HomeViewModel->getBasicInfo|getSysBasic onMessageFailed ********************error********************")
                } else {
                    getBasicInfo(device)
                }
            }
        })
    }

    /**
     * 查询快设密码
     */
    private fun getAdminPasswd(device: TendaDevice) {
        // Asks the device whether an admin password exists; is_none 0 continues to login, any
        // other value drops the stored password for mSn and asks for one to be set.
        XLog.d("DeviceManage|HomeViewModel->getAdminPasswd")
        MqttRequestManager.get().getAdminPasswd(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val resp = baseMsg.resp_data?.convert(ExtenderSetPwd::class.java) as ExtenderSetPwd
                XLog.d("DeviceManage|HomeViewModel->getAdminPasswd onMessageReceived| pwdConfig: ${GsonUtils.toJson(resp)}")
                if (resp.is_none == 0) {
                    doLoginDevice(device)
                } else {
                    XLog.d("DeviceManage|HomeViewModel->getAdminPasswd|go to setPasswd")
                    SPUtil.get().removeKey(mSn)
                    _setPasswd.postValue(isManage)
                }
            }

            override fun onMessageFailed(errCode: Int) {
                XLog.d("DeviceManage|HomeViewModel->getAdminPasswd onMessageFailed|errCode: $errCode")
                // A failed query ends the flow with null on mMqttCnt, without retry.
                _mqttCnt.postValue(null)
            }
        })
    }

    /**
     * app和设备登录
     */
    private fun doLoginDevice(device: TendaDevice) {
        // Logs in with the password stored for mSn; a blank value means none is stored, so the
        // user is sent to local login.
        val passwd = SPUtil.get().getMqttDevManagePwd(mSn)
        XLog.d("DeviceManage|HomeViewModel->doLoginDevice| isManage: $isManage |mSn: $mSn| passwd: ******")
        if (passwd.isBlank()) {
            _actionManage.postValue(isManage)
        } else {
            MqttRequestManager.get()
                .doAdminLogin(AdminLogin(passwd), object : IMqttMsgListener {
                    override fun onMessageReceived(baseMsg: BaseMessage) {
                        XLog.d("DeviceManage|HomeViewModel->doLoginDevice onMessageReceived")
                        // In manage mode success opens management; otherwise an extender whose
                        // passwd_type is not 1 is asked to set a password, and every other device
                        // goes to local login, each posting false.
                        if (isManage) {
                            _deviceLogin.postValue(device)
                        } else {
                            if (device.dev_type != "extender") {
                                _actionManage.postValue(false)
                            } else {
                                if (device.passwd_type == 1) {
                                    _actionManage.postValue(false)
                                } else {
                                    _setPasswd.postValue(false)
                                }
                            }
                        }
                    }

                    // The rejected password is removed from storage, then the same extender rule
                    // picks the prompt, this time carrying isManage.
                    override fun onMessageFailed(errCode: Int) {
                        XLog.d("DeviceManage|HomeViewModel->doLoginDevice onMessageFailed|errCode: $errCode")
                        SPUtil.get().removeKey(mSn)
                        if (device.dev_type != "extender") {
                            _actionManage.postValue(isManage)
                        } else {
                            if (device.passwd_type == 1) {
                                _actionManage.postValue(isManage)
                            } else {
                                _setPasswd.postValue(isManage)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Wi-Fi state broadcasts go to NetworkSwitchReceiver, while this class reacts through the
     * listener registered with NetworkUtil.
     */
    private fun setNetChange() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.wifi.STATE_CHANGE")
        val receiver = NetworkSwitchReceiver()
        // From API 34 the receiver is registered with an export flag; RECEIVER_NOT_EXPORTED keeps
        // other apps from delivering broadcasts to it.
        if (Build.VERSION.SDK_INT >= 34) {
            BaseApplication.get().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            BaseApplication.get().registerReceiver(receiver, intentFilter)
        }
        NetworkUtil.setWiFiChangeListener(HomeViewModelNetChangeListener())
    }

    /**
     * Registered on the application context, so its lifetime is not tied to this ViewModel.
     */
    private fun setLocaleChange() {
        val receiver = LOCALEReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.LOCALE_CHANGED")
        if (Build.VERSION.SDK_INT >= 34) {
            BaseApplication.get().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            BaseApplication.get().registerReceiver(receiver, intentFilter)
        }
    }

    /**
     * 获取云平台列表
     */
    fun getCloudList() {
        // Returns without a request when the user id is blank; the fetch runs in the launched
        // coroutine.
        val id = Utils.getUid()
        if (StringUtils.isTrimEmpty(id)) return
        launch { getCloudListRequest(id) }
    }

    /**
     * 判断云端设备列表是否有更新
     */
    internal fun judgeCloudDataChanged(): Boolean {
        // True when the counts differ or any current sn is missing from the last list; order is
        // ignored. Example: last [A, B] with now [B, A] gives false, with now [A, C] gives true.
        if (mLastCloudDevice.size != mCloudDevice.size) {
            return true
        } else {
            val set = mLastCloudDevice.map { it.sn }.toSet()
            mCloudDevice.forEach {
                if (!set.contains(it.sn)) {
                    return true
                }
            }
            return false
        }
    }

    internal fun combineDeviceDatum(
        mCloudList: List<TendaDevice>,
        resetFirstShow: Boolean = true
    ) {
        // Works on a deep copy so the bindstatus and LAN overrides below stay out of mCloudDevice;
        // a null clone becomes an empty list.
        val tempCloudList: List<TendaDevice> =
            CloneUtils.deepClone(mCloudList, object : TypeToken<List<TendaDevice>>() {}.type)
                ?: mutableListOf()
        if (resetFirstShow) {
            isFirstShow = false
        }
        renderDeviceList.clear()
        mLocalNew.clear()
        //关键点 有些设备已经删除了  但是云端过一会儿才能返回 所以会出现没删除的设备 一直在界面
        val isLogin = SPUtil.get().isLogin()
        // The filter keeps the same objects as tempCloudList, so fields changed on matched cloud
        // nodes below also show in the rendered list.
        val inter = tempCloudList
            .filter { cloudSn ->
                //对于已经移除的sn 就不再添加到云端数据了
                if (NetWorkUtils.getInstence().isRemoveSn(cloudSn.sn)) {
                    XLog.i("scan cloud isRemoveSn: ${cloudSn.sn}")
                    return@filter false
                }
                //云端设备统一设置为已绑定
                cloudSn.bindstatus = 1
                return@filter true
            }.toMutableList()

        XLog.i("scan tempCloudList: ${GsonUtils.toJson(tempCloudList)}")

        XLog.i("scan mLocalFind: ${GsonUtils.toJson(mLocalFind)}")


        // Removed sns are skipped only when cloud-bound; an unbound LAN device with a removed sn
        // still appears.
        mLocalFind.forEach { localNode ->
            if (NetWorkUtils.getInstence().isRemoveSn(localNode.sn) && localNode.bindstatus == 1) {
                XLog.i("scan local isRemoveSn: ${localNode.sn}")
                return@forEach
            }
            var isHit = false
            if (localNode.is_old || localNode.location.isEmpty()) {
                //老版本：除非是本地设备 都是局域网没有位置信息
                localNode.location = ""
            }
            // A LAN node matches a cloud node by sn, or by mesh id when both are non-empty and
            // neither is the literal "meshId"; the first match wins.
            for (cloudNode in tempCloudList) {
                if (TextUtils.equals(localNode.sn, cloudNode.sn)
                    || (!localNode.mesh_id.isNullOrEmpty() && !cloudNode.mesh_id.isNullOrEmpty() && localNode.mesh_id != "meshId" && cloudNode.mesh_id != "meshId" && TextUtils.equals(
                        localNode.mesh_id,
                        cloudNode.mesh_id
                    ))
                ) {
                    //云端有： 以云端为主
                    cloudNode.productType = localNode.productType
                    // An offline cloud node that is seen on the LAN takes the LAN address, names
                    // and flags and is shown online and local; an online cloud node keeps its own
                    // data and takes only the quick-set flag and the local-device mark.
                    if (cloudNode.state == 0) {
                        //云端离线（排除局域网设备）
                        cloudNode.product = localNode.product
                        cloudNode.isLocalDev = true
                        cloudNode.isLocal = true
                        cloudNode.state = 1
                        cloudNode.mark = localNode.mark
                        cloudNode.location = localNode.location
                        cloudNode.devserver_ip = localNode.devserver_ip
                        cloudNode.devserver_port = localNode.devserver_port
                        cloudNode.is_old = localNode.is_old
                        cloudNode.isQuickSet = localNode.isQuickSet
                        cloudNode.bindstatus = localNode.bindstatus
                        cloudNode.ssid = localNode.ssid
                        cloudNode.passwd_type = localNode.passwd_type
                        cloudNode.encrypt = localNode.encrypt
                        cloudNode.productType = localNode.productType
                        if (localNode.isQuickSet && !mLocalSn.contains(localNode.sn)) {
                            mLocalNew.add(localNode)
                        }
                    } else {
                        cloudNode.isQuickSet = localNode.isQuickSet
                        cloudNode.isLocalDev = true
                        cloudNode.isLocal = false
                    }
                    isHit = true
                    break
                }
            }
            // Quick-set devices, and unbound (0) devices while logged in, join the popup list
            // unless setLocalDevice already recorded their sn.
            if (!mLocalSn.contains(localNode.sn) && (localNode.isQuickSet || isLogin && localNode.bindstatus == 0)) {
                mLocalNew.add(localNode)
            }
            // An unmatched node is added to the list once per sn, but Utils.saveDevice is called
            // for it every time.
            if (!isHit) {
                //云端没有：局域网设备和快设设备，去重后展示
                var isSame = false
                inter.forEach {
                    if (localNode.sn == it.sn) {
                        isSame = true
                    }
                }
                if (!isSame) {
                    inter.add(localNode)
                }
                //不管是否重复 都先进行保存操作
                Utils.saveDevice(localNode.sn, localNode)
            }
        }

        // The popup list is posted before sorting and may be empty.
        _findDevice.postValue(mLocalNew)
        // 排序
        Collections.sort(inter, mDeviceComparator)
        // renderDeviceList is refilled from the sorted list and posted as that same list object.
        renderDeviceList.addAll(inter)

        XLog.i("scan combineDeviceDatum renderDeviceList: ${GsonUtils.toJson(renderDeviceList)}")
        _deviceList.postValue(renderDeviceList)
    }

    /**
     * 局域网扫描
     */
    private fun doSearchLocal() {
        // The scan is marked busy before the UDP probe, so doLoopSearch cannot start a second one;
        // results are gathered in the delayed block.
        isSearching = true
        NetWorkUtils.getInstence().sendMeshUdpMessage()
        timeFlow(viewModelScope, 1500L) {
            //页面不可见时，扫描结束
            if (!isVisibleUser()) {
                isSearching = false
                return@timeFlow
            }
            // Results of the previous scan are dropped just before the new query, not when the
            // probe is sent.
            mLocalFind.clear()
            MainPresenterUtils.getInstence().getAllLocalRouter(LocalSearchSubscriber(this@HomeViewModel))
        }
    }

    /**
     * 检索是否绑定过-IOT账号
     */

    private fun judgeDeviceBindAccount(localDate: RouterData) {
        val isLogin = SPUtil.get().isLogin()
        // The cloud lookup is used only when logged in, not in quick-set, and the last probe found
        // internet; otherwise the bind state comes from the last rendered list.
        if (isLogin && !localDate.isQuickSet && isAccessInternet) {
            launch { getDeviceBindAccount(localDate) }
        } else {
            // The finally block keeps the queue moving: whatever the try does, the device is
            // stored in mLocalFind and the next message is sent.
            try {
                try {
                    XLog.d("scan getDeviceBindAccount1: ${GsonUtils.toJson(localDate)}")
                     handleDeviceData(localDate, true)
                } catch (e: Exception) {
                    XLog.e("getDeviceBindAccount error: ${e.message}")
                }
            }finally {
                // Replacing by sn keeps one entry per device in mLocalFind.
                val device = parseOldToNew(localDate)
                 XLog.d("scan getDeviceBindAccount2: ${GsonUtils.toJson(device)}")
                val findDevice = mLocalFind.firstOrNull { it.sn == device.sn }
                if (findDevice != null) {
                    mLocalFind.remove(findDevice)
                }
                mLocalFind.add(device)
                mBindHandler.sendEmptyMessage(mMsgWhat)
            }
            return
        }
    }


    /**
     * 处理设备数据的通用方法
     */
    internal fun handleDeviceData(localDate: RouterData, useLast: Boolean = false) {
        // Only fills an unknown bind flag (-1) and only when useLast is set; other values stay as
        // they are.
        if (useLast && localDate.bindFlag == -1) {
            for (device in renderDeviceList) {
                if (TextUtils.equals(device.sn, localDate.sn)
                    || (!localDate.mesh.isNullOrEmpty() && TextUtils.equals(device.mesh_id, localDate.mesh))
                ) {
                    // Every match overwrites, so with several matches the last one in
                    // renderDeviceList wins. Example: a rendered entry with the same sn and
                    // bindstatus 1 turns a -1 flag into 1.
                    localDate.bindFlag = device.bindstatus
                }
            }
        }
    }

    fun setLocalDevice(device: TendaDevice) {
        // Recorded in memory and persisted, so the popup skips this sn now and after the next
        // onResume reload.
        mLocalSn.add(device.sn)
        Utils.saveLocalSn(device.sn)
    }

    internal fun parseOldToNew(oldDevice: RouterData): TendaDevice {
        // Every argument is positional, so the order must match the constructor exactly; scan
        // fields supply the identity, address and flags, literals fill fields a scan cannot know,
        // and the port is turned into a string.
        return TendaDevice(
            oldDevice.mqttDevType,
            oldDevice.sn,
            oldDevice.firm,
            oldDevice.mark,
            oldDevice.location,
            1, "", "",
            oldDevice.mesh,
            oldDevice.addr.ip,
            oldDevice.addr.port.toString(),
            "0",
            "",
            !oldDevice.isMqttSupport,
            false,
            true,
            true,
            oldDevice.isQuickSet,
            oldDevice.bindFlag,
            false,
            oldDevice.ssid,
            oldDevice.deviceType == 2,      //1：路由，2：扩展器
            oldDevice.passwdType,
            oldDevice.isEncrypt,
            oldDevice.productType,
            0,
            oldDevice.integrateVer,
            oldDevice.integrateVer,
            oldDevice.modelCompatibleVer
        )
    }

    /**
     * 解绑设备
     */
    fun doUnbindDevice(device: TendaDevice) {
        // Old devices unbind over the socket; others send BindMqttDev with the user id, sn, mesh
        // id, device type and product.
        if (device.is_old) {
            sendNumber = 0
            unbindOldRouter(device)
        } else {
            val bean = BindMqttDev(Utils.getUid(), device.sn, device.mesh_id, device.dev_type,device.product)
            launch { unbindDeviceRequest(bean) }
        }
    }

    private fun unbindOldRouter(data: TendaDevice) {
        sendNumber = 0
        // The assign-server socket is reset and the credentials re-saved before the delete
        // request.
        SocketManagerAssignServer.getInstance().resetSocket()
        val requestService: IRequestService =
            RequestManager.getRequestManager().getRequestService()
        LocalDataUtils.saveLoginUser(
            AccountBean(
                SPUtil.get().accountId, SPUtil.get().phone, SPUtil.get().email
            )
        )
        SharedPreferencesUtils.saveSharedPrefrences(
            "cloud_login",
            "username",
            Utils.getUid()
        )
        SharedPreferencesUtils.saveSharedPrefrences(
            "cloud_login",
            "password",
            SPUtil.get().accountPassword
        )
        // For mesh devices the remembered login sn and mesh id are emptied and EasyMesh manager
        // state is cleared; the entry keyed by the sn is emptied for every device, the one keyed
        // by the mesh id only for mesh devices.
        if (!TextUtils.isEmpty(data.mesh_id)) {
            SharedPreferencesUtils.saveSharedPrefrences(
                "login",
                "sn", ""
            )
            SharedPreferencesUtils.saveSharedPrefrences(
                "login",
                "mesh_id", ""
            )
            EMUtils.clearManagerEasyMesh()
        }
        SharedPreferencesUtils.saveSharedPrefrences(
            "login",
            data.sn, ""
        )
        if (!TextUtils.isEmpty(data.mesh_id)) {
            SharedPreferencesUtils.saveSharedPrefrences(
                "login",
                data.mesh_id, ""
            )
        }
        // Single-element arrays; the mesh id slot stays null when the device has none.
        val meshIdList = arrayOfNulls<String>(1)
        val snList = arrayOfNulls<String>(1)
        if (!TextUtils.isEmpty(data.mesh_id)) {
            meshIdList[0] = data.mesh_id
        }
        snList[0] = data.sn
        requestService.cloudSnListDelQ(
            meshIdList, snList, object : ICompletionListener {
                override fun onFailure(resultCode: Int) {
                    // Result code 19 retries after 3000 ms with this same listener while
                    // sendNumber is at most 3; as it climbs from 0 to 3 that allows up to four
                    // retries, after which code 19 falls through to the empty-string result.
                    if (resultCode == 19 && sendNumber <= 3) {
                        Observable.timer(
                            3000L,
                            TimeUnit.MILLISECONDS
                        ).subscribe({
                            requestService.cloudSnListDelQ(meshIdList, snList, this)
                            ++sendNumber
                        }) { throwable: Throwable? -> }
                    } else if (resultCode == 4097) {
                        // 4097 and every other failure end the same way: the counter resets and an
                        // empty string is posted.
                        sendNumber = 0
                        _unbind.postValue("")
                    } else {
                        _unbind.postValue("")
                        sendNumber = 0
                    }
                }

                override fun onSuccess(result: BaseResult?) {
                    sendNumber = 0
                    // Success posts the sn, which tells it apart from the empty string of a
                    // failure.
                    _unbind.postValue(data.sn)
                }
            })
    }

    fun modifyDeviceName(device: TendaDevice, deviceName: String) {
        launch { modifyDeviceNameRequest(device, deviceName) }
    }

    /**
     * 获取通用机型图片配置，先设置本地默认值
     */
    internal fun getCommonImageModels() {
        // Built-in model names that make up the starting value handed to the request below.
        val deviceCommon = RouterTypeSupport().apply {
            models = mutableListOf(
                "RX27Pro",
                "RX12Pro",
                "MX15",
                "AX12ProV2.0",
                "RX12ProV2.0",
                "TX12ProV2.0",
                "AX9V3.0",
                "RX12V1.0",
                "TX12V1.0",
                "AX12V3.0",
                "AX2ProV1.0",
                "RX2ProV1.0"
            )
            models_vert = mutableListOf(
                "AX2LProV1.0",
                "AX2LV1.0",
                "AX12LProV1.0",
                "AX12LV1.0",
                "RX2LProV1.0",
                "RX2LV1.0",
                "RX12LProV1.0",
                "RX12LV1.0"
            )
            models_mesh = mutableListOf("Mesh3X")
            models_mesh_vert = mutableListOf()
        }
        // Passed in a Ref.ObjectRef holder, so getCommonImageModelsRequest receives a reference
        // whose element starts as these defaults and can be replaced.
        launch { getCommonImageModelsRequest(kotlin.jvm.internal.Ref.ObjectRef<RouterTypeSupport>().apply { element = deviceCommon }) }
    }

    /**
     * 国内业务域名下，上传统计手机型号和品类信息
     */
    internal fun uploadPhoneModel(devList: List<TendaDevice>) {
        // Only for a logged-in user whose business URL is set and judged a China domain.
        if (SPUtil.get().isLogin() && !StringUtils.isTrimEmpty(SPUtil.get().businessUrl)
            && BusinessUtil.judgeDomainIsCn(SPUtil.get().businessUrl)
        ) {
            launch {
                val phoneModel = PhoneModel(Utils.getDeviceModel(), getProductModelCount(devList))
                val instant = RouterRepository.getInstant()
                val response = instant.reportPhoneModel(phoneModel)
                // needUploadPhoneModel is cleared only on code 0, so a failed upload leaves it
                // set.
                if (response.code == 0) {
                    needUploadPhoneModel = false
                }
                // The response is the launched block's last expression.
                response
            }
        }
    }

    private fun getProductModelCount(devList: List<TendaDevice>): List<DeviceProductCount> {
        // Counts devices per product in first-seen order and skips blank products. Example:
        // products A, B, A and "" give A with 2 and B with 1.
        val productCount = mutableListOf<DeviceProductCount>()
        for (device in devList) {
            val product = device.product
            if (product.isBlank()) continue
            val existProduct = productCount.firstOrNull { it.product == product }
            if (existProduct == null) {
                productCount.add(DeviceProductCount(product, 1))
            } else {
                existProduct.count++
            }
        }
        return productCount
    }
}
