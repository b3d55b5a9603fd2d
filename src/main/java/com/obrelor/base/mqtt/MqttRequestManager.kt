/*
 * Turns router operations into MQTT requests for the device currently being managed, with every
 * reply coming back only through the supplied IMqttMsgListener. Each public method takes the same
 * path: it may first serialize a request bean to JSON (Moshi with the Kotlin reflection adapter,
 * or Gson in one case), then look up the client for mDeviceId through MqttController, build the
 * topic with publishTopic, and pass topic, listener, body and options to publishMsg. The only
 * shared state is mDeviceId. It starts empty and is written only by getSysBasic and, when blank,
 * by the two upgrade methods, so every other lookup depends on one of those having run first.
 * Requests aimed at a single node rewrite their serial and MAC through the private topology
 * helpers at the bottom before they are serialized.
 */
package com.obrelor.base.mqtt

import com.elvishew.xlog.XLog
import com.google.gson.GsonBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Types
import com.obrelor.base.bean.router.AutoUpgrade
import com.obrelor.base.bean.router.MeshModeSetBean
import com.obrelor.base.bean.router.ModeBean
import com.obrelor.base.bean.router.mqtt.AdminLogin
import com.obrelor.base.bean.router.mqtt.AdminPasswd
import com.obrelor.base.bean.router.mqtt.AiDiagnoseAction
import com.obrelor.base.bean.router.mqtt.BlackDevice
import com.obrelor.base.bean.router.mqtt.BlackWhiteMode
import com.obrelor.base.bean.router.mqtt.CareSet
import com.obrelor.base.bean.router.mqtt.ChildOnlineInfo
import com.obrelor.base.bean.router.mqtt.CpeFailover
import com.obrelor.base.bean.router.mqtt.CpeFlowLimit
import com.obrelor.base.bean.router.mqtt.CpeFlowLimitSMS
import com.obrelor.base.bean.router.mqtt.CpeSimBandReq
import com.obrelor.base.bean.router.mqtt.CpeSimBandRes
import com.obrelor.base.bean.router.mqtt.DhcpConfig
import com.obrelor.base.bean.router.mqtt.DiagnoseStart
import com.obrelor.base.bean.router.mqtt.GamePortCfg
import com.obrelor.base.bean.router.mqtt.GatewayDeviceUpgradeData
import com.obrelor.base.bean.router.mqtt.GatewayIPTVSetConfig
import com.obrelor.base.bean.router.mqtt.GuestConfig
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.IPV6Config
import com.obrelor.base.bean.router.mqtt.IotWiFiInfo
import com.obrelor.base.bean.router.mqtt.LedConfig
import com.obrelor.base.bean.router.mqtt.LedSet
import com.obrelor.base.bean.router.mqtt.MeshBtn
import com.obrelor.base.bean.router.mqtt.MeshState
import com.obrelor.base.bean.router.mqtt.NodeBabySetConfig
import com.obrelor.base.bean.router.mqtt.NodeLocation
import com.obrelor.base.bean.router.mqtt.NodeNick
import com.obrelor.base.bean.router.mqtt.OfflineRemove
import com.obrelor.base.bean.router.mqtt.ParentControlLegacySet
import com.obrelor.base.bean.router.mqtt.ParentControlSet
import com.obrelor.base.bean.router.mqtt.ParentControlTravelSet
import com.obrelor.base.bean.router.mqtt.RateLimit
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RubNetConfig
import com.obrelor.base.bean.router.mqtt.SignalConfig
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.bean.router.mqtt.SimStatusSet
import com.obrelor.base.bean.router.mqtt.SnBody
import com.obrelor.base.bean.router.mqtt.SpeedPrepare
import com.obrelor.base.bean.router.mqtt.SpeedResult
import com.obrelor.base.bean.router.mqtt.SysMaintenance
import com.obrelor.base.bean.router.mqtt.SysTimeZone
import com.obrelor.base.bean.router.mqtt.SystemTime
import com.obrelor.base.bean.router.mqtt.TerminalNickBody
import com.obrelor.base.bean.router.mqtt.UpgradeData
import com.obrelor.base.bean.router.mqtt.UuAccelerConfig
import com.obrelor.base.bean.router.mqtt.VPNClientEn
import com.obrelor.base.bean.router.mqtt.VPNClientItem
import com.obrelor.base.bean.router.mqtt.VpnFileUpload
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.bean.router.mqtt.WanLanAdaptive
import com.obrelor.base.bean.router.mqtt.WhiteDevice
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WiFiOptimizeRequest
import com.obrelor.base.bean.router.mqtt.WiFiTime
import com.obrelor.base.bean.router.mqtt.WiFiTimeList
import com.obrelor.base.bean.router.mqtt.WiFiWpsList
import com.obrelor.base.bean.router.mqtt.WifiFeatureCfgBean
import com.obrelor.base.bean.router.mqtt.WifiPowerList
import com.obrelor.base.bean.router.mqtt.WireGuardSecretKey
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindDataSet
import com.obrelor.base.bean.router.mqtt.toLegacyRequest
import com.obrelor.base.bean.router.mqtt.toTravelRequest
import com.obrelor.base.json.FiledExcludeStrategy
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.Utils

/**
 * A single shared instance is reached through get(), and the private constructor makes every
 * caller share one mDeviceId. When no client exists, most methods return without touching the
 * listener. Only getWiFiOptimizeConfig, doWiFiOptimize, getWanBasic, getWanLine and getWanType
 * call listener.onMessageFailed(5000) in that case. A screen that waits for a callback must know
 * which group its call belongs to, or it may wait forever.
 */
class MqttRequestManager private constructor() {
    /**
     * This is the id passed to MqttController.get().getClient by every method. getSysBasic
     * overwrites it unconditionally with Utils.getClientId(), and doDevUpgrade and
     * doGatewayDeviceUpgrade set it only while it is blank. No other code here writes it, so until
     * one of those three runs, each lookup is made with the initial empty string.
     */
    private var mDeviceId = ""
    /**
     * This gives other classes read-only access to the stored id, so all writes stay inside this
     * manager.
     */
    val deviceId:String
        get() = mDeviceId
    /**
     * This sends a bodyless request on the work-mode smartcheck topic, and the outcome reaches the
     * caller only through the listener.
     */
    fun doWorkModeCheck(listener: IMqttMsgListener) {
        // The Elvis return is the pattern repeated throughout the class. If MqttController has no
        // client for the current id, the request is dropped without any call to the listener.
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/sys/workmode/smartcheck"), listener)
    }

    /**
     * isShowError is forwarded unchanged as a named argument to publishMsg, and the defaults of
     * the remaining publishMsg parameters apply.
     */
    fun getExtendResult(listener: IMqttMsgListener, isShowError: Boolean = true) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/sys/externresult/get"), listener, isShowError = isShowError)
    }

    /**
     * This sends a bodyless reset request. Any confirmation of the reset arrives only through the
     * listener, and nothing here changes local state.
     */
    fun doSysReset(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/sys/reset/exec"), listener)
    }

    /**
     * The body is sent unchanged to a /sys topic. setNodeLocation differs: it sends the same bean
     * type to a /node topic after rewriting sn and mac through the topology helpers.
     */
    fun setSysLocation(body: NodeLocation, listener: IMqttMsgListener) {
        // Each setter builds a fresh Moshi instance with KotlinJsonAdapterFactory, so Kotlin
        // properties are read by reflection. Field names in the JSON therefore follow the bean's
        // properties and any Moshi annotations on them. Serialization runs before the client
        // lookup, so a serialization error surfaces even when no client exists.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<NodeLocation> = moshi.adapter(NodeLocation::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/sys/location/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * The alias bean is sent as given, with no sn or mac rewriting. setNodeAlias sends the same
     * NodeNick type on a node topic after resolving sn and mac.
     */
    fun setSysAlias(body: NodeNick, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<NodeNick> = moshi.adapter(NodeNick::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/sys/alias/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * This is a bodyless reboot request for the managed device itself. doRebootAll and
     * doRebootNode cover the other nodes.
     */
    fun doSysReboot(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/sys/reboot/exec"), listener)
    }

    /**
     * This queries expander status on an /ap topic and forwards isShowError so callers that poll
     * can turn it off.
     */
    fun getExpanderStatus(listener: IMqttMsgListener, isShowError: Boolean = true) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/ap/status/get"), listener, isShowError = isShowError)
    }

    /**
     * The method mutates the caller's UpgradeData before serializing. body.clientIp is overwritten
     * with NetworkUtil.getIpAddressByWifi(), and the caller's object keeps that value even if no
     * client is found afterwards.
     */
    fun doDevUpgrade(body: UpgradeData, listener: IMqttMsgListener) {
        body.clientIp = NetworkUtil.getIpAddressByWifi()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(UpgradeData::class.java)
        val json = adapter.toJson(body)
        // The id is filled only while blank, so an upgrade can start before getSysBasic has stored
        // an id. An id that is already set is left alone, including one that differs from
        // Utils.getClientId().
        if (mDeviceId.isBlank()) {
            mDeviceId = Utils.getClientId()
        }
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/app/device/upgrade")
        // Unlike the plain setters, this call passes false and 3000 as the fourth and fifth
        // positional arguments of publishMsg.
        client.publishMsg(topic, listener, json, false, 3000)
    }

    /**
     * This follows the same sequence as doDevUpgrade but does not stamp a client IP into the body.
     * The gateway bean is serialized exactly as the caller built it.
     */
    fun doGatewayDeviceUpgrade(body: GatewayDeviceUpgradeData, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(GatewayDeviceUpgradeData::class.java)
        val json = adapter.toJson(body)
        if (mDeviceId.isBlank()) {
            mDeviceId = Utils.getClientId()
        }
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/app/gatewaydevice/upgrade")
        // The fifth positional value here is 10000, larger than the 3000 used for the device
        // upgrade, and the fourth is false as before.
        client.publishMsg(topic, listener, json, false, 10000)
    }

    /**
     * This starts a speed test with the given parameters and passes false as the fourth argument
     * with no fifth one. The result is fetched separately through getSpdResult.
     */
    fun setSpdStart(body: SpeedPrepare, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SpeedPrepare> = moshi.adapter(SpeedPrepare::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/spdtst/set")
        client.publishMsg(topic, listener, json, false)
    }

    /**
     * Although it is a getter, this sends a SpeedResult body. It passes false and 15000 as the
     * trailing publishMsg arguments, matching the longer value used by the game-port, accelerator
     * and node-baby setters.
     */
    fun getSpdResult(body: SpeedResult, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SpeedResult> = moshi.adapter(SpeedResult::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/spdtst/get")
        client.publishMsg(topic, listener, json, false, 15000)
    }

    fun getScanWiFi(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        // This passes the named timeout 30000, the largest timeout value written in this class, so
        // the Wi-Fi scan gets more time before publishMsg gives up.
        client.publishMsg(publishTopic("/sys/workmode/wifi_scan"), listener, timeout = 30000)
    }

    fun getRepeatMode(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/sys/workmode/get"), listener)
    }

    /**
     * The timeout defaults to 10000 but can be overridden per call and is forwarded as a named
     * argument. setDevRelay sends the same RepeatModeConfig type to a relay topic with the
     * publishMsg defaults.
     */
    fun setRepeatMode(body: RepeatModeConfig, listener: IMqttMsgListener, timeout: Long = 10000) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<RepeatModeConfig> = moshi.adapter(RepeatModeConfig::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/sys/workmode/set")
        client.publishMsg(topic, listener, json, timeout = timeout)
    }

    fun getWPSConfig(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/wps/get"), listener)
    }

    /**
     * The WPS list is serialized whole. Reading it back uses getWPSConfig on the matching get
     * topic.
     */
    fun setWPSConfig(body: WiFiWpsList, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<WiFiWpsList> = moshi.adapter(WiFiWpsList::class.java)
        val json = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/wps/set")
        client.publishMsg(topic, listener, json)
    }

    fun getMeshBtn(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/mesh/button/get"), listener)
    }

    /**
     * This toggles the mesh button setting. getMeshBtn reads it back from the same topic prefix.
     */
    fun setMeshBtn(body: MeshBtn, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<MeshBtn> = moshi.adapter(MeshBtn::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/mesh/button/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * The mesh state is written to the work-mode pending topic, not a /mesh topic. Its read
     * counterpart, getMeshState, queries the mesh onboard-check topic.
     */
    fun setMeshState(state: MeshState, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<MeshState> = moshi.adapter(MeshState::class.java)
        val json: String = adapter.toJson(state)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/sys/workmode/pending/set")
        client.publishMsg(topic, listener, json)
    }

    fun getMeshState(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/mesh/onboard/check")
        // Errors are not shown for this check (isShowError = false), so callers that poll
        // onboarding do not surface a failure each time.
        client.publishMsg(topic, listener, isShowError = false)
    }

    fun getIPTVConfig(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/iptv/get")
        client.publishMsg(topic, listener)
    }

    /**
     * The JSON shape depends on isOldIPTV and stbEn. Outside the old-IPTV branch, and when stbEn
     * is 1, the full IPTVConfig is serialized. When the old format is requested and stbEn is
     * anything else, only the two switches are sent. All three paths publish to the same /iptv/set
     * topic.
     */
    fun setIPTVConfig(body: IPTVConfig, isOldIPTV: Boolean, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        var json: String
        if (isOldIPTV) {
            // Example: isOldIPTV = true, stbEn = 0, igmpEn = 1 takes the else branch and yields
            // {"igmpEn":1,"stbEn":0}. With stbEn = 1, every IPTVConfig property is serialized
            // instead.
            json = if (1 == body.stbEn) {
                moshi.adapter(IPTVConfig::class.java).toJson(body)
            } else {
                val map = mapOf("igmpEn" to body.igmpEn, "stbEn" to body.stbEn)
                // Types.newParameterizedType describes Map<String, Integer> for Moshi.
                // Int::class.javaObjectType supplies the boxed Integer class, which matches the
                // boxed values stored in the map.
                val adapter = moshi.adapter<Map<String, Int>>(
                    Types.newParameterizedType(MutableMap::class.java, String::class.java, Int::class.javaObjectType)
                )
                adapter.toJson(map)
            }
        } else {
            json = moshi.adapter(IPTVConfig::class.java).toJson(body)
        }
        // The final JSON is logged before the client lookup, so it appears in the log even when
        // the request is then dropped for lack of a client.
        XLog.d(" setIPTVConfig : $json")
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/iptv/set")
        client.publishMsg(topic, listener, json)
    }

    fun getGatewayIPTVConfig(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/ac_iptv/get")
        client.publishMsg(topic, listener)
    }

    /**
     * The gateway IPTV bean is serialized in one chained expression and logged, then sent to the
     * gateway IPTV topic. No stbEn branching applies here, unlike setIPTVConfig.
     */
    fun setGatewayIPTVConfig(body: GatewayIPTVSetConfig, listener: IMqttMsgListener) {
        val json: String = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(GatewayIPTVSetConfig::class.java).toJson(body)
        XLog.d("setGatewayIPTVConfig: $json")
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/ac_iptv/set")
        client.publishMsg(topic, listener, json)
    }

    fun getIPV6Config(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/wan/ipv6/get")
        client.publishMsg(topic, listener)
    }

    fun setIPV6Config(body: IPV6Config, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<IPV6Config> = moshi.adapter(IPV6Config::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/wan/ipv6/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * The DHCP server settings are sent as one bean. getDhcpConfig reads them from the matching
     * get topic.
     */
    fun setDhcpConfig(body: DhcpConfig, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<DhcpConfig> = moshi.adapter(DhcpConfig::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/lan/dhcp_server/set")
        client.publishMsg(topic, listener, json)
    }

    fun getDhcpConfig(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/lan/dhcp_server/get")
        client.publishMsg(topic, listener)
    }

    fun getIpConflict(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/sys/ip_conflict/get"), listener)
    }

    fun getSystemTime(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/sys/time/get")
        client.publishMsg(topic, listener)
    }

    /**
     * This sets the device clock from a SystemTime bean. The time zone is a separate request,
     * setSysTimeZone, on its own topic.
     */
    fun setSystemTime(body: SystemTime, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SystemTime> = moshi.adapter(SystemTime::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/sys/time/set")
        client.publishMsg(topic, listener, json)
    }

    fun getSmartSignal(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/smart_manage/signal/get")
        client.publishMsg(topic, listener)
    }

    fun setSmartSignal(body: SignalConfig, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SignalConfig> = moshi.adapter(SignalConfig::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/smart_manage/signal/set")
        client.publishMsg(topic, listener, json)
    }

    fun getSmartWiFiTime(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/smart_manage/wifi/get")
        client.publishMsg(topic, listener)
    }

    /**
     * This publishes a single WiFiTime schedule to the smart-Wi-Fi set topic.
     */
    fun setSmartWiFiTime(body: WiFiTime, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<WiFiTime> = moshi.adapter(WiFiTime::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/smart_manage/wifi/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * This uses the same topic as setSmartWiFiTime but carries a WiFiTimeList. The two methods
     * differ only in the JSON body shape the device receives.
     */
    fun setSmartWiFiTimeList(body: WiFiTimeList, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<WiFiTimeList> = moshi.adapter(WiFiTimeList::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/smart_manage/wifi/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * The LED getter forwards isShowError. setSmartLed writes the smart-manage LED setting,
     * whereas setLedAll and setNodeLed use the node LED topics.
     */
    fun getSmartLed(listener: IMqttMsgListener, isShowError: Boolean = true) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/smart_manage/led/get")
        client.publishMsg(topic, listener, isShowError = isShowError)
    }

    fun setSmartLed(body: LedConfig, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<LedConfig> = moshi.adapter(LedConfig::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/smart_manage/led/set")
        client.publishMsg(topic, listener, json)
    }

    fun getSysMaintenance(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/sys/auto_maintenance/get")
        client.publishMsg(topic, listener)
    }

    fun setSysMaintenance(body: SysMaintenance, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SysMaintenance> = moshi.adapter(SysMaintenance::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/sys/auto_maintenance/set")
        client.publishMsg(topic, listener, json)
    }

    fun getNetDiagnose(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/syschk/get"), listener)
    }

    /**
     * This starts a network diagnosis with the given parameters. Progress and results are read
     * through getNetDiagnose on the matching get topic.
     */
    fun doNetDiagnose(body: DiagnoseStart, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<DiagnoseStart> = moshi.adapter(DiagnoseStart::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/syschk/set")
        client.publishMsg(topic, listener, json)
    }

    fun getAiNetDiagnose(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/aicheck/get"), listener)
    }

    /**
     * This sends an AiDiagnoseAction on the aicheck set topic. getAiNetDiagnose reads the current
     * state from the aicheck get topic.
     */
    fun doAiNetDiagnose(body: AiDiagnoseAction, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<AiDiagnoseAction> = moshi.adapter(AiDiagnoseAction::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/aicheck/set")
        client.publishMsg(topic, listener, json)
    }

    fun setWiFiGuest(body: GuestConfig, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<GuestConfig> = moshi.adapter(GuestConfig::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/wifi/guest/set")
        client.publishMsg(topic, listener, json)
    }

    fun getWiFiGuest(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/wifi/guest/get"), listener)
    }

    fun getApplyFilter(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/applyfilter_list/get"), listener)
    }

    /**
     * The child-online rule bean is serialized unchanged. getChildRule reads the stored rules
     * back.
     */
    fun setChildRule(body: ChildOnlineInfo, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<ChildOnlineInfo> = moshi.adapter(ChildOnlineInfo::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/child_online/set")
        client.publishMsg(topic, listener, json)
    }

    fun getChildRule(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/child_online/get"), listener)
    }

    fun getParentControl(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/parent_ctrl/get"), listener)
    }

    fun getParentCurrentBlockedDeviceList(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        // Errors are suppressed for the blocked-device list query, so callers can poll it without
        // error display.
        client.publishMsg(publishTopic("/parent_ctrl/current_blocked_device_list/get"), listener, isShowError = false)
    }

    /**
     * A null current device makes the productType comparison false, so the legacy request is used
     * whenever no managed device is known. Both formats go to the same /parent_ctrl/set topic.
     * Only the bean produced by toTravelRequest or toLegacyRequest differs.
     */
    fun setParentControl(body: ParentControlSet, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Product type 4 uses the travel-router request format
        val json = if (Utils.getCurrentManageDevice()?.productType == 4) {
            val adapter: JsonAdapter<ParentControlTravelSet> = moshi.adapter(ParentControlTravelSet::class.java)
            adapter.toJson(body.toTravelRequest())
        } else {
            val adapter: JsonAdapter<ParentControlLegacySet> = moshi.adapter(ParentControlLegacySet::class.java)
            adapter.toJson(body.toLegacyRequest())
        }
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/parent_ctrl/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * This asks for every node to reboot with one bodyless request. A single node is targeted with
     * doRebootNode.
     */
    fun doRebootAll(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/node/reboot_all"), listener)
    }

    /**
     * The caller's SnBody is not sent as-is. A copy with resolved sn and mac is serialized, which
     * keeps the caller's object unchanged.
     */
    fun doRebootNode(body: SnBody, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SnBody> = moshi.adapter(SnBody::class.java)
        // sn falls back to the caller's own value when getNodeSn returns null. mac is whatever
        // getNodeMac returns, so it may be null and replace a MAC the caller supplied. getNodeMac
        // is given the original body.sn, not the resolved one.
        val json: String = adapter.toJson(body.copy(
            sn = getNodeSn(body.sn) ?: body.sn,
            mac = getNodeMac(body.sn, body.mac)
        ))
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/node/reboot")
        client.publishMsg(topic, listener, json)
    }

    /**
     * The reset target is resolved exactly as in doRebootNode, including the ?: fallback that
     * keeps the caller's sn when resolution yields null.
     */
    fun setNodeReset(body: SnBody, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SnBody> = moshi.adapter(SnBody::class.java)
        val json: String = adapter.toJson(body.copy(
            sn = getNodeSn(body.sn) ?: body.sn,
            mac = getNodeMac(body.sn, body.mac)
        ))
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/node/reset")
        client.publishMsg(topic, listener, json)
    }

    /**
     * Unlike the SnBody methods, this uses no ?: fallback. When getNodeSn returns null, for
     * example for a blank sn while Utils.getRouterBasic() has no sn, the copy is sent with a null
     * sn.
     */
    fun setNodeAlias(body: NodeNick, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<NodeNick> = moshi.adapter(NodeNick::class.java)
        val json: String = adapter.toJson(body.copy(
            sn = getNodeSn(body.sn),
            mac = getNodeMac(body.sn, body.mac)
        ))
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/node/alias_set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * This is a bodyless optimize request. doWiFiOptimize publishes to the same topic but with a
     * WiFiOptimizeRequest body and false as the fourth argument.
     */
    fun doNodeOptimize(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/node/optimize")
        client.publishMsg(topic, listener)
    }

    fun getWiFiOptimizeConfig(listener: IMqttMsgListener) {
        // This uses the explicit null check instead of the Elvis return, so the listener is told
        // of the missing client through onMessageFailed(5000) rather than being left without a
        // callback.
        val client = MqttController.get().getClient(mDeviceId)
        if (client == null) {
            listener.onMessageFailed(5000)
            return
        }
        val topic = publishTopic("/node/optimize/get")
        client.publishMsg(topic, listener)
    }

    fun doWiFiOptimize(body: WiFiOptimizeRequest, listener: IMqttMsgListener) {
        // Serialization happens before the client check. A missing client is then reported to the
        // listener with onMessageFailed(5000), as in getWiFiOptimizeConfig.
        val json: String = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(WiFiOptimizeRequest::class.java).toJson(body)
        val client = MqttController.get().getClient(mDeviceId)
        if (client == null) {
            listener.onMessageFailed(5000)
            return
        }
        val topic = publishTopic("/node/optimize")
        client.publishMsg(topic, listener, json, false)
    }


    /**
     * The LedSet is sent unchanged to the all-nodes LED topic. setNodeLed sends the same type to a
     * single-node topic after rewriting sn and mac.
     */
    fun setLedAll(body: LedSet, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<LedSet> = moshi.adapter(LedSet::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/node/led_set_all")
        client.publishMsg(topic, listener, json)
    }

    fun setNodeLed(body: LedSet, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<LedSet> = moshi.adapter(LedSet::class.java)
        // As in setNodeAlias, there is no fallback for sn, so a null from getNodeSn is sent as a
        // null sn. mac comes from getNodeMac, driven by the caller's original sn.
        val json: String = adapter.toJson(body.copy(
            sn = getNodeSn(body.sn),
            mac = getNodeMac(body.sn, body.mac)
        ))
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/node/led_set")
        client.publishMsg(topic, listener, json)
    }

    fun setNodeLocation(body: NodeLocation, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<NodeLocation> = moshi.adapter(NodeLocation::class.java)
        // This uses the same resolution as setNodeLed. The result is sent to the node location
        // topic, not the /sys topic used by setSysLocation.
        val json: String = adapter.toJson(body.copy(
            sn = getNodeSn(body.sn),
            mac = getNodeMac(body.sn, body.mac)
        ))
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/node/location_set")
        client.publishMsg(topic, listener, json)
    }

    fun doFreeScan(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        // This suppresses errors and uses a named timeout of 15000 for the node scan.
        // getNodeAddStatus then polls progress without error display.
        client.publishMsg(publishTopic("/node/scan"), listener,isShowError = false,  timeout = 15000)
    }

    fun getNodeAddStatus(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/node/add_status_get"), listener,isShowError = false)
    }

    /**
     * The deletion target is resolved like doRebootNode. sn falls back to the caller's value, and
     * mac may end up null.
     */
    fun doNodeDel(body: SnBody, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SnBody> = moshi.adapter(SnBody::class.java)
        val json: String = adapter.toJson(body.copy(
            sn = getNodeSn(body.sn) ?: body.sn,
            mac = getNodeMac(body.sn, body.mac)
        ))
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/node/del")
        client.publishMsg(topic, listener, json)
    }

    /**
     * Adding a node sends the SnBody exactly as given, with no getNodeSn or getNodeMac rewriting,
     * unlike deletion.
     */
    fun doNodeAdd(body: SnBody, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SnBody> = moshi.adapter(SnBody::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/node/add")
        client.publishMsg(topic, listener, json)
    }

    /**
     * Both the node list and the topology query suppress errors. These topics are the ones
     * getNodeSn and getNodeMac test with Utils.judgeSupportFunction.
     */
    fun getNodeList(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/node/list/get"), listener,isShowError = false)
    }

    fun getNetTopology(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/net/Topology/get"), listener,isShowError = false)
    }

    fun getSysAdvance(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/sys/advance/get")
        client.publishMsg(topic, listener, isShowError = false)
    }

    fun getPortList(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/sys/port_info/get")
        client.publishMsg(topic, listener)
    }

    /**
     * This sends the care setting for a device. The rate limit, offline removal and blacklist
     * setters below follow the same serialize-then-publish steps on their own /dev topics.
     */
    fun setCareAbout(body: CareSet, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<CareSet> = moshi.adapter(CareSet::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/dev/care/set")
        client.publishMsg(topic, listener, json)
    }

    fun setRateLimit(body: RateLimit, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<RateLimit> = moshi.adapter(RateLimit::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/dev/rate_limit/set")
        client.publishMsg(topic, listener, json)
    }

    fun doOfflineDelete(body: OfflineRemove, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<OfflineRemove> = moshi.adapter(OfflineRemove::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/dev/offline/del")
        client.publishMsg(topic, listener, json)
    }

    /**
     * Deletion and addition share the BlackDevice bean and differ only in topic. getBlackList
     * reads the result with errors suppressed.
     */
    fun doBlackDelete(body: BlackDevice, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<BlackDevice> = moshi.adapter(BlackDevice::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/dev/blacklist/del")
        client.publishMsg(topic, listener, json)
    }

    fun doBlackAdd(body: BlackDevice, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<BlackDevice> = moshi.adapter(BlackDevice::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/dev/blacklist/add")
        client.publishMsg(topic, listener, json)
    }

    fun getBlackList(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/dev/blacklist/get"), listener, isShowError = false)
    }

    /**
     * This renames a terminal (connected device) as opposed to a node. Node names go through
     * setNodeAlias.
     */
    fun setTerminalNick(body: TerminalNickBody, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<TerminalNickBody> = moshi.adapter(TerminalNickBody::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/dev/nickname/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * The host list comes in two variants, one on the plain info topic and one on the info_no_rate
     * topic. Both forward isShowError with default true.
     */
    fun getHostList(listener: IMqttMsgListener, isShowError:Boolean = true) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/dev/info/get"), listener, isShowError = isShowError)
    }

    fun getNoRateHostList(listener: IMqttMsgListener, isShowError:Boolean = true) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/dev/info_no_rate/get"), listener, isShowError = isShowError)
    }

    fun getRubNetConfig(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/dev/rub_net/get"), listener)
    }

    fun setRubNetConfig(body: RubNetConfig, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<RubNetConfig> = moshi.adapter(RubNetConfig::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/dev/rub_net/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * The current id is logged before the lookup, which shows whether getSysBasic has set it yet
     * when the home page request is dropped.
     */
    fun getRouterMain(listener: IMqttMsgListener, isShowError:Boolean = true) {
        XLog.d("getRouterMain mDeviceId $mDeviceId")
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/sys/home_page/get"), listener, isShowError = isShowError)
    }

    /**
     * The login bean is serialized and published like any setter. This manager stores nothing
     * about the login result, which arrives only through the listener.
     */
    fun doAdminLogin(body: AdminLogin, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<AdminLogin> = moshi.adapter(AdminLogin::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/login/info/post")
        client.publishMsg(topic, listener, json)
    }


    fun setAdminPasswd(body: AdminPasswd, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<AdminPasswd> = moshi.adapter(AdminPasswd::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/login/pwd/set")
        client.publishMsg(topic, listener, json)
    }

    fun setSysTimeZone(body: SysTimeZone, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SysTimeZone> = moshi.adapter(SysTimeZone::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/sys/time_zone/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * The Wi-Fi basic settings are sent as one bean. getWiFiBasic, unlike most getters, defaults
     * isShowError to false.
     */
    fun setWiFiBasic(body: WiFiConfig, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<WiFiConfig> = moshi.adapter(WiFiConfig::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/wifi/basic/set")
        client.publishMsg(topic, listener, json)
    }

    fun getWiFiBasic(listener: IMqttMsgListener, isShowError:Boolean = false) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/wifi/basic/get"), listener, isShowError = isShowError)
    }

    /**
     * The method mutates the caller's WanBasicCfg in place before serializing, so blanked DNS
     * fields stay blank in the caller's object afterwards.
     */
    fun setWanBasic(body: WanBasicCfg, listener: IMqttMsgListener) {
        // Product type 4 expects empty DNS instead of 0.0.0.0
        if (Utils.getCurrentManageDevice()?.productType == 4) {
            if (body.wanBasicCfg.wanDns1.equals("0.0.0.0", false)) {
                body.wanBasicCfg.wanDns1 = ""
            }
            if (body.wanBasicCfg.wanDns2.equals("0.0.0.0", false)) {
                body.wanBasicCfg.wanDns2 = ""
            }
        }

        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<WanBasicCfg> = moshi.adapter(WanBasicCfg::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/wan/basic/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * The timeout defaults to 10000 and is forwarded with isShowError. A missing client produces
     * onMessageFailed(5000) instead of silence.
     */
    fun getWanBasic(listener: IMqttMsgListener, isShowError: Boolean = true, timeout: Long = 10000) {
        val client = MqttController.get().getClient(mDeviceId)
        if (client == null) {
            listener.onMessageFailed(5000)
            return
        }
        client.publishMsg(publishTopic("/wan/basic/get"), listener, isShowError = isShowError, timeout = timeout)
    }

    /**
     * WAN status uses the plain Elvis return, so unlike getWanBasic it stays silent when there is
     * no client.
     */
    fun getWanStatus(listener: IMqttMsgListener, isShowError: Boolean = true) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/wan/status/get"), listener, isShowError = isShowError)
    }

    /**
     * Like getWanBasic, the line-up query reports a missing client through onMessageFailed(5000).
     */
    fun getWanLine(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId)
        if (client == null) {
            listener.onMessageFailed(5000)
            return
        }
        client.publishMsg(publishTopic("/wan/lineup/get"), listener)
    }

    /**
     * The WAN type detection takes an overridable timeout (default 10000) and reports a missing
     * client through onMessageFailed(5000).
     */
    fun getWanType(listener: IMqttMsgListener, timeout: Long = 10000) {
        val client = MqttController.get().getClient(mDeviceId)
        if (client == null) {
            listener.onMessageFailed(5000)
            return
        }
        client.publishMsg(publishTopic("/wan/detect_type/get"), listener, timeout = timeout)
    }

    fun getSysBasic(listener: IMqttMsgListener) {
        // The stored id is overwritten on every call, not only when blank. Calling this first is
        // what points all later requests in the class at the current client.
        mDeviceId = Utils.getClientId()
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/sys/basic/get"), listener, isShowError = false)
    }

    fun getAdminPasswd(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/login/pwd/get"), listener)
    }

    /**
     * The get and set pair for the smart-manage wifiFeature topic carries a WifiFeatureCfgBean.
     */
    fun getTwtCfg(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/smart_manage/wifiFeature/get"), listener)
    }

    fun setTwtCfg(body: WifiFeatureCfgBean, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<WifiFeatureCfgBean> = moshi.adapter(WifiFeatureCfgBean::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/smart_manage/wifiFeature/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * The Wi-Fi power configuration is read here and written as a WifiPowerList by
     * setWifiPowerConfig.
     */
    fun getWifiPowerConfig(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/smart_manage/wifiPower/get"), listener)
    }

    fun setWifiPowerConfig(body: WifiPowerList, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<WifiPowerList> = moshi.adapter(WifiPowerList::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/smart_manage/wifiPower/set")
        client.publishMsg(topic, listener, json)
    }

    fun getWanLanAdaptiveConfig(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/wan/wanLanAdaptive/get"), listener)
    }

    fun setWanLanAdaptiveConfig(body: WanLanAdaptive, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<WanLanAdaptive> = moshi.adapter(WanLanAdaptive::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/wan/wanLanAdaptive/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * isNeed is forwarded as isShowError, so it controls the same publishMsg option as in the
     * other getters.
     */
    fun getBlackWhiteListConfig(listener: IMqttMsgListener,isNeed: Boolean = true) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/dev/blackWhiteList/get"), listener, isShowError = isNeed)
    }

    fun setBlackWhiteListConfig(body: BlackWhiteMode, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<BlackWhiteMode> = moshi.adapter(BlackWhiteMode::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/dev/blackWhiteList/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * This adds a white-list device. The list is read back with getWhiteList, and the black/white
     * mode itself is chosen through setBlackWhiteListConfig.
     */
    fun doWhiteAdd(body: WhiteDevice, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<WhiteDevice> = moshi.adapter(WhiteDevice::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/dev/whitelist/add")
        client.publishMsg(topic, listener, json)
    }

    fun getWhiteList(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/dev/whitelist/get"), listener)
    }

    fun getStaticIPList(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/lan/static_ip/get"), listener)
    }

    /**
     * The relay configuration forwards isShowError. setDevRelay writes a RepeatModeConfig to the
     * matching relay set topic.
     */
    fun getDevRelay(listener: IMqttMsgListener, isShowError:Boolean = true) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/wifi/relay/get"), listener, isShowError = isShowError)
    }

    fun setDevRelay(body: RepeatModeConfig, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<RepeatModeConfig> = moshi.adapter(RepeatModeConfig::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/wifi/relay/set")
        client.publishMsg(topic, listener, json)
    }


    fun getSimStatus(listener: IMqttMsgListener, isShowError:Boolean = true) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/cpe/sim/status/get"), listener, isShowError = isShowError)
    }

    /**
     * The SIM status is serialized with Moshi like the other CPE setters. Only setSimInter uses
     * Gson.
     */
    fun setSimStatus(body: SimStatusSet, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SimStatusSet> = moshi.adapter(SimStatusSet::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/cpe/sim/status/set")
        client.publishMsg(topic, listener, json)
    }

    fun getSimInter(listener: IMqttMsgListener, isShowError:Boolean = true) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/cpe/sim/inter/get"), listener, isShowError = isShowError)
    }

    fun setSimInter(body: SimInterInfo, listener: IMqttMsgListener) {
        // Gson is used here with FiledExcludeStrategy as its exclusion strategy, so fields that
        // strategy rejects are left out of the JSON. The Moshi annotations and adapters used
        // elsewhere do not apply to this body.
        val json = GsonBuilder().setExclusionStrategies(FiledExcludeStrategy()).create().toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?:return
        val topic = publishTopic("/cpe/sim/inter/set")
        client.publishMsg(topic, listener, json)
    }


    fun getCpeFailover(listener: IMqttMsgListener, isShowError: Boolean = true) {
        val client = MqttController.get().getClient(mDeviceId) ?:return
        client.publishMsg(publishTopic("/cpe/failover/get"), listener, isShowError = isShowError)
    }

    /**
     * The failover setting is serialized unchanged. getCpeFailover reads it with isShowError
     * forwarded.
     */
    fun setCpeFailover(body: CpeFailover, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<CpeFailover> = moshi.adapter(CpeFailover::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?:return
        val topic = publishTopic("/cpe/failover/set")
        client.publishMsg(topic, listener, json)
    }


    fun getFlowLimit(listener: IMqttMsgListener, isShowError: Boolean = true) {
        val client = MqttController.get().getClient(mDeviceId) ?:return
        client.publishMsg(publishTopic("/cpe/flowlimit/get"), listener, isShowError = isShowError)
    }

    fun setFlowLimit(body: CpeFlowLimit, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<CpeFlowLimit> = moshi.adapter(CpeFlowLimit::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?:return
        val topic = publishTopic("/cpe/flowlimit/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * This publishes a CpeFlowLimitSMS body on its own send_sms topic, separate from the
     * flow-limit settings topic.
     */
    fun sendFlowLimitSms(body: CpeFlowLimitSMS, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<CpeFlowLimitSMS> = moshi.adapter(CpeFlowLimitSMS::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?:return
        val topic = publishTopic("/cpe/flowlimit/send_sms")
        client.publishMsg(topic, listener, json)
    }


    /**
     * Despite the get name, this serializes a CpeSimBandReq and publishes it on the band topic
     * that ends in /set, the same topic as setSimBand. Only the body type differs.
     */
    fun getSimBand(body: CpeSimBandReq, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<CpeSimBandReq> = moshi.adapter(CpeSimBandReq::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?:return
        val topic = publishTopic("/cpe/sim/band/set")
        client.publishMsg(topic, listener, json)
    }


    fun setSimBand(body: CpeSimBandRes, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<CpeSimBandRes> = moshi.adapter(CpeSimBandRes::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?:return
        val topic = publishTopic("/cpe/sim/band/set")
        client.publishMsg(topic, listener, json)
    }

    fun getCpeWan(listener: IMqttMsgListener, isShowError:Boolean = true) {
        val client = MqttController.get().getClient(mDeviceId) ?:return
        val topic = publishTopic("/cpe/wan/get")
        client.publishMsg(topic, listener, isShowError = isShowError)
    }

    fun getDeviceBindInfo(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/dev/deviceBindInfo/get")
        // The literal "{}" is passed as the body, so this getter sends an empty JSON object where
        // the other getters pass no body.
        client.publishMsg(topic, listener, "{}")
    }

    fun setDeviceBindInfo(body: WirelessAccessBindDataSet, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<WirelessAccessBindDataSet> = moshi.adapter(WirelessAccessBindDataSet::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/dev/deviceBindInfo/set")
        client.publishMsg(topic, listener, json)
    }

    fun getMeshControllerDetect(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/mesh/controller_detect/get"), listener)
    }

    /**
     * This sets the mesh agent mode with a ModeBean. The agent status and tip use a separate pair
     * of topics below.
     */
    fun setMeshAgentMode(body: ModeBean, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<ModeBean> = moshi.adapter(ModeBean::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/mesh/agent_mode/set")
        client.publishMsg(topic, listener, json)
    }

    fun getMeshAgentStatus(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/mesh/agent_mode_status/get"), listener)
    }

    /**
     * The name says status, but this publishes a MeshModeSetBean on the agent_mode_tip topic, not
     * on the agent_mode_status topic read by getMeshAgentStatus.
     */
    fun setMeshAgentStatus(body: MeshModeSetBean, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<MeshModeSetBean> = moshi.adapter(MeshModeSetBean::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/mesh/agent_mode_tip/set")
        client.publishMsg(topic, listener, json)
    }

    fun getAutoUpgradeConf(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/sys/auto_upgrade/get"), listener)
    }

    /**
     * The auto-upgrade configuration is serialized as given. getAutoUpgradeConf reads it back.
     */
    fun setAutoUpgradeConf(body: AutoUpgrade, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<AutoUpgrade> = moshi.adapter(AutoUpgrade::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/sys/auto_upgrade/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * Like getWiFiBasic, the IoT Wi-Fi getter defaults isShowError to false.
     */
    fun getIotWiFiBasic(listener: IMqttMsgListener, isShowError:Boolean = false) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/wifi/iot/get"), listener, isShowError = isShowError)
    }

    fun setIotWiFiBasic(body: IotWiFiInfo, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<IotWiFiInfo> = moshi.adapter(IotWiFiInfo::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/wifi/iot/set")
        client.publishMsg(topic, listener, json)
    }

    fun getVpnClientList(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/vpn/vpnClientList/get"), listener)
    }

    fun setVpnClientEn(body: VPNClientEn, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<VPNClientEn> = moshi.adapter(VPNClientEn::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/vpn/vpnClientList/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * This publishes a single VPNClientItem on the same topic as setVpnClientEn. The device
     * receives either an enable-flag bean or a client entry there, and only the JSON shape
     * differs.
     */
    fun setVpnClient(body: VPNClientItem, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<VPNClientItem> = moshi.adapter(VPNClientItem::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/vpn/vpnClientList/set")
        client.publishMsg(topic, listener, json)
    }

    fun getVpnWireGuardSecretKey(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/vpn/vpnWireguardSecretKey/get"), listener)
    }

    /**
     * This sends a WireGuardSecretKey body on the secret-key set topic. getVpnWireGuardSecretKey
     * reads the key from the matching get topic.
     */
    fun refreshVpnWireGuardSecretKey(body: WireGuardSecretKey, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<WireGuardSecretKey> = moshi.adapter(WireGuardSecretKey::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId)?:return
        val topic = publishTopic("/vpn/vpnWireguardSecretKey/set")
        client.publishMsg(topic, listener, json)
    }

    /**
     * The VPN file bean is serialized with Moshi in a single JSON string, as with every other
     * body.
     */
    fun uploadVpnFile(body: VpnFileUpload, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<VpnFileUpload> = moshi.adapter(VpnFileUpload::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId)?:return
        val topic = publishTopic("/vpn/file/upload")
        client.publishMsg(topic, listener, json)
    }

    fun getPisoAdaptiveConfig(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/piso_wifi/get"), listener)
    }

    fun getUuAccelerConfig(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/uu_acc/get"), listener, isShowError = false)
    }

    /**
     * This passes false and 15000 as trailing arguments, as the game-port and node-baby setters
     * do.
     */
    fun setUuAccelerConfig(body: UuAccelerConfig, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<UuAccelerConfig> = moshi.adapter(UuAccelerConfig::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/uu_acc/set")
        client.publishMsg(topic, listener, json, false, 15000)
    }

    fun getGamePortConfig(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/game_port/cfg/get"), listener, isShowError = false)
    }

    /**
     * The game-port setter sends its GamePortCfg with the same trailing false and 15000 values as
     * setUuAccelerConfig.
     */
    fun setGamePortConfig(body: GamePortCfg, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<GamePortCfg> = moshi.adapter(GamePortCfg::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/game_port/cfg/set")
        client.publishMsg(topic, listener, json, false, 15000)
    }

    fun getGamePortInfo(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/game_port/info/get"), listener, isShowError = false)
    }

    fun getNodeBabyConfig(listener: IMqttMsgListener) {
        val client = MqttController.get().getClient(mDeviceId) ?: return
        client.publishMsg(publishTopic("/node_baby/get"), listener, isShowError = false)
    }

    /**
     * The node-baby setter uses the same trailing false and 15000 values, and its getter
     * suppresses errors.
     */
    fun setNodeBabyConfig(body: NodeBabySetConfig, listener: IMqttMsgListener) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<NodeBabySetConfig> = moshi.adapter(NodeBabySetConfig::class.java)
        val json: String = adapter.toJson(body)
        val client = MqttController.get().getClient(mDeviceId) ?: return
        val topic = publishTopic("/node_baby/set")
        client.publishMsg(topic, listener, json, false, 15000)
    }

    /**
     * This resolves the MAC to send for a node request, using the caller's original sn. Without
     * topology support it returns null, dropping any caller MAC. A non-blank caller MAC is kept
     * when sn is blank or the topology knows that MAC. A blank sn then falls back to the router's
     * own MAC, and otherwise the MAC is looked up by sn in the topology. Example: sn "A" with a
     * caller MAC absent from the topology returns the topology MAC stored for "A", or null if none
     * is stored.
     */
    private fun getNodeMac(sn: String?, callerMac: String?): String? {
        if (!Utils.judgeSupportFunction("/net/Topology/get")) return null
        // A caller MAC wins only if it is non-blank and either no sn is given or the topology
        // contains it. A non-blank MAC paired with a non-blank sn that the topology does not
        // contain falls through to the lookup by sn.
        if (!callerMac.isNullOrBlank() && (sn.isNullOrBlank() || Utils.containsNetTopologyMac(callerMac)))
            return callerMac
        // This is reached only when the caller MAC is blank and sn is blank. It returns the
        // router's own MAC, or null when Utils.getRouterBasic() has none.
        if (sn.isNullOrBlank()) return getDeviceMac()
        val mac = Utils.getNetTopologyNodeMac(sn)
        // A blank topology result is normalised to null, so callers never receive an empty-string
        // MAC from this branch.
        return if (mac.isNullOrBlank()) null else mac
    }

    /**
     * This resolves the serial for a node request. Without topology support the caller's sn is
     * returned untouched. A blank sn becomes the router's own sn, which may be null. An sn that
     * the topology does not list is replaced by the router sn, but only when node-list support is
     * absent and the topology has nodes. In every other case the caller's sn is kept.
     */
    private fun getNodeSn(sn: String?): String? {
        if (!Utils.judgeSupportFunction("/net/Topology/get")) return sn
        if (sn.isNullOrBlank()) return getDeviceSn()
        // Example: no /node/list/get support, a non-empty topology and sn "X" missing from it
        // returns the router sn, or "X" when the router sn is null. With node-list support
        // present, "X" is returned unchanged.
        if (!Utils.judgeSupportFunction("/node/list/get") && Utils.hasNetTopologyNodes() &&
            !Utils.containsNetTopologySn(sn)
        ) {
            return getDeviceSn() ?: sn
        }
        return sn
    }

    /**
     * This returns the router's own MAC from the cached basic info, or null when that info is not
     * available.
     */
    private fun getDeviceMac(): String? {
        return Utils.getRouterBasic()?.mac
    }

    /**
     * This returns the router's own sn from the same cached basic info, or null when it is
     * missing. Callers handle that null differently: some fall back with ?: and some send it as
     * is.
     */
    private fun getDeviceSn(): String? {
        return Utils.getRouterBasic()?.sn
    }

    /**
     * The companion holds the process-wide instance, so mDeviceId set through one caller is seen
     * by all of them.
     */
    companion object {
        private var mMqttManager: MqttRequestManager? = null

        @Synchronized
        fun get(): MqttRequestManager {
            // The instance is created lazily on the first call and stored. It is never cleared
            // here, so the stored device id persists for the life of the process.
            return mMqttManager ?: MqttRequestManager().also { mMqttManager = it }
        }
    }
}
