/*
 * Drives a router's main screen: it loads the router's basic info over MQTT, then refreshes page
 * or extender status, connected hosts, Wi-Fi, WAN state, free mesh nodes and the node list, and
 * publishes each result through one-shot LiveData. Basic info is read from the Utils cache or
 * fetched by getRouterBasic. Until that succeeds, isBasicGet stays false and onResume does
 * nothing. After the first page response, pageDataDelay keeps a repeating job in mMainTask, and
 * onPause cancels it. Firmware and batch-upgrade state come from RouterRepository HTTP calls
 * rather than MQTT.
 */
package com.obrelor.router

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.BatchUpgradeCompletionNotice
import com.obrelor.base.bean.router.BatchUpgradePage
import com.obrelor.base.bean.router.DeviceFirmware
import com.obrelor.base.bean.router.FirmwareQuery
import com.obrelor.base.bean.router.MeshModeSetBean
import com.obrelor.base.bean.router.MeshModeStatusBean
import com.obrelor.base.bean.router.MqttLocalManage
import com.obrelor.base.bean.router.page
import com.obrelor.base.bean.router.mqtt.BlackWhiteMode
import com.obrelor.base.bean.router.mqtt.DevicePage
import com.obrelor.base.bean.router.mqtt.ExpanderStatus
import com.obrelor.base.bean.router.mqtt.FreeNode
import com.obrelor.base.bean.router.mqtt.FreeNodeList
import com.obrelor.base.bean.router.mqtt.LedConfig
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.NetTopologyResp
import com.obrelor.base.bean.router.mqtt.NodeListResp
import com.obrelor.base.bean.router.mqtt.SysBasicInfo
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.bean.router.mqtt.WanStatus
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.deepCopy
import com.obrelor.base.bean.router.mqtt.toMeshTopo
import com.obrelor.base.bean.router.mqtt.toNodeList
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.BatchUpgradeSessionStore
import com.obrelor.base.utils.FirmwareQueryUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.router.network.net.util.KeyLoggerWrapper
import kotlinx.coroutines.Job
import java.util.LinkedList

class RouterMainViewModel : BaseViewModel() {
    /**
     * With MAX_SEARCH_COUNT at 0, the check in doSearchFreeNode sees ++currentSearchCount give 1,
     * and 1 >= 0 holds. So each processed scan reply is filtered and may be published, and the
     * counter goes back to 0 every time.
     */
    companion object {
        // 空闲节点扫描次数达到该值后发布结果
        private const val MAX_SEARCH_COUNT = 0
    }

    /**
     * Counts processed free-node scan replies since the last publish; onPause and each publish
     * reset it to 0.
     */
    private var currentSearchCount: Int = 0
    /**
     * Gates onResume: it is true only after basic info was obtained, from the cache or over MQTT,
     * and is set back to false on each failed getSysBasic attempt.
     */
    private var isBasicGet = false
    /**
     * Chooses which status call starts a refresh: getExpanderStatus for repeater work modes,
     * getPageData otherwise.
     */
    private var isRepeater = false
    /**
     * Counts consecutive getSysBasic failures so getRouterBasic can stop retrying; a success
     * resets it to 0.
     */
    private var mErrCount = 0
    /**
     * Holds the repeating refresh job started by pageDataDelay so it can be cancelled before a new
     * one starts and on pause.
     */
    private var mMainTask: Job? = null
    private var mRetry = 0

    /**
     * Read by doSearchFreeNode: 0 scans only while the screen is visible, 1 scans regardless, and
     * any other value never scans.
     */
    var workMode = 0

    private val PAGE_DELAY = 2000L
    private val ERR_MAX_COUNT = 4
    /**
     * Serial number of the managed router, filled from basic info; until then the batch-upgrade
     * query skips on the blank value.
     */
    private var mSn: String = ""

    private val maxCount = 3
    /**
     * Runs after basic info is available, from the cache or after a successful getSysBasic.
     */
    private fun initBaseInfo() {
        val basicInfo = Utils.getRouterBasic()
        basicInfo?.let {
            mSn = it.sn
            // Any of the four work modes ap, apclient, wisp or agent marks the device as a
            // repeater.
            isRepeater = basicInfo.workmode == "ap" ||
                    basicInfo.workmode == "apclient" ||
                    basicInfo.workmode == "wisp" ||
                    basicInfo.workmode == "agent"
            XLog.d("initBaseInfo baseInfo.is_upgrade : ${basicInfo.is_upgrade} ")
            // Firmware is only queried when is_upgrade is 0; agent mode asks for the mesh head's
            // firmware, and every other mode asks for the per-device firmware.
            if (basicInfo.is_upgrade == 0) {
                if (basicInfo.workmode == "agent") {
                    queryMeshDeviceFirmware()
                } else {
                    queryDeviceFirmware()
                }
            }

            // Mesh agent status is requested only in agent mode, and getMeshModeStatus adds its
            // own model and feature checks.
            if (basicInfo.workmode == "agent") {
                getMeshModeStatus()
            }
        }
    }

    /**
     * Until isBasicGet is true this only calls super. Once it is true, one call fires every
     * refresh request, including the black/white-list read and the batch-upgrade check, which the
     * repeating loop does not repeat.
     */
    override fun onResume() {
        if (isBasicGet) {
            if (isRepeater) getExpanderStatus() else getPageData()
            getHostList()
            getWiFiConfig()
            doSearchFreeNode()
            getBlackWhiteListConfig()
            getWanStatus()
            getNodeList()
            // The batch-upgrade query is tied to support for the topology endpoint, which
            // queryBatchUpgradeAvailable later uses.
            if (Utils.judgeSupportFunction("/net/Topology/get")) {
                queryBatchUpgradeCompletion(mSn)
            }
        }
        super.onResume()
    }

    /**
     * Stops the refresh loop and drops accumulated scan results, so the next resume starts a fresh
     * merge and count.
     */
    override fun onPause() {
        super.onPause()
        currentSearchCount = 0
        mFreeList.clear()
        mMainTask?.cancel()
    }

    /**
     * Each public LiveData exposes a private SingleLiveEvent; several failure paths post null, so
     * observers must handle null values.
     */
    val mBasicInfo: LiveData<SysBasicInfo> get() = _basicInfo
    private val _basicInfo = SingleLiveEvent<SysBasicInfo>()
    val mPageData: LiveData<DevicePage> get() = _pageData
    private val _pageData = SingleLiveEvent<DevicePage>()
    val mHostList: LiveData<TerminalList> get() = _hostList
    private val _hostList = SingleLiveEvent<TerminalList>()
    val mRebootStatus: LiveData<Boolean> get() = _rebootStatus
    private val _rebootStatus = SingleLiveEvent<Boolean>()
    val mFirmwareData: LiveData<List<DeviceFirmware>> get() = _firmwareData
    private val _firmwareData = SingleLiveEvent<List<DeviceFirmware>>()
    val mExpanderInfo: LiveData<ExpanderStatus> get() = _expanderStatus
    private val _expanderStatus = SingleLiveEvent<ExpanderStatus>()
    val mLedStatus: LiveData<LedConfig> get() = _ledStatus
    private val _ledStatus = SingleLiveEvent<LedConfig>()
    val mConnectStatus: LiveData<Int> get() = _connectStatus
    private val _connectStatus = SingleLiveEvent<Int>()
    val mWiFiConfig: LiveData<WiFiConfig> get() = _wifiConfig
    private val _wifiConfig = SingleLiveEvent<WiFiConfig>()
    val mWiFiSetResult: LiveData<Boolean> get() = _wifiSetResult
    private val _wifiSetResult = SingleLiveEvent<Boolean>()
    val mFreeNodes: LiveData<ArrayList<FreeNode>> get() = _freeNodes
    private val _freeNodes = SingleLiveEvent<ArrayList<FreeNode>>()

    val mNodeData: LiveData<NodeListResp> get() = _nodeData
    private val _nodeData = SingleLiveEvent<NodeListResp>()

    val mMeshModeStatus: LiveData<MeshModeStatusBean> get() = _meshModeStatus
    private val _meshModeStatus = SingleLiveEvent<MeshModeStatusBean>()
    val mBatchUpgradeCompletion: LiveData<BatchUpgradeCompletionNotice> get() = _batchUpgradeCompletion
    private val _batchUpgradeCompletion = SingleLiveEvent<BatchUpgradeCompletionNotice>()
    val mBatchUpgradeInProgress: LiveData<Boolean> get() = _batchUpgradeInProgress
    private val _batchUpgradeInProgress = SingleLiveEvent<Boolean>()
    val mBatchUpgradeAvailable: LiveData<Boolean> get() = _batchUpgradeAvailable
    private val _batchUpgradeAvailable = SingleLiveEvent<Boolean>()

    /**
     * Reports batch-upgrade progress for one serial number: in-progress state, a completion
     * notice, or a possible upgrade offer.
     */
    fun queryBatchUpgradeCompletion(sn: String) {
        if (sn.isBlank()) return
        // The generation is taken before the request and handed to consume along with the
        // response, so the store can judge the reply against the session it was made for.
        val requestGeneration = BatchUpgradeSessionStore.generation(sn)
        // A session the store already marks active is shown as in progress at once, before the
        // HTTP reply arrives.
        if (BatchUpgradeSessionStore.snapshot(sn).active) {
            _batchUpgradeInProgress.postValue(true)
        }
        launch {
            val resp = RouterRepository.instant.queryBatchUpgradeProcess(sn)
            val data = resp.data
            if (resp.code == 0 && data != null) {
                // Only a zero code with non-null data reaches the store; other responses change
                // nothing.
                val consumed = BatchUpgradeSessionStore.consume(sn, data, requestGeneration)
                _batchUpgradeInProgress.postValue(consumed.active)
                if (consumed.accepted) {
                    // An accepted result page posts a completion notice carrying the upgrade id.
                    // An accepted, inactive, non-result state checks for new firmware only if
                    // basic info still has is_upgrade 0.
                    if (consumed.page() == BatchUpgradePage.RESULT) {
                        _batchUpgradeCompletion.postValue(BatchUpgradeCompletionNotice(sn, consumed.upgradeId))
                    } else if (!consumed.active && Utils.getRouterBasic()?.is_upgrade == 0) {
                        queryBatchUpgradeAvailable()
                    }
                }
            }
            // resp is the block's last expression, handed back to launch.
            resp
        }
    }

    /**
     * Posts true when at least one node has a non-zero status and is_new equal to 1. It never
     * posts false, and failures are ignored.
     */
    private fun queryBatchUpgradeAvailable() {
        MqttRequestManager.get().getNetTopology(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val topology = baseMsg.resp_data?.convert(NetTopologyResp::class.java) ?: return
                // A blank topology serial is filled with the router's own serial before the
                // topology is cached or converted.
                if (topology.mesh_topo.sn.isBlank()) topology.mesh_topo.sn = mSn
                // The node list is built from a deep copy, so toNodeList works on an object
                // separate from the topology passed to Utils on the next line.
                val nodes = topology.mesh_topo.deepCopy().toNodeList()
                Utils.setNetTopologyNodes(topology.mesh_topo)
                if (nodes.any { it.status != 0 && it.is_new == 1 }) {
                    _batchUpgradeAvailable.postValue(true)
                }
            }

            override fun onMessageFailed(errCode: Int) = Unit
        })
    }

    /**
     * Called after every page response, success or failure, so each response cancels the running
     * loop and starts a new one on the 5000 ms timeFlow interval.
     */
    private fun pageDataDelay() {
        mMainTask?.cancel()
        mMainTask = timeFlow(viewModelScope, 5000L) {
            // Ticks while the screen is not visible send no requests but keep the job alive.
            if (isVisibleUser()) {
                if (isRepeater) {
                    getExpanderStatus()
                } else {
                    // In repeater mode getExpanderStatus ends in getPageData, so both branches
                    // reach pageDataDelay again.
                    getPageData()
                }
                getHostList()
                getWiFiConfig()
                doSearchFreeNode()
                getWanStatus()
                getNodeList()
            }
        }
    }

    /**
     * 获取wifi
     */
    fun getWiFiBase() {
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A missing or non-WiFiConfig payload makes this cast throw instead of posting.
                val config = baseMsg.resp_data?.convert(WiFiConfig::class.java) as WiFiConfig
                _wifiConfig.postValue(config)
            }

            override fun onMessageFailed(errCode: Int) {
                // Failure posts null to the same LiveData the periodic getWiFiConfig uses.
                _wifiConfig.postValue(null)
            }
        })
    }

    /**
     * 修改wifi
     * @param config WiFiConfig
     */
    fun setWiFiConfig(config: WiFiConfig) {
        MqttRequestManager.get().setWiFiBasic(config, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Any reply counts as success; the reply's content is not inspected.
                _wifiSetResult.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _wifiSetResult.postValue(false)
            }
        })
    }

    /**
     * 获取路由器基本信息
     */
    fun getRouterBasic() {
        // A cached basic info skips MQTT entirely and does not call onResume, so the first full
        // refresh then depends on the screen's own onResume.
        if (Utils.getRouterBasic() == null) {
            MqttRequestManager.get().getSysBasic(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    mErrCount = 0
                    // isBasicGet is set before the onResume call below, which needs it to be true
                    // to send any request.
                    isBasicGet = true
                    val info = baseMsg.resp_data?.convert(SysBasicInfo::class.java) as SysBasicInfo
                    Utils.setRouterBasic(info)
                    _basicInfo.postValue(info)
                    initBaseInfo()
                    onResume() //拿取到设备信息后对仅一次请求的接口进行初始化请求
                }

                override fun onMessageFailed(errCode: Int) {
                    // The failure is logged with the account, broker addresses and managed device
                    // only for non-local MQTT; the retry logic below runs either way.
                    if (!Utils.isMqttLocal()) {
                        val client =
                            MqttController.get().getClient(Utils.getClientId())
                        KeyLoggerWrapper.e(
                            "ManageDeviceError|" + GsonUtils.toJson(
                                MqttLocalManage(
                                    SPUtil.get().loginAccount,
                                    client?.config?.ipAddr ?: "",
                                    client?.config?.ipAddrIpv6 ?: "",
                                    client?.config?.port ?: 0,
                                    Utils.getCurrentManageDevice()
                                ).apply {
                                    keyword =
                                        "MQTT设备云管失败"
                                    desc = "getSysBasic方法失败，基本信息获取失败->errCode:$errCode"
                                }
                            )
                        )
                    }
                    isBasicGet = false
                    // ERR_MAX_COUNT 4 allows four attempts: failures 1, 2 and 3 retry at once, and
                    // the fourth resets the counter and posts null.
                    if (++mErrCount < ERR_MAX_COUNT) {
                        getRouterBasic()
                        return
                    }
                    mErrCount = 0
                    _basicInfo.postValue(null)
                }
            })
            return
        }
        isBasicGet = true
        _basicInfo.postValue(Utils.getRouterBasic()!!)
        initBaseInfo()
    }

    /**
     * 获取灯光控制配置
     */
    fun getSmartLed() {
        // Posts the LED configuration on success; failures post nothing.
        MqttRequestManager.get().getSmartLed(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val config = baseMsg.resp_data?.convert(LedConfig::class.java) as LedConfig
                _ledStatus.postValue(config)
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    /**
     * 获取扩展器状态信息
     */
    private fun getExpanderStatus() {
        // Both outcomes continue to getPageData, so a failed extender request still keeps the page
        // loop running.
        MqttRequestManager.get().getExpanderStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {

                val status = baseMsg.resp_data?.convert(ExpanderStatus::class.java) as ExpanderStatus
                _expanderStatus.postValue(status)
                getPageData()
            }

            override fun onMessageFailed(errCode: Int) {
                getPageData()
            }
        }, false)
    }

    /**
     * 固件版本信息
     */
    private fun queryDeviceFirmware() {
        // Travel devices and product type 4 never query firmware.
        if (Utils.getMageDevType() == "travel") return
        if (Utils.getCurrentManageDevice()?.productType == 4) return
        // When node listing is supported, the mesh topology is fetched first so the query can
        // include each node's serial and version. Otherwise, or if that fetch fails, the query is
        // built from a null topology.
        if (Utils.judgeSupportFunction("/node/list/get")) {
            MqttRequestManager.get().getNodeList(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val resp = baseMsg.resp_data?.convert(NodeListResp::class.java) as NodeListResp
                    queryDeviceFirmware(resp.mesh_topo)
                }

                override fun onMessageFailed(errCode: Int) {
                    queryDeviceFirmware(null)
                }
            })
        } else {
            queryDeviceFirmware(null)
        }
    }

    private fun queryDeviceFirmware(meshTopo: MeshTopo?) {
        // The query names the router's own serial and adds the serial/version list derived from
        // the topology.
        val firmwareQuery = FirmwareQuery(
            false,
            mutableListOf(mSn),
            FirmwareQueryUtil.buildSnVersionList(meshTopo)
        )
        launch {
            val resp = RouterRepository.instant.queryNewFirmware(firmwareQuery)
            // A non-zero code posts nothing; a zero code with a missing or empty list posts null.
            // Otherwise only the first entry is flattened.
            if (resp.code == 0) {
                val list = resp.data?.list
                if (list != null && list.isNotEmpty()) {
                    val deviceFirmwares = parseFirmware(list[0])
                    _firmwareData.postValue(deviceFirmwares)
                } else {
                    _firmwareData.postValue(null)
                }
            }
            resp
        }
    }

    /**
     * 查询mesh模式表头版本升级
     */
    private fun queryMeshDeviceFirmware() {
        // Asks for the mesh head's firmware by the router serial and flattens the returned tree
        // the same way as the per-device query.
        launch {
            val resp = RouterRepository.instant.queryMeshNewFirmware(mSn)
            if (resp.code == 0) {
                val result = resp.data
                if (result != null) {
                    val deviceFirmwares = parseFirmware(result)
                    _firmwareData.postValue(deviceFirmwares)
                } else {
                    _firmwareData.postValue(null)
                }
            }
            resp
        }
    }

    /**
     * Flattens a firmware tree breadth-first into a list, mutating the nodes it visits. For
     * example, A with children B (blank model) and C gives [A, B, C], and B takes A's model.
     */
    private fun parseFirmware(topFirmware: DeviceFirmware): List<DeviceFirmware> {
        val deviceFirmwares = mutableListOf<DeviceFirmware>()
        val queue = LinkedList<DeviceFirmware>()
        queue.offer(topFirmware)
        while (queue.isNotEmpty()) {
            val firmware = queue.poll()!!
            val children = firmware.child_nodes
            if (!children.isNullOrEmpty()) {
                children.forEach {
                    // A child is assigned its parent's model before it is queued, so a blank-model
                    // grandchild gets the already filled-in model from one level up.
                    if (it.model.isBlank()) it.model = firmware.model
                    queue.offer(it)
                }
            }
            // Child links are cleared so each list entry stands for one device; the input tree's
            // nested structure is lost.
            firmware.child_nodes = null
            deviceFirmwares.add(firmware)
        }
        return deviceFirmwares
    }

    fun doRebootDevice() {
        // Any reply posts true and any failure posts false; the reply is not inspected.
        MqttRequestManager.get().doSysReboot(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _rebootStatus.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _rebootStatus.postValue(false)
            }
        })
    }

    private fun getPageData() {
        MqttRequestManager.get().getRouterMain(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val page = baseMsg.resp_data?.convert(DevicePage::class.java) as DevicePage
                // The page is cached in Utils before it is posted, so observers reading Utils see
                // the same data.
                Utils.setDevicePage(page)
                _pageData.postValue(page)
                pageDataDelay()
            }

            override fun onMessageFailed(errCode: Int) {
                pageDataDelay()
            }
        }, false)
    }

    private fun getHostList() {
        MqttRequestManager.get().getNoRateHostList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // runCatching also catches the cast failure on a null or mismatched payload, and
                // that case posts an empty list instead.
                val result = runCatching {
                    baseMsg.resp_data?.convert(TerminalList::class.java) as TerminalList
                }
                if (result.exceptionOrNull() == null) {
                    _hostList.postValue(result.getOrNull())
                } else {
                    //解析失败时返回空列表
                    _hostList.postValue(TerminalList(ArrayList()))
                }
            }

            override fun onMessageFailed(errCode: Int) {
            }
        }, false)
    }

    private fun getWanStatus() {
        MqttRequestManager.get().getWanStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Only connectCode is published; the connectStatus value read here is not used.
                val status = baseMsg.resp_data?.convert(WanStatus::class.java) as WanStatus
                val connectStatus = status.connectStatus
                val connectCode = status.connectCode
                _connectStatus.postValue(connectCode)
            }

            override fun onMessageFailed(errCode: Int) {
                // On failure the fixed code 5 is posted in place of a device-supplied code.
                _connectStatus.postValue(5)
            }
        }, false)
    }

    /**
     * Only caches the WAN configuration in Utils; it posts nothing, and failures are ignored.
     */
    private fun getWanInfo() {
        MqttRequestManager.get().getWanBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val cfg = baseMsg.resp_data?.convert(WanBasicCfg::class.java) as WanBasicCfg
                Utils.setRouterWanBasic(cfg)
            }

            override fun onMessageFailed(errCode: Int) {
            }

        })
    }

    /**
     * Unlike getWiFiBase, this passes false as the extra argument to getWiFiBasic; both post to
     * the same LiveData.
     */
    private fun getWiFiConfig() {
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val config = baseMsg.resp_data?.convert(WiFiConfig::class.java) as WiFiConfig
                _wifiConfig.postValue(config)
            }

            override fun onMessageFailed(errCode: Int) {
                _wifiConfig.postValue(null)
            }
        }, false)
    }

    /**
     * Free nodes accumulated across scan replies, keyed by sn during merging.
     */
    private var mFreeList = ArrayList<FreeNode>()

    private fun doSearchFreeNode() {
        if ((isVisibleUser() && workMode == 0) || workMode == 1) {
            MqttRequestManager.get().doFreeScan(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    // Replies that arrive while the screen is not visible are dropped without
                    // being merged or counted.
                    if (isVisibleUser()) {
                        val terminalList = baseMsg.resp_data?.convert(FreeNodeList::class.java) as FreeNodeList
                        terminalList.let {
                            XLog.tag("Device mesh")
                                .d(
                                    "RouterMainViewModel doSearchFreeNode 扫描回复(scan_reply) 节点数=${it.free_node_list.size} 列表=${GsonUtils.toJson(it.free_node_list)}"
                                )
                            // Existing entries whose sn appears in the new reply are removed and
                            // the new copies are appended. For example, [X, Y] merged with [Y', Z]
                            // gives [X, Y', Z], so nodes missing from a reply stay in the list.
                            mFreeList.removeAll { terminalA ->
                                it.free_node_list.forEach { terminalB ->
                                    if (terminalA.sn == terminalB.sn) {
                                        return@removeAll true
                                    }
                                }
                                false
                            }
                            mFreeList.addAll(it.free_node_list as ArrayList<FreeNode>)
                            XLog.tag("Device mesh")
                                .d(
                                    "RouterMainViewModel doSearchFreeNode 合并去重后(mFreeList) 节点数=${mFreeList.size} 列表=${
                                        GsonUtils.toJson(
                                            mFreeList
                                        )
                                    }"
                                )

                            if (++currentSearchCount >= MAX_SEARCH_COUNT) {
                                val findSet = SPUtil.get().findMeshRouterSet
                                XLog.tag("Device mesh").d(
                                    "RouterMainViewModel doSearchFreeNode 已提示过滤集合(findSet) 数量=${findSet.size} 内容=$findSet"
                                )
                                // Nodes whose sn is already in the stored findMeshRouterSet are
                                // removed before publishing.
                                mFreeList.removeIf {
                                    findSet.contains(it.sn)
                                }
                                XLog.tag("Device mesh").d(
                                    "RouterMainViewModel doSearchFreeNode 过滤后 节点数=${mFreeList.size} 列表=${
                                        GsonUtils.toJson(
                                            mFreeList
                                        )
                                    }"
                                )

                                // Nothing is posted when filtering leaves the list empty.
                                if (mFreeList.size > 0) {
                                    XLog.tag("Device mesh").d(
                                        "RouterMainViewModel doSearchFreeNode 发布给主页弹窗(postValue) 节点数=${mFreeList.size} 列表=${
                                            GsonUtils.toJson(
                                                mFreeList
                                            )
                                        }"
                                    )
                                    // The posted object is mFreeList itself, so later merges and
                                    // the clear in onPause change the same list the observer
                                    // received.
                                    _freeNodes.postValue(mFreeList)
                                }
                                currentSearchCount = 0
                            }
                        }
                    }
                }

                override fun onMessageFailed(errCode: Int) {}
            })
        }
    }

    private fun getBlackWhiteListConfig() {
        if (Utils.judgeSupportFunction("/dev/blackWhiteList/get")) {
            MqttRequestManager.get().getBlackWhiteListConfig(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val mode = baseMsg.resp_data?.convert(BlackWhiteMode::class.java) as BlackWhiteMode
                    Utils.setBlackWhiteMode(mode)
                }

                override fun onMessageFailed(errCode: Int) {

                }
            }, false)
        }
    }

    private fun getNodeList() {
        // Node listing is preferred. The topology endpoint is used only when node listing is
        // unsupported, and with neither supported no request is made.
        if (Utils.judgeSupportFunction("/node/list/get")) {
            MqttRequestManager.get().getNodeList(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val resp = baseMsg.resp_data?.convert(NodeListResp::class.java) as NodeListResp
                    _nodeData.postValue(resp)
                }

                override fun onMessageFailed(errCode: Int) {
                }
            })
        } else if (Utils.judgeSupportFunction("/net/Topology/get")) {
            MqttRequestManager.get().getNetTopology(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    baseMsg.resp_data?.convert(NetTopologyResp::class.java)?.let {
                        if (it.mesh_topo.sn.isBlank()) it.mesh_topo.sn = mSn
                        Utils.setNetTopologyNodes(it.mesh_topo)
                        // The topology is cached in Utils, then converted with toMeshTopo and
                        // wrapped in a NodeListResp, so observers get one type from either
                        // endpoint.
                        _nodeData.postValue(NodeListResp(it.mesh_topo.toMeshTopo()))
                    }
                }

                override fun onMessageFailed(errCode: Int) {
                }
            })
        }
    }

    private fun getMeshModeStatus() {
        // Requested only on A33 models that support the agent-mode status endpoint.
        if (Utils.isA33() && Utils.judgeSupportFunction("/mesh/agent_mode_status/get")) {
            MqttRequestManager.get().getMeshAgentStatus(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val bean = baseMsg.resp_data?.convert(MeshModeStatusBean::class.java) as MeshModeStatusBean
                    _meshModeStatus.postValue(bean)
                }

                override fun onMessageFailed(errCode: Int) {

                }
            })
        }
    }


    internal fun setMeshModeStatus() {
        // Sends a mesh agent mode set request with the value 0; both the reply and the failure are
        // ignored.
        MqttRequestManager.get().setMeshAgentStatus(
            MeshModeSetBean(0),
            object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {

                }

                override fun onMessageFailed(errCode: Int) {

                }
            }
        )
    }

    // 所有属性初始化完成后再发起请求
    init {
        // This block sits after every property declaration because Kotlin runs initializers in
        // declaration order, so the LiveData fields already exist when these calls start.
        getRouterBasic()
        getWanInfo()
    }

}
