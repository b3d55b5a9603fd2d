/*
 * Wraps one MQTT broker connection: it builds the tcp URI from the configured address, connects on
 * a background executor, subscribes its topic set after every completed connection, and publishes
 * request payloads whose replies arrive on topics ending in "_reply" and are passed to the
 * MqttController. Messages sent while offline are queued and retried once, one second after the
 * next connectComplete. Reconnects are driven by one cached Runnable posted to a main-looper
 * Handler and guarded by the isNeedReCnct and isReCncting flags, while connectionLost schedules a
 * start with exponential backoff. Before each connect a timer is armed that reports
 * onConnectFailed unless a successful subscribe cancels it.
 */
package com.obrelor.base.mqtt

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.collection.ArrayMap
import com.elvishew.xlog.XLog
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.SysBasicInfo
import com.obrelor.base.mqtt.service.MqttAndroidClient
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.LocalExecutors
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.Utils
import java.net.Inet4Address
import java.net.InetAddress
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * config.mContext must be non-null (init throws otherwise); the constructor reads its address,
 * port, options and clientId and starts connecting immediately.
 */
class MqttClient(private val mDispatcher: MqttController, config: MqttConfig, listener: IMqttConnectListener? = null) {
    /**
     * True while a reconnect pass of mRunnable is running; startReconnect returns early while it
     * is set, and subscribe uses it to tell a first connection (notify onConnected) from a
     * reconnect.
     */
    @Volatile
    internal var isNeedReCnct = false                     //标记是否需要重连
    internal var mqttClient: MqttAndroidClient? = null
    private var connectMqttToken: IMqttToken? = null
    private var subscribeMqttToken: IMqttToken? = null
    private var mConnectTask: Job? = null
    /**
     * Set only by close(true); it stops connectionLost from scheduling a backoff and makes
     * mRunnable call stopConnect instead of connecting.
     */
    private var isCloseSelf = false
    /**
     * In local mode this holds the wildcard topics, otherwise the same map as mAllTopicMap; the
     * public topics getter always returns mAllTopicMap.
     */
    private var mTopicMap: ArrayMap<String, String> = ArrayMap()
    private var mAllTopicMap: ArrayMap<String, String> = ArrayMap()
    private var mScribeArr = arrayOf<String>()                   //主题
    private var mContext: Context? = null
    /**
     * Each entry is (topic, already-encrypted bytes, plaintext used only for logging); filled by
     * publish runnables while disconnected and drained in connectComplete, so it must tolerate
     * both threads.
     */
    private var needResendData: Queue<Triple<String, ByteArray, String>> = ConcurrentLinkedQueue<Triple<String, ByteArray, String>>()
    private val myCallback by lazy { MyCallback() }
    private var mqttOption: MqttConnectOptions? = null
    internal var mRunnable: Runnable? = null
    internal var mHandler: Handler? = null
    /**
     * Set in connectionLost and cleared by connectComplete, a successful connect, stopConnect or
     * disconnect, so repeated losses schedule only one backoff timer.
     */
    internal var isReCncting = false
    internal var mIpaddr = ""
        private set
    private var port = 1883
    var config = config
    var cntListener: IMqttConnectListener? = listener

    companion object {
        const val maxCount = 3
        /**
         * Every subscription and every publish uses QoS 0.
         */
        const val QOS = 0
        /**
         * Only incoming topics ending with this are dispatched; it is also appended to build the
         * empty reply for a resend that still finds no connection.
         */
        const val SUFFIX_TOPIC = "_reply"
        /**
         * Used both as the single-address connect watchdog and as the default reply timeout given
         * to the dispatcher.
         */
        const val DEFAULT_TIMEOUT = 10000L
        const val DELAY_TIME = 2000L
        const val MQTT_RECONNECT = "MQTT_RECONNECT"
    }

    init {
        // Local mode subscribes to every wildcard topic value, cloud mode to initCloudTopic(),
        // whose requireNoNulls throws if any entry is null.
        mTopicMap = if (Utils.isMqttLocal()) {
            getWildcardTopicMap()
        } else {
            getTopicMap()
        }
        mAllTopicMap = getTopicMap()
        mScribeArr = if (Utils.isMqttLocal()) {
            mTopicMap.values.filterNotNull().toTypedArray()
        } else {
            initCloudTopic().requireNoNulls()
        }
        mContext = config.mContext!!
        mIpaddr = config.ipAddr
        port = config.port
        mqttOption = config.mOption
        // For a local broker the sockets are made from the Wi-Fi Network's factory, which binds
        // them to Wi-Fi even when another network is the default route.
        if(config.local){
            mContext?.let {
                val wifiNetwork = getWifiNetwork(it)
                wifiNetwork?.let{ network ->
                    mqttOption?.let {opt ->
                        opt.socketFactory = network.getSocketFactory()
                        XLog.d("Mqtt init server is local, socketFactory = ${opt.socketFactory}")
                    }
                }
            }
        }
        // isReconnect = false makes initMqttClient also call doConnect, so connecting starts
        // before mHandler below is assigned.
        initMqttClient(config.clientId, false)
        // The handler adds no message handling; it exists to run mRunnable on the main thread via
        // postDelayed.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun getWifiNetwork(context: Context): Network? {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return null

        for (network in connectivityManager.allNetworks) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return network
            }
        }
        return null
    }

    private fun initMqttClient(clientId: String, isReconnect: Boolean) {
        val ip: String
        ip = if (isIPv4AddressPrecise(mIpaddr)) {
            "tcp://${mIpaddr}:$port"
        } else {
            "tcp://[${mIpaddr}]:$port"
        }
        val client = MqttAndroidClient(mContext?.applicationContext, ip, clientId)
        // The callback is attached before any connect so connectComplete and messageArrived are
        // never missed.
        client.setCallback(myCallback)
        mqttClient = client
        XLog.d("Mqtt init server = $ip, clientId = $clientId, account = ${config.mOption.userName}, passwd = ******, isReconnect = $isReconnect")
        if (!isReconnect){
            doConnect()
        }
    }

    /**
     * getByName resolves hostnames too, so a name that resolves to an IPv4 address also gives
     * true; if resolution throws, a string with a dot and no colon counts as IPv4.
     */
    private fun isIPv4AddressPrecise(address: String): Boolean {
        try {
            val inetAddress = InetAddress.getByName(address)
            return inetAddress is Inet4Address
        } catch (e: Exception) {
            // isIPv4AddressQuick
            return address.contains(".") && !address.contains(":")
        }
    }

    private fun isIPv4AddressQuick(address: String): Boolean {
        return address.contains(".") && !address.contains(":")
    }

    val topics: ArrayMap<String, String>
        get() =  mAllTopicMap

    /**
     * The lock is the class object, so it is shared by every MqttClient instance, not just this
     * one.
     */
    private fun doConnect() {
        synchronized(MqttClient::class.java) {
            if (isConnected()) {
                isNeedReCnct = false
                return
            }
            // The watchdog is armed before the asynchronous connect, so it runs even if the
            // connect callback never fires.
            setConnectTimeout()
            XLog.d("Mqtt doConnect isNeedReCnct ${isNeedReCnct}... ")
            // Both the failure callback and a thrown exception clear isNeedReCnct and repost
            // mRunnable after DELAY_TIME; before any reconnect has created mRunnable nothing is
            // reposted and only the watchdog reports the failure.
            val connectionRunnable = Runnable {
                runCatching {
                    connectMqttToken =
                        mqttClient?.connect(mqttOption, null, object : IMqttActionListener {
                            // Success here only clears the flags; subscription happens in
                            // connectComplete.
                            override fun onSuccess(asyncActionToken: IMqttToken?) {
                                isNeedReCnct = false
                                isReCncting = false
                                XLog.d("Mqtt doConnect onSuccess  clientId = ${mqttClient?.clientId} | server = $mIpaddr ")
                            }

                            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                                //连接失败，延迟后重连
                                isNeedReCnct = false
                                XLog.d("Mqtt doConnect failed clientId = ${mqttClient?.clientId} | server = $mIpaddr | exception: $exception")
                                mRunnable?.let {
                                    mHandler?.postDelayed(it, DELAY_TIME)
                                }

                            }
                        })
                }.onFailure {
                    isNeedReCnct = false
                    it.printStackTrace()
                    XLog.d("Mqtt doConnect error clientId = ${mqttClient?.clientId} | | server = $mIpaddr | error: ${it.message}")
                    mRunnable?.let {
                        mHandler?.postDelayed(it, DELAY_TIME)
                    }
                }
            }
            LocalExecutors.get().schedule()!!.execute(connectionRunnable)
        }
    }

     fun isConnected(): Boolean {
        return mqttClient?.isConnected ?: false
    }

    val isReConnecting get() = isReCncting

    val ipaddr get() = mIpaddr

    private fun setConnectTimeout() {
        val connectionJob = CoroutineScope(Dispatchers.IO + Job())
        // With more than one candidate address the watchdog waits 5000 ms instead of 10000 ms; any
        // earlier watchdog is cancelled first so only one can fire.
        val delayTime: Long = if(config.ipAddrSize > 1) 5000L else DEFAULT_TIMEOUT
        mConnectTask?.cancel()
        mConnectTask = timeFlow(connectionJob, delayTime) {
            cntListener?.onConnectFailed()
        }
    }

    /**
     * 订阅主题
     */
    private fun subscribe(topics: Array<String>) {
        runCatching {
            XLog.d("Mqtt 主题订阅 | server = $mIpaddr")
            // One QoS entry per topic, all set to QOS, as the array subscribe call requires equal
            // lengths.
            val qos = IntArray(topics.size) { QOS }
            subscribeMqttToken = mqttClient?.subscribe(topics, qos, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    XLog.d("Mqtt 订阅成功 | server = $mIpaddr")
                    mConnectTask?.cancel()
                    if (!isNeedReCnct) {
                        cntListener?.onConnected()
                    }else{
                        if (Utils.isMqttLocal()){
                            getBasicInfo()
                        }else{
                            XLog.d("Mqtt 云管重连成功，停止重连，正常管理...")
                            stopConnect()
                        }
                    }
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    XLog.d("Mqtt 主题订阅失败 | server = $mIpaddr")
                    if (!isNeedReCnct) {
                        cntListener?.onConnectFailed()
                    }
                }
            })
        }.onFailure {
            XLog.d("Mqtt 主题订阅异常 | server = $mIpaddr")
            it.printStackTrace()
            if (!isNeedReCnct) {
                cntListener?.onConnectFailed()
            }
        }
    }

    fun publishMsg( topic: String, iMqttMsgListener: IMqttMsgListener, msg: String = "", isShowError: Boolean = true, timeout: Long = DEFAULT_TIMEOUT ) {
        // The reply callback is registered before sending so a fast reply on the _reply topic can
        // be matched to it.
        mDispatcher.addCallback(this, topic, iMqttMsgListener, isShowError, timeout)
        // A blank message is sent as-is; anything else is AES-encrypted and the ciphertext string
        // is sent as bytes.
        val cipherText = if(msg.isBlank()) msg else EncryptUtil.aesEncrypt(msg,"REPLACE_WITH_KEY")
        val bytes: ByteArray = cipherText.toByteArray()
        publishMsg(topic, bytes, msg, false)
    }

    /**
     * Runs on the executor: if connected it publishes at QoS 0 and only logs the outcome;
     * otherwise it starts a reconnect and either queues the message (first attempt) or dispatches
     * an empty reply on topic + "_reply" (resend), so each message is retried at most once and the
     * waiting callback still completes.
     */
    private fun publishMsg(topic: String, msg: ByteArray, plaintext: String, isResend: Boolean) {
        val sendRunnable = Runnable {
            if (isConnected()) {
                runCatching {
                    val mqttMessage = MqttMessage()
                    mqttMessage.qos = QOS
                    mqttMessage.payload = msg
                    mqttClient!!.publish(topic, mqttMessage).actionCallback = object :
                        IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            XLog.d("Mqtt 消息发送成功 | server = $mIpaddr | topic = $topic, \nMqtt msg = $plaintext")
                        }

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            XLog.d("Mqtt 消息发送失败 | server = $mIpaddr | topic = $topic, \nerror = ${exception?.message}")
                        }
                    }
                }.onFailure {
                    XLog.d("Mqtt 消息发送失败 | server = $mIpaddr | topic = $topic")
                }
            } else {
                startReconnect()
                if (isResend) {
                    // 重发时仍未连接，回调空应答
                    mDispatcher.dispatch(this, topic + SUFFIX_TOPIC, "")
                } else {
                    // 被动消息，重连接在发
                    needResendData.offer(Triple(topic, msg, plaintext))
                }
            }
        }
        LocalExecutors.get().schedule()!!.execute(sendRunnable)
    }

    inner class MyCallback : MqttCallbackExtended {
        /**
         * Counts backoff steps; it is incremented after each delay is computed.
         */
        private var reconnectAttempts = 0
        private val BASE_DELAY_MS = 1000L // 基础延迟（毫秒）
        private val MAX_DELAY_MS = 60000L // 最大延迟（毫秒）

        /**
         * 与服务器断开的回调
         */
        override fun connectionLost(cause: Throwable?) {
            XLog.d("Mqtt 连接断开 | server = $mIpaddr | case : $cause")
            // Ignores losses while a reconnect is already scheduled or after close(true).
            if (!isReCncting && !isCloseSelf) {
                isReCncting = true
                // The shift is capped at 5: attempts 0, 1, 2 give 1000, 2000, 4000 ms, and from
                // attempt 5 on the delay stays 32000 ms, under MAX_DELAY_MS.
                val backoffDelay = calculateBackoffDelay()
                reconnectAttempts++
                Utils.isMqttLocal()
                XLog.d("Mqtt 开始重连, clientId : ${mqttClient?.clientId} ${backoffDelay}毫秒后调用startReconnect()......")
                val connectionJob = CoroutineScope(Dispatchers.IO + Job())
                timeFlow(connectionJob, backoffDelay) {
                    startReconnect()
                }
            }
        }

        /**
         * 指数退避算法，上限 MAX_DELAY_MS
         */
        private fun calculateBackoffDelay(): Long {
            return (BASE_DELAY_MS * (1 shl reconnectAttempts.coerceAtMost(5))).coerceAtMost(MAX_DELAY_MS)
        }

        /**
         * 消息到达时的回调
         */
        @Throws(Exception::class)
        override fun messageArrived(topic: String?, message: MqttMessage) {
            // Every payload is decrypted, but only reply topics are dispatched; a blank reply is
            // replaced by a success JSON with err_code 0 and empty resp_data.
            val msg = EncryptUtil.aesDecrypt(message.payload,"REPLACE_WITH_KEY")
            XLog.d("Mqtt messageArrived topic: $topic $msg")
            if (topic?.endsWith(SUFFIX_TOPIC) == true) {
                val msgJson = if(msg.isBlank()) "{\"err_code\":0,\"resp_data\":{}}" else msg
                mDispatcher.dispatch(this@MqttClient, topic, msgJson)
            }
        }

        /**
         * 消息投递成功时的回调
         */
        override fun deliveryComplete(token: IMqttDeliveryToken?) {

        }

        /**
         * 连接成功时的回调，不管是服务器首次连接上/还是客户端断开重连后
         */
        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
            //订阅自己的主题
            isReCncting = false
            subscribe(mScribeArr)
            //连接好了,开始发送还没发出去的消息，如果失败，发送失败回调
            val retryJob = CoroutineScope(Dispatchers.IO + Job())
            // After 1000 ms the queue is drained with isResend = true, so a message that again
            // finds no connection gets an empty reply instead of being queued again.
            timeFlow(retryJob, 1000L) {
                while (needResendData.isNotEmpty()) {
                    val data = needResendData.poll()
                    data?.let {
                        publishMsg(it.first, it.second, it.third,true)
                    }
                }
            }
        }
    }


    /////////////////////////////////////////下面是重连相关///////////////////////////////////////////
    private fun getRunnable(): Runnable {
        // Creates the reconnect Runnable once and caches it in mRunnable until stopConnect or
        // disconnect clears it.
        return mRunnable ?: kotlin.run {
            val runnable = Runnable {
                // Runs only when no pass is active; local mode connects only while Wi-Fi is up,
                // cloud mode always connects, and otherwise the flag is cleared and the pass is
                // reposted every DELAY_TIME until connected.
                if (!isNeedReCnct) {
                    isNeedReCnct = true
                    if (isCloseSelf) {
                        //客户端主动关闭连接时，不需要重连
                        stopConnect()
                    } else if(Utils.isMqttLocal() && isNeedReCnct && NetworkUtil.isWifiConnected()
                        || !Utils.isMqttLocal() && isNeedReCnct
                    ){
                        //判断网络是否连接
                        XLog.d("MqttClient mRunnable doConnect")
                        //连接
                        doConnect()
                    } else {
                        isNeedReCnct = false
                        //如果网络没有连接上，延迟一段重新执行startReconnect
                        if (mRunnable != null && !isConnected()) {
                            mHandler?.postDelayed(mRunnable!!,DELAY_TIME)
                        }
                    }
                }
            }
            mRunnable = runnable
            runnable
        }
    }

    /**
     * 开始重连
     */
    private fun startReconnect() {
        // Skips scheduling while a reconnect pass is active, so concurrent callers post the
        // Runnable only once.
        if(isNeedReCnct){
            return
        }
        synchronized(MqttClient::class.java) {
            mRunnable = getRunnable()
            mHandler?.postDelayed(mRunnable!!, DELAY_TIME)
        }
    }

    /**
     * 关闭重连
     */
    private fun stopConnect() {
        // Clearing mRunnable after removing its posts means the next startReconnect builds a fresh
        // Runnable.
        isNeedReCnct = false
        isReCncting = false
        mRunnable?.let {
            mHandler?.removeCallbacks(mRunnable!!)
        }
        mRunnable = null
    }

    /**
     * 关闭资源
     */
    fun close(isHandle: Boolean = true) {
        mqttClient?.let {
            try {
                if (isHandle) {
                    mConnectTask?.cancel()
                    isCloseSelf = true
                    mRunnable?.let {
                        mHandler?.let { handler ->
                            handler.removeCallbacks(mRunnable!!)
                            mHandler = null
                            mRunnable = null
                        }
                    }
                }
                XLog.d("Mqtt 开始关闭连接 | server = $mIpaddr | isHandle = $isHandle | isConnected: ${mqttClient?.isConnected}")
                runCatching {
                    // Callbacks are detached before disconnecting so teardown triggers no
                    // connectionLost, listener or reply calls.
                    mqttClient?.setCallback(null)
                    connectMqttToken?.actionCallback = null
                    subscribeMqttToken?.actionCallback = null
                    mqttClient?.unregisterResources()
                    mqttClient?.disconnect()
                    mqttClient?.close()
                }.onSuccess {
                    XLog.d("Mqtt 关闭连接成功(*^▽^*) | server = $mIpaddr")
                }.onFailure {
                    XLog.d("Mqtt 关闭连接异常(⊙︿⊙) | server = $mIpaddr | error = $it")
                    it.printStackTrace()
                }
            } catch (e: Exception) {
                XLog.e("Mqtt close error", e)
            } finally {
                // 确保mqttClient即使在异常情况下也能被设为null
                mqttClient = null
            }
        }
    }

    interface IMqttConnectListener {
        fun onConnectFailed()
        fun onConnected()
    }

    /**
     * Used after a local reconnect: a serial number that differs from Utils.getManageSn(), or a
     * failed request, disconnects; a match ends the reconnect cycle. The cast throws if resp_data
     * does not convert.
     */
    private fun getBasicInfo() {
        val listener = object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val info = baseMsg.resp_data?.convert(SysBasicInfo::class.java) as SysBasicInfo
                if(Utils.getManageSn() != info.sn){
                    XLog.d("Mqtt baseInfo checked: 管理的不是同一个设备，手动断开连接...")
                    disconnect()
                }else{
                    XLog.d("Mqtt baseInfo checked: 管理的是同一个设备，停止重连，正常管理...")
                    stopConnect()
                }
            }

            override fun onMessageFailed(errCode: Int) {
                XLog.d("Mqtt baseInfo checked failed: 手动断开连接...")
                disconnect()
            }
        }
        MqttRequestManager.get().getSysBasic(listener)
    }

    /**
     * Drops the reconnect Runnable and closes the client, but leaves isCloseSelf and mqttClient
     * unchanged.
     */
    private fun disconnect(){
        //如果监听该设备基本信息有异常，手动断开连接
        mRunnable?.let {
            mHandler?.removeCallbacks(mRunnable!!)
            mRunnable = null
        }
        isReCncting = false
        mqttClient?.close()
        mqttClient?.disconnect()
    }
}
