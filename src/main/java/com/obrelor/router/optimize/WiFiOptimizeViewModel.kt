/*
 * Drives a router's WiFi optimization over MQTT: it reads and saves the optimization settings,
 * counts mesh nodes, starts an optimization and follows its progress. Each MqttRequestManager call
 * takes a listener, and its reply is converted and posted to a SingleLiveEvent that the UI
 * observes. startOptimize posts Running when the router replies; if the request fails, it queries
 * the status once before reporting Failed. Progress tracking is a separate coroutine held in
 * pollingJob, started by startPollOptimizeStatus. It suspends on each status query and ends by
 * posting Completed or Failed.
 */
package com.obrelor.router.optimize

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.NetTopologyResp
import com.obrelor.base.bean.router.mqtt.WiFiOptimizeConfig
import com.obrelor.base.bean.router.mqtt.WiFiOptimizeRequest
import com.obrelor.base.bean.router.mqtt.WiFiOptimizeStatus
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class WiFiOptimizeViewModel : BaseViewModel() {

    private val _config = SingleLiveEvent<WiFiOptimizeConfig>()
    val config: LiveData<WiFiOptimizeConfig>
        get() = _config

    private val _saveResult = SingleLiveEvent<Boolean>()
    val saveResult: LiveData<Boolean>
        get() = _saveResult

    private val _optimizeState = SingleLiveEvent<OptimizeState>()
    val optimizeState: LiveData<OptimizeState>
        get() = _optimizeState

    private val _apCount = SingleLiveEvent<Int>()
    val apCount: LiveData<Int>
        get() = _apCount

    /**
     * The one polling coroutine at a time. pollOptimizeStatus replaces it, startOptimize cancels
     * it without starting a new one, and stopPollOptimizeStatus cancels it and clears it.
     */
    private var pollingJob: Job? = null

    /**
     * Both requests go out at construction and answer asynchronously through postValue, so config
     * and apCount may arrive in either order.
     */
    init {
        loadConfig()
        getApCount()
    }

    /**
     * 加载AP数量（通过网络拓扑接口，取 status != 0 的数量）
     */
    fun getApCount() {
        MqttRequestManager.get()
            .getNetTopology(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val resp = baseMsg.resp_data?.convert(NetTopologyResp::class.java)
                    // A missing reply, mesh_topo or childNode gives 0. For example, child statuses
                    // [1, 0, 2] give a count of 2.
                    val count = resp?.mesh_topo?.childNode?.count { it.status != 0 } ?: 0
                    _apCount.postValue(count)
                }

                // On failure apCount is never posted, so observers get no value rather than 0.
                override fun onMessageFailed(errCode: Int) {
                    // no-op
                }
            })
    }

    private fun loadConfig() {
        MqttRequestManager.get()
            .getWiFiOptimizeConfig(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    // If the reply has no data or cannot be converted, nothing is posted.
                    baseMsg.resp_data?.convert(WiFiOptimizeConfig::class.java)?.apply {
                        _config.postValue(this)
                    }
                }

                override fun onMessageFailed(errCode: Int) {
                    // no-op
                }
            })
    }

    /**
     * 保存定时配置（do_wifi_optimize, action=2）
     */
    fun save(config: WiFiOptimizeConfig) {
        MqttRequestManager.get()
            .doWiFiOptimize(
                config.toRequest(ACTION_SCHEDULE),
                object : IMqttMsgListener {
                    // Any reply counts as a successful save; resp_data is not inspected.
                    override fun onMessageReceived(baseMsg: BaseMessage) {
                        _saveResult.postValue(true)
                    }

                    override fun onMessageFailed(errCode: Int) {
                        _saveResult.postValue(false)
                    }
                })
    }

    /**
     * 手动触发优化（do_wifi_optimize, action=1）
     * 请求成功则回调 Running；请求失败则查询一次当前状态再决定是否回调 Failed
     */
    fun startOptimize(config: WiFiOptimizeConfig) {
        // 取消上一次可能还在跑的轮询
        pollingJob?.cancel()
        MqttRequestManager.get()
            .doWiFiOptimize(config.toRequest(ACTION_START), object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    // Running is posted on any reply without reading its content; only a request
                    // failure goes to the fallback query.
                    _optimizeState.postValue(OptimizeState.Running)
                }

                override fun onMessageFailed(errCode: Int) {
                    // 请求超时或失败，后台可能已开始执行，先查询一次状态
                    queryOptimizeStatusAfterStartFailed()
                }
            })
    }

    /**
     * 启动优化请求失败后的兜底查询：
     * 后台可能已经开始优化，所以先查一次状态，优化中则继续展示进度，空闲才提示失败。
     */
    private fun queryOptimizeStatusAfterStartFailed() {
        // Passing true makes an idle or failed answer report Failed instead of staying silent.
        queryCurrentOptimizeStatus(notifyIfIdle = true)
    }

    /**
     * 查询当前优化状态，处于优化中时回调 Running。
     *
     * @param notifyIfIdle 为 true 时，未处于优化中或请求失败都回调 Failed
     */
    fun queryCurrentOptimizeStatus(notifyIfIdle: Boolean = false) {
        // This is the callback form of the same action-0 query that requestOptimizeStatus wraps in
        // a suspend call for polling.
        MqttRequestManager.get()
            .doWiFiOptimize(
                WiFiOptimizeRequest(ACTION_QUERY),
                object : IMqttMsgListener {
                    override fun onMessageReceived(baseMsg: BaseMessage) {
                        // A reply without data or without status maps to REQUEST_FAILED, which
                        // isOptimizing rejects. With notifyIfIdle set, such a reply ends as
                        // Failed, and so do statuses -1 and 0.
                        val status = baseMsg.resp_data?.convert(WiFiOptimizeStatus::class.java)
                            ?.status ?: REQUEST_FAILED
                        if (isOptimizing(status)) {
                            _optimizeState.postValue(OptimizeState.Running)
                        } else if (notifyIfIdle) {
                            _optimizeState.postValue(OptimizeState.Failed)
                        }
                    }

                    override fun onMessageFailed(errCode: Int) {
                        if (notifyIfIdle) {
                            _optimizeState.postValue(OptimizeState.Failed)
                        }
                    }
                })
    }

    /**
     * 开始轮询优化状态。
     * 若轮询已在进行则直接返回，不重复启动。
     */
    fun startPollOptimizeStatus() {
        // A job that finished or was cancelled but not cleared fails the isActive check, so
        // polling starts again.
        if (pollingJob?.isActive == true) return
        pollOptimizeStatus()
    }

    /**
     * 停止轮询。
     * 置空 pollingJob，保证下次 startPollOptimizeStatus 能重新启动。
     */
    fun stopPollOptimizeStatus() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * 启动优化后的轮询：每3秒查询一次状态
     * - 连续3次请求失败 -> 判定失败
     * - action=0 的优化状态字段 status=0（空闲/完成）-> 判定成功
     * - 状态不为0（未开始/扫描/优化中）则继续轮询
     * - 最大轮询时间为11分钟，超时则判定失败
     */
    private fun pollOptimizeStatus() {
        // 取消上一次可能还在跑的轮询
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            // withTimeoutOrNull gives null once OPTIMIZE_TIMEOUT passes, and the delays between
            // queries count toward it; the trailing ?: false turns that timeout into Failed.
            val result = withTimeoutOrNull(OPTIMIZE_TIMEOUT) {
                var consecutiveFailures = 0
                while (isActive) {
                    val status = requestOptimizeStatus()
                    if (status == REQUEST_FAILED) {
                        // Only consecutive failures count. The sequence F, F, 2, F, F, F resets
                        // the count at the 2 and returns false on the sixth query, after five 3 s
                        // delays.
                        consecutiveFailures++
                        if (consecutiveFailures >= MAX_CONSECUTIVE_FAILURES) {
                            return@withTimeoutOrNull false
                        }
                    } else {
                        // 请求成功，连续失败计数清零
                        consecutiveFailures = 0
                        // status == 0 表示该次优化已完成 -> 成功
                        if (status == STATUS_FINISHED) {
                            // STATUS_FINISHED also means idle, so a 0 on the very first query,
                            // before any progress is seen, still ends as Completed.
                            return@withTimeoutOrNull true
                        }
                        // status == -1(未开始)、1(扫描中) 或 2(优化中)，继续轮询
                    }
                    // The delay comes after the checks, so the first query is sent as soon as the
                    // coroutine starts.
                    delay(STATUS_POLL_INTERVAL)
                }
                false
            } ?: false

            // Cancelling while suspended in delay or in requestOptimizeStatus throws
            // CancellationException, which skips this post, so a stopped poll usually posts
            // nothing.
            _optimizeState.postValue(if (result) OptimizeState.Completed else OptimizeState.Failed)
        }
    }

    /**
     * 查询一次优化执行状态
     * @return 返回 status 字段值（-1：未开始，0：空闲/完成，1：扫描中，2：优化中），请求失败返回 [REQUEST_FAILED]
     */
    private suspend fun requestOptimizeStatus(): Int = suspendCancellableCoroutine { cont ->
        MqttRequestManager.get()
            .doWiFiOptimize(WiFiOptimizeRequest(ACTION_QUERY), object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val status = baseMsg.resp_data?.convert(WiFiOptimizeStatus::class.java)?.status
                        ?: REQUEST_FAILED
                    // The isActive check keeps a late reply from resuming a continuation that was
                    // already cancelled.
                    if (cont.isActive) cont.resume(status)
                }

                override fun onMessageFailed(errCode: Int) {
                    if (cont.isActive) cont.resume(REQUEST_FAILED)
                }
            })
    }

    /**
     * Both the save and the start requests carry the same four schedule fields; only action tells
     * the router which one to do.
     */
    private fun WiFiOptimizeConfig.toRequest(action: Int) = WiFiOptimizeRequest(
        action = action,
        optimizePolicy = optimizePolicy,
        scheduledOptimizeEn = scheduledOptimizeEn,
        scheduledOptimizeDate = scheduledOptimizeDate,
        scheduledOptimizeTime = scheduledOptimizeTime
    )

    private fun isOptimizing(status: Int): Boolean {
        // Statuses -1 and 0 and the REQUEST_FAILED sentinel all count as not optimizing.
        return status == STATUS_SCANNING || status == STATUS_OPTIMIZING
    }

    /**
     * Running comes from startOptimize and from status queries. Completed comes only from polling.
     * Failed comes from polling, or from a query made with notifyIfIdle.
     */
    sealed class OptimizeState {
        data object Running : OptimizeState()
        data object Completed : OptimizeState()
        data object Failed : OptimizeState()
    }

    /**
     * REQUEST_FAILED is Int.MIN_VALUE, which lies outside the real status range of -1 to 2, so a
     * failed query can never be mistaken for a real status.
     */
    companion object {
        /** action=0：查询优化执行状态 */
        private const val ACTION_QUERY = 0
        /** action=1：优化开始 */
        private const val ACTION_START = 1
        /** action=2：保存定时任务参数 */
        private const val ACTION_SCHEDULE = 2

        /** 请求失败时返回的哨兵状态值 */
        private const val REQUEST_FAILED = Int.MIN_VALUE
        /** 状态字段：未开始 */
        private const val STATUS_NOT_STARTED = -1
        /** 状态字段：空闲或完成 */
        private const val STATUS_FINISHED = 0
        /** 状态字段：扫描中 */
        private const val STATUS_SCANNING = 1
        /** 状态字段：优化中 */
        private const val STATUS_OPTIMIZING = 2

        /** 最大连续请求失败次数 */
        private const val MAX_CONSECUTIVE_FAILURES = 3
        /** 轮询间隔 3s */
        private const val STATUS_POLL_INTERVAL = 3000L
        /** 最大轮询时间 11min */
        private const val OPTIMIZE_TIMEOUT = 11 * 60 * 1000L
    }
}
