/*
 * Drives the router's main management screen: it asks the device for its state through
 * MqttRequestManager, asks RouterRepository for firmware updates, and publishes each result
 * through a SingleLiveEvent exposed as read-only LiveData. The init block loads the basic system
 * info, either cached or from the device, and only after that succeeds does onResume send its
 * batch of queries. Each page-data reply restarts a repeating job, held in mMainTask, that
 * re-sends most queries while the view is visible; onPause cancels it. Some replies, such as WAN
 * settings and the black/white list mode, are stored through Utils instead of being posted.
 */
package com.obrelor.router.router4g08.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.DeviceFirmware
import com.obrelor.base.bean.router.FirmwareQuery
import com.obrelor.base.bean.router.mqtt.BlackWhiteMode
import com.obrelor.base.bean.router.mqtt.CpeFailover
import com.obrelor.base.bean.router.mqtt.CpeFlowLimit
import com.obrelor.base.bean.router.mqtt.CpeWanInfo
import com.obrelor.base.bean.router.mqtt.DevicePage
import com.obrelor.base.bean.router.mqtt.ExpanderStatus
import com.obrelor.base.bean.router.mqtt.FreeNode
import com.obrelor.base.bean.router.mqtt.FreeNodeList
import com.obrelor.base.bean.router.mqtt.LedConfig
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.NodeListResp
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.bean.router.mqtt.SysBasicInfo
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.bean.router.mqtt.WanStatus
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.FirmwareQueryUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import java.util.LinkedList
import kotlinx.coroutines.Job

class Router4g08MainViewModel : BaseViewModel() {

    /**
     * Serial number of the router, filled from the cached basic info; it is the first serial sent
     * in every firmware query.
     */
    private var mSn = ""
    private val maxCount = 3
    /**
     * Gates onResume: until basic info has been obtained from cache or device, resuming sends no
     * queries.
     */
    private var isBasicGet = false
    private val ERR_MAX_COUNT = 4
    /**
     * Counts consecutive getSysBasic failures; it is reset to 0 on success and after the last
     * allowed retry.
     */
    private var mErrCount = 0
    private var mRetry = 0
    /**
     * Number of free-node scan replies received since the list was last filtered and posted.
     */
    private var currentSearchCount = 0

    /**
     * The current polling job; keeping it lets pageDataDelay and onPause cancel it so only one
     * poll loop runs at a time.
     */
    private var mMainTask: Job? = null
    /**
     * Free nodes gathered across scans, with at most one entry per sn, because each reply replaces
     * older entries that have the same sn.
     */
    private var mFreeList: ArrayList<FreeNode> = arrayListOf()
    /**
     * Set from outside; doSearchFreeNode scans only when it is 0 or 1.
     */
    var workMode: Int = 0

    // 基础信息
    private val _basicInfo: SingleLiveEvent<SysBasicInfo> = SingleLiveEvent()
    val mBasicInfo: LiveData<SysBasicInfo> = _basicInfo

    // 最新的页面信息
    private val _pageData: SingleLiveEvent<DevicePage> = SingleLiveEvent()
    val mPageData: LiveData<DevicePage> = _pageData

    private val _hostList: SingleLiveEvent<TerminalList> = SingleLiveEvent()
    val mHostList: LiveData<TerminalList> = _hostList

    private var isRepeater = false

    /**
     * Reads the basic info that Utils holds, takes its serial number, sets isRepeater when
     * workmode is "ap" or "apclient", then starts a firmware query. It does nothing if no basic
     * info is cached.
     */
    private fun initBaseInfo() {
        val baseInfo = Utils.getRouterBasic()
        baseInfo?.run {
            mSn = sn
            isRepeater = workmode == "ap" || workmode == "apclient"
            queryDeviceFirmware()
        }
    }

    override fun onResume() {
        // 获取最新数据
        if (isBasicGet) {
            getPageData()
            getHostList()
            getWiFiConfig()
            // 路由/中继模式下发送搜索信息
            doSearchFreeNode()
            // The black/white list query runs only here, on resume; the polling loop does not
            // repeat it.
            getBlackWhiteListConfig()
            getCpeFailover()
            getSimStatus()
            getCpeWan()
            getNodeList()
            getWanStatus()
        }
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMainTask?.cancel()
    }

    /**
     * 延时执行模式
     */
    private fun pageDataDelay() {
        // Cancelling first keeps overlapping loops from starting, since every page-data reply,
        // success or failure, calls this method.
        mMainTask?.cancel()
        mMainTask = viewModelScope.timeFlow(5000) {
            // Ticks while the view is hidden send no requests, but the loop keeps running until
            // onPause or the next restart cancels it.
            if (isVisibleUser()) {
                getPageData()
                getHostList()
                getWiFiConfig()
                doSearchFreeNode()
                getCpeFailover()
                getSimStatus()
                getCpeWan()
                getNodeList()
                getWanStatus()
                getSimStatus()
            }
        }
    }

    /**
     * Uses the cached basic info when Utils has it; otherwise it asks the device over MQTT and
     * retries on failure.
     */
    fun getRouterBasic() {
        // 从内存读取，若不含数据，则从设备获取
        if (Utils.getRouterBasic() == null) {
            MqttRequestManager.get().getSysBasic(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    mErrCount = 0
                    isBasicGet = true
                    val info = baseMsg.resp_data?.convert(SysBasicInfo::class.java) as SysBasicInfo
                    Utils.setRouterBasic(info)
                    _basicInfo.postValue(info)

                    initBaseInfo()
                    onResume()
                }

                // With ERR_MAX_COUNT at 4, failures 1 to 3 retry at once. The fourth failure
                // brings the count to 4, so the count is reset and null is posted, which observers
                // must handle. That makes four attempts in total.
                override fun onMessageFailed(errCode: Int) {
                    isBasicGet = false
                    mErrCount++
                    if (mErrCount < ERR_MAX_COUNT) {
                        getRouterBasic()
                    } else {
                        mErrCount = 0
                        _basicInfo.postValue(null)
                    }
                }

            })
        } else {
            // In the cached branch onResume is not called from here, so the first round of queries
            // starts on the next onResume call.
            isBasicGet = true
            _basicInfo.postValue(Utils.getRouterBasic()!!)
            initBaseInfo()
        }
    }

    /**
     * 查询版本
     */
    fun queryDeviceFirmware(isFirst: Boolean = false) {
        val basic = Utils.getRouterBasic()
        basic?.run {
            mSn = sn
        }

        //如果支持/node/list/get接口，就根据组网拓扑查版本
        if (Utils.judgeSupportFunction("/node/list/get")) {
            MqttRequestManager.get().getNodeList(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val resp = baseMsg.resp_data?.convert(NodeListResp::class.java) as NodeListResp
                    queryDeviceFirmware(isFirst, resp.mesh_topo)
                }

                override fun onMessageFailed(errCode: Int) {
                    queryDeviceFirmware(isFirst, null)
                }
            })
        } else {
            queryDeviceFirmware(isFirst, null)
        }
    }

    /**
     * 查询版本
     */
    private fun queryDeviceFirmware(isFirst: Boolean, meshTopo: MeshTopo?) {
        val firmwareQuery = FirmwareQuery(
            false,
            mutableListOf(mSn),
            FirmwareQueryUtil.buildSnVersionList(meshTopo)
        )

        launch {
            val response = RouterRepository.instant.queryNewFirmware(firmwareQuery)
            if (response.code == 0) {
                if (response.data?.list?.isNotEmpty() == true) {
                    val list = parseFirmware(response.data?.list!![0])
                    _firmwareData.postValue(list)
                } else {
                    _firmwareData.postValue(null)
                }
            }
            // The lambda hands the response back as its last expression to BaseViewModel's launch.
            response
        }
    }

    /**
     * 解析固件
     */
    internal fun parseFirmware(topFirmware: DeviceFirmware): List<DeviceFirmware> {
        val versionList = arrayListOf<DeviceFirmware>()
        val queue = LinkedList<DeviceFirmware>()
        queue.offer(topFirmware)

        while (queue.isNotEmpty()) {
            val topItem = queue.poll()!!
            val childList = topItem.child_nodes
            if (!childList.isNullOrEmpty()) {
                for (childNode in childList) {
                    //子节点model为空时，沿用上级节点的model
                    if (childNode.model.isBlank()) {
                        childNode.model = topItem.model
                    }
                    queue.offer(childNode)
                }
            }
            // Clearing child_nodes makes every returned item a single node; children were already
            // queued, so none are lost.
            topItem.child_nodes = null
            versionList.add(topItem)
        }
        return versionList
    }

    /**
     * 重启设备
     */
    fun doRebootDevice() {
        MqttRequestManager.get().doSysReboot(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _rebootStatus.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _rebootStatus.postValue(false)
            }
        })
    }

    private val _rebootStatus: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val mRebootStatus: LiveData<Boolean> = _rebootStatus

    /**
     * Caches the page in Utils for other screens and posts it. Both outcomes call pageDataDelay,
     * so polling keeps going after a failed request.
     */
    private fun getPageData() {
        MqttRequestManager.get().getRouterMain(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val page = baseMsg.resp_data?.convert(DevicePage::class.java) as DevicePage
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
        MqttRequestManager.get().getHostList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val terminalList = baseMsg.resp_data?.convert(TerminalList::class.java) as TerminalList
                _hostList.postValue(terminalList)
            }

            override fun onMessageFailed(errCode: Int) {
                // 失败了，不做处理
            }
        }, false)
    }

    /**
     * 固件版本
     */
    internal val _firmwareData: SingleLiveEvent<List<DeviceFirmware>> = SingleLiveEvent()
    val mFirmwareData: LiveData<List<DeviceFirmware>> = _firmwareData

    /**
     * 扩展器信息
     */
    private val _expanderStatus: SingleLiveEvent<ExpanderStatus> = SingleLiveEvent()
    val mExpanderInfo: LiveData<ExpanderStatus> = _expanderStatus

    /**
     * LED指示灯
     */
    private val _ledStatus: SingleLiveEvent<LedConfig> = SingleLiveEvent()
    val mLedStatus: LiveData<LedConfig> = _ledStatus

    // Wan口状态
    private val _connectStatus: SingleLiveEvent<Int> = SingleLiveEvent()
    val mConnectStatus: LiveData<Int> = _connectStatus

    /**
     * WiFi基本信息
     */
    private val _wifiConfig: SingleLiveEvent<WiFiConfig> = SingleLiveEvent()
    val mWiFiConfig: LiveData<WiFiConfig> = _wifiConfig

    /**
     * 空闲设备
     */
    private val _freeNodes: SingleLiveEvent<ArrayList<FreeNode>> = SingleLiveEvent()
    val mFreeNodes: LiveData<ArrayList<FreeNode>> = _freeNodes

    /**
     * wan口状态
     */
    private fun getWanStatus() {
        MqttRequestManager.get().getWanStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val wanInfo = baseMsg.resp_data?.convert(WanStatus::class.java) as WanStatus

                // Only connectCode is posted to observers.
                val connectStatus = wanInfo.connectStatus
                val connectCode = wanInfo.connectCode
                _connectStatus.postValue(connectCode)
            }

            override fun onMessageFailed(errCode: Int) {
                //请求失败时返回5
                _connectStatus.postValue(5)
            }
        }, false)
    }

    private val _simInterInfo: SingleLiveEvent<SimInterInfo> = SingleLiveEvent()
    val mSimInterInfo: LiveData<SimInterInfo> = _simInterInfo

    private val _cpeFailoverGet: SingleLiveEvent<CpeFailover> = SingleLiveEvent()
    val mCpeFailoverGet: LiveData<CpeFailover> = _cpeFailoverGet

    private val _cpeFailoverSet: SingleLiveEvent<CpeFailover> = SingleLiveEvent()
    val mCpeFailoverSet: LiveData<CpeFailover> = _cpeFailoverSet

    private val _cpeFlowLimitGet: SingleLiveEvent<CpeFlowLimit> = SingleLiveEvent()
    val mCpeFlowLimitGet: LiveData<CpeFlowLimit> = _cpeFlowLimitGet

    private val _simStatus: SingleLiveEvent<SimStatus> = SingleLiveEvent()
    val mSimStatus: LiveData<SimStatus> = _simStatus

    private val _wanBasic: SingleLiveEvent<CpeWanInfo> = SingleLiveEvent()
    val mWanBasic: LiveData<CpeWanInfo> = _wanBasic

    /**
     * Called only from init. The WAN settings are stored in Utils and never posted, so nothing in
     * this class observes them.
     */
    private fun getWanInfo() {
        MqttRequestManager.get().getWanBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val networkBasic = baseMsg.resp_data?.convert(WanBasicCfg::class.java) as WanBasicCfg
                Utils.setRouterWanBasic(networkBasic)
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    /**
     * 查询WiFi基本信息
     */
    private fun getWiFiConfig() {
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val wiFiConfig = baseMsg.resp_data?.convert(WiFiConfig::class.java) as WiFiConfig
                _wifiConfig.postValue(wiFiConfig)
            }

            override fun onMessageFailed(errCode: Int) {
                // Failure posts null, so observers of mWiFiConfig must accept a null value.
                _wifiConfig.postValue(null)
            }

        }, false)
    }

    /**
     * Results are kept only while the view is visible. Entries whose sn is in SPUtil's
     * findMeshRouterSet are removed before posting, and nothing is posted when the filtered list
     * is empty.
     */
    private fun doSearchFreeNode() {
        if (workMode != 0 && workMode != 1) {
            return
        }
        MqttRequestManager.get().doFreeScan(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                if (isVisibleUser()) {
                    val freeList = baseMsg.resp_data?.convert(FreeNodeList::class.java) as FreeNodeList
                    mFreeList.removeAll { terminalA -> freeList.free_node_list.any { terminalA.sn == it.sn } }
                    mFreeList.addAll(freeList.free_node_list as ArrayList<FreeNode>)
                    currentSearchCount++
                    if (currentSearchCount >= MAX_SEARCH_COUNT) {
                        val searchSet = SPUtil.get().findMeshRouterSet
                        mFreeList.removeIf { searchSet.contains(it.sn) }
                        if (mFreeList.size > 0) {
                            _freeNodes.postValue(mFreeList)
                        }
                        currentSearchCount = 0
                    }
                }
            }

            override fun onMessageFailed(errCode: Int) {}
        })
    }

    /**
     * 查询黑白名单配置
     */
    private fun getBlackWhiteListConfig() {
        // Sends the query only when the device supports the call; the result is stored in Utils
        // only.
        if (Utils.judgeSupportFunction("/dev/blackWhiteList/get")) {
            MqttRequestManager.get().getBlackWhiteListConfig(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val deviceFilter = baseMsg.resp_data?.convert(BlackWhiteMode::class.java) as BlackWhiteMode
                    Utils.setBlackWhiteMode(deviceFilter)
                }

                override fun onMessageFailed(errCode: Int) {

                }
            }, false)
        }
    }

    private fun getCpeFailover() {
        MqttRequestManager.get().getCpeFailover(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val data = baseMsg.resp_data?.convert(CpeFailover::class.java) as CpeFailover
                _cpeFailoverGet.postValue(data)
                // Flow limit is fetched only after a successful failover reply, so it refreshes as
                // often as the failover poll succeeds.
                getFlowLimit()
            }

            override fun onMessageFailed(errCode: Int) {
            }
        }, false)
    }

    // LTE自动切换设置
    fun setCpeFailover(params: CpeFailover) {
        MqttRequestManager.get().setCpeFailover(params, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _cpeFailoverSet.postValue(params)
            }

            override fun onMessageFailed(errCode: Int) {
                _cpeFailoverSet.postValue(null)
            }
        })
    }

    // 获取SIM接口信息
    fun getSimInter() {
        // Public and not part of the poll loop, so SIM interface info is fetched only when a
        // caller asks for it.
        MqttRequestManager.get().getSimInter(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val data = baseMsg.resp_data?.convert(SimInterInfo::class.java) as SimInterInfo
                _simInterInfo.postValue(data)
            }

            override fun onMessageFailed(errCode: Int) {
                _simInterInfo.postValue(null)
            }
        })
    }

    // 获取流量限制
    fun getFlowLimit() {
        MqttRequestManager.get().getFlowLimit(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val data = baseMsg.resp_data?.convert(CpeFlowLimit::class.java) as CpeFlowLimit
                _cpeFlowLimitGet.postValue(data)
            }

            override fun onMessageFailed(errCode: Int) {
            }
        }, false)
    }

    // 获取SIM状态
    private fun getSimStatus() {
        MqttRequestManager.get().getSimStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val data = baseMsg.resp_data?.convert(SimStatus::class.java) as SimStatus
                _simStatus.postValue(data)
            }

            override fun onMessageFailed(errCode: Int) {
            }
        }, false)
    }

    // 网口信息
    private fun getCpeWan() {
        MqttRequestManager.get().getCpeWan(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val data = baseMsg.resp_data?.convert(CpeWanInfo::class.java) as CpeWanInfo
                _wanBasic.postValue(data)
            }

            override fun onMessageFailed(errCode: Int) {
                // Failure posts null, so observers of mWanBasic must accept a null value.
                _wanBasic.postValue(null)
            }
        }, false)
    }

    private val _nodeData: SingleLiveEvent<NodeListResp> = SingleLiveEvent()
    val mNodeData: LiveData<NodeListResp> = _nodeData

    private fun getNodeList() {
        // Uses the same support check as queryDeviceFirmware; when the call is not supported,
        // mNodeData is never posted.
        if (Utils.judgeSupportFunction("/node/list/get")) {
            MqttRequestManager.get().getNodeList(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val data = baseMsg.resp_data?.convert(NodeListResp::class.java) as NodeListResp
                    _nodeData.postValue(data)
                }

                override fun onMessageFailed(errCode: Int) {
                }
            })
        }
    }

    // 所有属性初始化完成后再发起请求
    init {
        // Kotlin runs property initializers and init blocks in text order, so placing this block
        // last means every SingleLiveEvent field exists before getRouterBasic can post to
        // _basicInfo, which it does synchronously in the cached branch.
        getRouterBasic()
        getWanInfo()
    }

    companion object {

        /**
         * Threshold that currentSearchCount must reach before the accumulated free-node list is
         * filtered and posted.
         */
        private const val MAX_SEARCH_COUNT = 0

    }
}
