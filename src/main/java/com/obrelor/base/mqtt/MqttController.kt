/*
 * Keeps one MQTT client per clientId, connecting by trying each configured address in turn until
 * one succeeds. Each connect run holds a fresh token in connectingSessions, so duplicate requests
 * are ignored and close() can stop a run part-way through. Connected clients are cached in
 * mClientArr. Each outgoing request registers a callback with a timeout job, and the request is
 * answered exactly once, by dispatch or by that timeout, whichever removes it first. When a
 * disconnect is reported, a local router search reconnects the managed device at its newly
 * reported IP.
 */
package com.obrelor.base.mqtt

import androidx.collection.ArrayMap
import com.elvishew.xlog.XLog
import com.google.gson.JsonNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.obrelor.base.base.timeFlow
import com.obrelor.base.utils.IPv6Checker
import com.obrelor.base.utils.Utils
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.router.network.net.util.MainPresenterUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import rx.Subscriber

class MqttController private constructor() {

    companion object {
        private var mController: MqttController? = null
            get() {
                if (field == null) {
                    field = MqttController()
                }
                return field
            }

        @Synchronized
        fun get(): MqttController {
            return mController!!
        }
    }

    /**
     * Config per clientId, stored before connecting and kept afterwards so getClient can reconnect
     * and detect address drift; close() removes it.
     */
    @Volatile
    var mOptionArr = ConcurrentHashMap<String, MqttConfig>()

    /**
     * Pending local-search retry job; assigned only in delaySearchDevice and cancelled before any
     * new search, so at most one is held here.
     */
    private var mLocalTask: Job? = null
    /**
     * Address of the most recent successful connection, whether IPv4 or IPv6.
     */
    private var mLinkHost = ""

    /**
     * Holds only clients whose connection succeeded, since entries are added in onConnected.
     */
    private val mClientArr: ArrayMap<String, MqttClient> = ArrayMap()
    /**
     * Per client, pending requests as (real topic, isNeed flag, listener plus its timeout job);
     * guarded by the MqttController class lock.
     */
    private var mCallbackArr: MutableMap<MqttClient, MutableList<Triple<String, Boolean, Pair<IMqttMsgListener, Job>>>> = mutableMapOf()

    // 正在连接标记
    private val connectingSessions = ConcurrentHashMap<String, Any>()
    /**
     * Maps subscribe topics to real topics; replaced by the topics of whichever client was last
     * created or returned by getClient.
     */
    private var mTopicMap: ArrayMap<String, String> = ArrayMap()

    val host: String
        get() = mLinkHost

    /**
     * Calls the listener at once if a connected client is cached. Otherwise it claims a session
     * token; if a run is already in progress it returns without calling this listener.
     */
    fun setMqttOptions(config: MqttConfig, listener: MqttClient.IMqttConnectListener) {
        val mClient = mClientArr[config.clientId]
        XLog.i("doConnectMqtt mClient isnull : " + (mClient == null))
        if (mClient != null && mClient.isConnected()) {
            listener.onConnected(); return
        } else {
            XLog.i("doConnectMqtt mClient disConnected  ")
            // A new object used only for its identity; later checks compare with !== so a run
            // stops once its token is removed or replaced.
            val currentSession = Any()
            if (connectingSessions.putIfAbsent(config.clientId, currentSession) != null) {
                XLog.d("Mqtt 正在连接，忽略重复连接请求: ${config.clientId}") // 正在连接，直接返回
                return
            }
            mOptionArr[config.clientId] = config
            tryConnectWithArray(config, listener, currentSession)
        }
    }

    /**
     * 按优先级尝试连接：支持IPv6时 IPv6 -> IPv4，否则 IPv4 -> IPv6
     */
    private fun tryConnectWithArray(config: MqttConfig, listener: MqttClient.IMqttConnectListener, connectionSession: Any) {
        // Order example: with IPv6 supported and both addresses set, the list is [ipAddrIpv6,
        // ipAddr]; without IPv6 support it is [ipAddr, ipAddrIpv6]; blank addresses are skipped.
        val ipAddressArray = mutableListOf<String>()

        if (IPv6Checker.isSupportIpv6 && config.ipAddrIpv6.isNotBlank()) {
            ipAddressArray.add(config.ipAddrIpv6)
        }
        if (config.ipAddr.isNotBlank()) {
            ipAddressArray.add(config.ipAddr)
        }
        if (!IPv6Checker.isSupportIpv6 && config.ipAddrIpv6.isNotBlank()) {
            ipAddressArray.add(config.ipAddrIpv6)
        }

        if (ipAddressArray.isEmpty()) {
            // The token is released before reporting failure; otherwise every later request for
            // this clientId would be ignored as "connecting".
            connectingSessions.remove(config.clientId, connectionSession)
            XLog.d("Mqtt 配置错误：没有可用的IP地址")
            listener.onConnectFailed();return
        }

        XLog.d("Mqtt 准备连接，IP地址数组: $ipAddressArray")
        attemptConnection(config, listener, ipAddressArray, 0, connectionSession)
    }

    /**
     * 递增式地址优先级连接
     */
    private fun attemptConnection(
        config: MqttConfig,
        listener: MqttClient.IMqttConnectListener,
        ipAddressArray: List<String>,
        currentIndex: Int,
        connectionSession: Any
    ) {
        // Stops silently if close() removed the token or another run replaced it while an earlier
        // address was failing.
        if (connectingSessions[config.clientId] !== connectionSession) {
            XLog.d("Mqtt 连接已取消，停止后续地址尝试: ${config.clientId}");return
        }
        // 如果已经尝试完所有地址，返回连接失败
        if (currentIndex >= ipAddressArray.size) {
            // remove(key, value) succeeds only while the token is still this run's, so failure is
            // reported once.
            if (!connectingSessions.remove(config.clientId, connectionSession)) {
                XLog.d("Mqtt 连接已取消，忽略重复失败回调: ${config.clientId}");return
            }
            XLog.d("Mqtt 所有地址连接失败");listener.onConnectFailed();return
        }

        // IPv4/IPv6 is decided by string equality with ipAddrIpv6, used only for logging.
        val targetAddress = ipAddressArray[currentIndex];val isIpv6 = targetAddress == config.ipAddrIpv6
        XLog.d("Mqtt 尝试连接 (${if (isIpv6) "IPv6" else "IPv4"}) [${currentIndex + 1}/${ipAddressArray.size}]: $targetAddress")

        // 创建单个地址的配置
        val singleAddressConfig = MqttConfig().apply {
            mContext = config.mContext;clientId = config.clientId;ipAddr = targetAddress;this.ipAddrIpv6 = config.ipAddrIpv6
            this.ipAddrSize = ipAddressArray.size;port = config.port;mOption = config.mOption;local = config.local
        }
        // lateinit lets the anonymous listener refer to the client it is passed into.
        lateinit var mClient: MqttClient
        mClient = MqttClient(this@MqttController,singleAddressConfig, object : MqttClient.IMqttConnectListener {
            override fun onConnected() {
                // 连接成功，从 connectingSessions 移除标记
                if (!connectingSessions.remove(config.clientId, connectionSession) && mClientArr[config.clientId] !== mClient) {
                    mClient.close();return
                }
                mLinkHost = targetAddress;mClientArr[config.clientId] = mClient
                XLog.d("Mqtt 连接成功 (${if (isIpv6) "IPv6" else "IPv4"}): $targetAddress")
                listener.onConnected()
            }

            override fun onConnectFailed() {
                XLog.d("Mqtt 连接失败 (${if (isIpv6) "IPv6" else "IPv4"}): $targetAddress")
                // Each failed client is closed before the next address is tried.
                mClient.close() // 关闭当前client
                // 检查连接是否已被取消
                if (connectingSessions[config.clientId] !== connectionSession) {
                    XLog.d("Mqtt 连接已取消，停止后续地址尝试: ${config.clientId}")
                    return
                }
                // 尝试下一个地址
                XLog.d("Mqtt 尝试下一个地址...")
                // Recurses with the next index; once the index reaches the list size, the check
                // above reports the overall failure.
                attemptConnection(config, listener, ipAddressArray, currentIndex + 1, connectionSession)
            }
        })
        // Set when the client is created, before its connect result is known.
        mTopicMap = mClient.topics
    }

    /**
     * 获取可用的client
     * @return [MqttClient] null 代表没有
     */
    fun getClient(clientId: String): MqttClient? {
        // Returns null when no config is stored, for example after close().
        val configOption: MqttConfig = mOptionArr[clientId] ?: return null
        var mClient = mClientArr[clientId]
        if (mClient != null) {
            val ipAddr = mClient.ipaddr
            // The cached client's address matches neither configured address, so it is evicted and
            // closed and a new connection can be started below.
            if (ipAddr != configOption.ipAddr && ipAddr != configOption.ipAddrIpv6) {
                XLog.d("Mqtt remove Client clientId: $clientId")
                mClient = mClientArr.remove(clientId) // 从缓存中remove
                mClient?.close()
                mClient = null
            }
        }
        if(mClient == null) { // 客户端尚未连接或者尚未连接完成，不重复创建
            // 标记连接
            val currentSession = Any()
            // Shares the token scheme with setMqttOptions, so a run already in progress is not
            // duplicated.
            if (connectingSessions.putIfAbsent(clientId, currentSession) != null) {
                XLog.d("Mqtt 正在连接，getClient 不重复创建连接: $clientId"); return null// 正在连接，直接返回
            }
            // 如果连接未全部完成，不检查IP，直接使用配置创建
            tryConnectWithArray(configOption, object : MqttClient.IMqttConnectListener {
                override fun onConnected() {
                    XLog.d("Mqtt getClient 连接成功 for clientId: $clientId")
                }

                override fun onConnectFailed() {
                    XLog.d("Mqtt getClient 连接失败 for clientId: $clientId")
                }
            }, currentSession)
            // Returns a client only if the run has already cached one by the time
            // tryConnectWithArray returns; otherwise the result is null and callers must ask again
            // later.
            mClient = mClientArr[clientId]
        }
        return if (mClient != null) {
            mTopicMap = mClient.topics;mClient
        } else {
            XLog.d("Mqtt getClient 客户端尚未连接完成 for clientId: $clientId") ;null
        }
    }

    /**
     * Removing the token halts any connect run in flight, and removing the config makes getClient
     * return null. Pending callback entries for the client are dropped, and the local-search job
     * is cancelled.
     */
    fun close(clientId: String) {
        XLog.d("Mqtt 正在关闭连接...")
        connectingSessions.remove(clientId)
        mOptionArr.remove(clientId)
        val client = mClientArr.remove(clientId)
        // 关闭mqtt
        client?.close()
        // 清理缓存
        client?.let { mCallbackArr.remove(it) }
        // 取消定时
        mLocalTask?.cancel()
    }

    /**
     * Takes the first pending entry whose real topic matches and removes it. Because dispatch and
     * the timeout both go through this method under the same reentrant lock, each entry is handled
     * only once.
     */
    private fun getCallback(mClient: MqttClient, topic: String): Triple<String, Boolean, Pair<IMqttMsgListener, Job>>? {
        return synchronized(MqttController::class.java) {
            val list = mCallbackArr[mClient]
            if (list.isNullOrEmpty()) return null

            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val triple = iterator.next()
                if (triple.first == topic) {
                    iterator.remove() // 取出后从列表中移除
                    return triple
                }
            }
            null
        }
    }

    /**
     *
     * @param topic 订阅时所使用的主题不是发布时的主题，因此需要把订阅时产生的主题转变成真实的主题
     */
    fun addCallback(mClient: MqttClient, topic: String, msgListener: IMqttMsgListener, isNeed: Boolean, timeout: Long) {
        synchronized(MqttController::class.java) {
            // The subscribe topic is translated through mTopicMap; if it has no mapping, nothing
            // is registered and the listener is never called.
            val s = mTopicMap[topic]
            if (s != null) {
                // After the timeout, if the entry is still pending it is reported as 5002. The
                // toast appears only when isNeed is true, since the stored flag equals isNeed.
                val job = timeFlow(CoroutineScope(Dispatchers.IO + Job()), timeout) {
                    val callback = getCallback(mClient, s)
                    if (callback != null) {
                        if (callback.second && isNeed) { MqttErrorHandle.handleErrorMsg(5002)}
                        callback.third.first.onMessageFailed(5002)
                        (callback.third.first as? IMqttAllMsgListener)?.onMessageFailed(buildFailedMsg(5002))
                        XLog.d("Mqtt onMessageFailed timeout topic: $topic; isNeed: $isNeed")
                    }
                }
                // The list is created on the first registration for a client and appended to
                // afterwards.
                if (mCallbackArr[mClient] == null) {
                    mCallbackArr[mClient] = mutableListOf(Triple(s, isNeed, Pair(msgListener, job)))
                } else mCallbackArr[mClient]?.add(Triple(s, isNeed, Pair(msgListener, job)))
            }
        }
    }


    /**
     * 分发收到的消息
     */
    fun dispatch(mClient: MqttClient, topic: String, result: String) {
        synchronized(MqttController::class.java) {
            val callback = getCallback(mClient, topic)
            if (callback != null) {
                XLog.d("Mqtt 接收消息成功 topic: $topic\nMqtt msg: $result")
                // The timeout is cancelled first, so the timeout job can no longer report 5002 for
                // this request.
                callback.third.second.cancel() // 取消超时
                val listener = callback.third.first
                // A blank payload counts as failure 5000. The toast is shown only for key requests
                // and is suppressed while the client is reconnecting.
                if (result.isBlank()) {
                    if (callback.second) { // 判断是否是关键接口
                        MqttErrorHandle.handleErrorMsg(5000, mClient.isReConnecting)
                    }
                    listener.onMessageFailed(5000)
                    (listener as? IMqttAllMsgListener)?.onMessageFailed(buildFailedMsg(5000))
                    XLog.d("Mqtt dispatch onMessageFailed topic: $topic; isNeed: ${callback.second}")
                    return
                }
                try {
                    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    val adapter: JsonAdapter<BaseMessage> = moshi.adapter(BaseMessage::class.java)
                    // A null parse result makes message!! throw, and that exception, like any
                    // parse error, is caught below and reported as 5000.
                    val message: BaseMessage? = adapter.fromJson(result)
                    listener.run {
                        // err_code 0 means success. IMqttAllMsgListener also receives the raw JSON
                        // string on success, or the whole parsed message on failure.
                        if (message!!.err_code == 0) { // success
                            onMessageReceived(message)
                            (listener as? IMqttAllMsgListener)?.onMessageReceived(result)
                        } else { // failure
                            onMessageFailed(message.err_code)
                            (listener as? IMqttAllMsgListener)?.onMessageFailed(message)
                        }
                    }
                } catch (e: Exception) {
                    XLog.d("Mqtt exception: $e")
                    listener.onMessageFailed(5000)
                    (listener as? IMqttAllMsgListener)?.onMessageFailed(buildFailedMsg(5000))
                }
            }
        }
    }

    /**
     * Synthetic failure message for IMqttAllMsgListener, carrying only the code and a JSON null as
     * data.
     */
    private fun buildFailedMsg(errorCode: Int): BaseMessage {
        return BaseMessage().apply {
            err_code = errorCode
            resp_data = JsonNull.INSTANCE
        }
    }

    /**
     * mqtt连接断开使用
     */
    fun mqttConnectBreak() {
        // Flags the network observer to recreate its socket, then starts looking for the device on
        // the local network.
        NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(true)
        doSearchLocal()
    }

    private fun doSearchLocal() {
        mLocalTask?.cancel()
        NetWorkUtils.getInstence().sendMeshUdpMessage() // 发送一次udp消息
        // Results arrive through an Rx Subscriber; an error schedules another search, and
        // completion does nothing.
        MainPresenterUtils.getInstence().getAllLocalRouter(object : Subscriber<List<RouterData>?>() {
            override fun onCompleted() {
                // 走到这里，说明搜索结束
            }

            override fun onError(e: Throwable) {
                delaySearchDevice()
            }

            override fun onNext(t: List<RouterData>?) {
                // 获取所有本地数据，开始遍历
                parseLocalData(t!!)
            }

        })
    }

    /**
     * Handles only the first router whose sn equals the managed sn, then returns. If no router
     * matches, another search is scheduled.
     */
    private fun parseLocalData(localData: List<RouterData>) {
        val clientId = Utils.getClientId()
        for (data in localData) {
            if (Utils.getManageSn() == data.sn) { // 是当前设备
                val ipAddr = data.addr.ip
                // getClient may itself evict a drifted client or start a connect run as a side
                // effect of this comparison.
                if (ipAddr != getClient(clientId)?.ipaddr) {
                    if (mClientArr.containsKey(clientId)) {
                        // Listeners are collected before the client's entries are removed, so each
                        // can be failed with 5000 afterwards.
                        val callbackList: MutableList<IMqttMsgListener> = mutableListOf()
                        val map = mClientArr[clientId]!!
                        val list = mCallbackArr[map]
                        if (!list.isNullOrEmpty()) {
                            list.forEach {
                                callbackList.add(it.third.first)
                            }
                        }
                        XLog.i("doConnectMqtt mClient parseLocalData remove ")
                        val remove = mClientArr.remove(clientId)
                        // 关闭mqtt
                        remove?.close()
                        // 清理缓存
                        remove?.let { mCallbackArr.remove(it) }
                        callbackList.forEach {
                            it.onMessageFailed(5000)
                            (it as? IMqttAllMsgListener)?.onMessageFailed(buildFailedMsg(5000))
                        }
                        // The config is removed and then re-added by setMqttOptions with the new
                        // IPv4 address; the connect result is ignored.
                        val configOption: MqttConfig = mOptionArr.remove(clientId)!!
                        // 更新为最新的数据
                        configOption.ipAddr = data.addr.ip
                        setMqttOptions(configOption, object : MqttClient.IMqttConnectListener {
                            override fun onConnected() {

                            }

                            override fun onConnectFailed() {

                            }
                        })
                    }
                }
                return
            }
        }
        // 走到这里说明没有匹配到符合要求的
        delaySearchDevice()
    }

    /**
     * Replaces any pending search with a new timeFlow job on the main scope that runs
     * doSearchLocal, passing 1000L as the time.
     */
    private fun delaySearchDevice() {
        mLocalTask?.cancel()
        mLocalTask = timeFlow(MainScope(), 1000L) {
            doSearchLocal()
        }
    }
}
