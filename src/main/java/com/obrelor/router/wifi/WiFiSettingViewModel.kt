/*
 * Loads a router's wireless settings over MQTT and publishes each answer through its own LiveData
 * for a settings screen. The init block decides which requests to send from the device's
 * supported-function paths and product type, then starts viewModelScope.timeFlow(1000), which
 * calls getMeshModeStatus. Each callback converts resp_data into a bean and hands it to its
 * LiveData with postValue, which is safe from a background thread. The WiFi config alone is parsed
 * from the raw string with a customised Gson. setWiFiConfig sends a write and reports its outcome
 * through mWiFiResult.
 */
package com.obrelor.router.wifi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.MeshModeStatusBean
import com.obrelor.base.bean.router.mqtt.ExpanderStatus
import com.obrelor.base.bean.router.mqtt.GuestConfig
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.IotWiFiInfo
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WiFiGuest
import com.obrelor.base.bean.router.mqtt.WiFiInfo
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindData
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.BaseMessageT
import com.obrelor.base.mqtt.IMqttAllMsgListener
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class WiFiSettingViewModel : BaseViewModel() {

    // Replaces an empty-string "bandwidth" with 0 before parsing WiFiInfo
    private val wifiInfoGson: Gson = GsonBuilder().registerTypeAdapter(WiFiInfo::class.java, JsonDeserializer<WiFiInfo?> { json, typeOfT, context ->
        val wifiInfoJsonObj = json.asJsonObject.deepCopy()
        wifiInfoJsonObj.get("bandwidth")?.let {
            // Only an exact empty string is replaced. For example, "bandwidth":"" becomes 0, while
            // "bandwidth":"40" or a numeric value is left to normal parsing.
            if (it.isJsonPrimitive && it.asJsonPrimitive.isString && it.asString == "") {
                wifiInfoJsonObj.add("bandwidth", JsonPrimitive(0))
            }
        }
        // A plain Gson does the real parse. Calling context.deserialize for WiFiInfo would reach
        // this adapter again and recurse.
        Gson().fromJson(wifiInfoJsonObj, WiFiInfo::class.java)
    }).create()

    private val _wifiConfig = SingleLiveEvent<WiFiConfig>()
    val mWiFiConfig: LiveData<WiFiConfig> = _wifiConfig

    private val _wifiResult = SingleLiveEvent<Boolean>()
    val mWiFiResult: LiveData<Boolean> = _wifiResult

    /**
     * Unlike the other outputs, this is a MutableLiveData. A failed request posts an empty list
     * rather than leaving it unset.
     */
    private val _bindList = MutableLiveData<List<WirelessAccessBindData>?>()
    val mBindList: LiveData<List<WirelessAccessBindData>?> = _bindList

    private val _guestCfg = SingleLiveEvent<GuestConfig>()
    val mGuestCfg: LiveData<GuestConfig> = _guestCfg

    private val _iotWifiConfig = SingleLiveEvent<IotWiFiInfo>()
    val mIotWiFiConfig: LiveData<IotWiFiInfo> = _iotWifiConfig

    private val _iptvConfig = SingleLiveEvent<IPTVConfig?>()
    val mIPTVConfig: LiveData<IPTVConfig?> = _iptvConfig

    private val _expanderStatus = SingleLiveEvent<ExpanderStatus>()
    val mExpanderInfo: LiveData<ExpanderStatus> = _expanderStatus

    private val _meshModeStatus = SingleLiveEvent<MeshModeStatusBean>()
    val mMeshModeStatus: LiveData<MeshModeStatusBean> = _meshModeStatus

    init {
        // When the bind-info path is supported, bind info is fetched instead of the basic WiFi
        // config. Either way the loading dialog is shown first.
        if (Utils.judgeSupportFunction("/dev/deviceBindInfo/get")){
            showLoadDialog()
            getDeviceBindInfo()
        }else{
            showLoadDialog()
            getWiFiConfig()
        }
        if (Utils.judgeSupportFunction("/wifi/guest/get")){
            getGuestWiFi()
        }
        if (Utils.judgeSupportFunction("/wifi/iot/get")){
            getIotWiFiConfig()
        }
        // A null current device also passes this check, since null is not equal to 4, so IPTV is
        // requested in that case too.
        if (Utils.getCurrentManageDevice()?.productType != 4){
            getIPTVConfig()
        }

        if (Utils.judgeSupportFunction("/ap/status/get")) {
            getExpanderStatus()
        }

        // Mesh status requests are sent from getMeshModeStatus whenever timeFlow invokes it, not
        // once.
        viewModelScope.timeFlow(1000){
            getMeshModeStatus()
        }
    }

    fun getWiFiConfig() {
        MqttRequestManager.get().getWiFiBasic(object : IMqttAllMsgListener {

            override fun onMessageReceived(baseMsgStr: String) {
                hideLoadDialog()
                // Posting null tells the observer the request finished without data, the same
                // signal as a failure.
                if (baseMsgStr.isBlank()) {
                    _wifiConfig.postValue(null)
                    return
                }
                // The TypeToken keeps the generic argument, so resp_data is built as a WiFiConfig.
                // Any WiFiInfo inside it passes through the bandwidth adapter above.
                val bt = object : TypeToken<BaseMessageT<WiFiConfig>>() {}.type
                val baseMsg: BaseMessageT<WiFiConfig>? = wifiInfoGson.fromJson(baseMsgStr, bt)
                _wifiConfig.postValue(baseMsg?.resp_data)
            }

            // The BaseMessage overloads do nothing here. Only the raw-string result and the
            // error-code failure are used.
            override fun onMessageReceived(baseMsg: BaseMessage) {}
            override fun onMessageFailed(errCode: Int) {
                _wifiConfig.postValue(null)
                hideLoadDialog()
            }

            override fun onMessageFailed(baseMsg: BaseMessage) {}
        })
    }

    /**
     * Any received message counts as success and posts true. Only onMessageFailed posts false.
     * Both paths hide the dialog shown here.
     */
    fun setWiFiConfig(config: WiFiConfig) {
        showLoadDialog()
        MqttRequestManager.get().setWiFiBasic(config, object : IMqttMsgListener {

            override fun onMessageFailed(errCode: Int) {
                _wifiResult.postValue(false)
                hideLoadDialog()
            }

            override fun onMessageReceived(baseMsg: BaseMessage) {
                _wifiResult.postValue(true)
                hideLoadDialog()
            }
        })
    }

    private fun getDeviceBindInfo(){
        MqttRequestManager.get().getDeviceBindInfo(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val bindInfo = baseMsg.resp_data?.convert(WirelessAccessBindList::class.java)
                _bindList.postValue(bindInfo!!.bindList)
            }

            override fun onMessageFailed(errCode: Int) {
                // Posting an empty list on failure lets the observer handle failure as "no
                // bindings".
                _bindList.postValue(ArrayList())
            }

        })
    }

    private fun getExpanderStatus() {
        MqttRequestManager.get().getExpanderStatus(object : IMqttMsgListener {
            // Failures are ignored, so mExpanderInfo gets no value when the request fails.
            override fun onMessageFailed(errCode: Int) {}
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val expander = baseMsg.resp_data?.convert(ExpanderStatus::class.java)
                _expanderStatus.postValue(expander!!)
            }
        },false)
    }

    private fun getGuestWiFi() {
        MqttRequestManager.get().getWiFiGuest(object : IMqttMsgListener {

            override fun onMessageFailed(errCode: Int) {
            }

            override fun onMessageReceived(baseMsg: BaseMessage) {
                val wifiGuest = baseMsg.resp_data?.convert(WiFiGuest::class.java)
                // The response wraps the guest settings inside WiFiGuest. Only the inner wifiGuest
                // object is posted.
                val guestCfg = wifiGuest!!.wifiGuest
                _guestCfg.postValue(guestCfg)
            }

        })
    }

    private fun getIotWiFiConfig() {
        MqttRequestManager.get().getIotWiFiBasic(object : IMqttMsgListener {

            // As with the guest request, a failure posts nothing to mIotWiFiConfig.
            override fun onMessageFailed(errCode: Int) {
            }

            override fun onMessageReceived(baseMsg: BaseMessage) {
                val wifiGuest = baseMsg.resp_data?.convert(IotWiFiInfo::class.java)
                _iotWifiConfig.postValue(wifiGuest!!)
            }

        })
    }

    private fun getIPTVConfig() {
        MqttRequestManager.get().getIPTVConfig(object : IMqttMsgListener {
            override fun onMessageFailed(errCode: Int) {
                // Both a failure and a null resp_data reach observers as null, so mIPTVConfig must
                // handle null.
                _iptvConfig.postValue(null)
            }

            override fun onMessageReceived(baseMsg: BaseMessage) {
                val iptvConfig = baseMsg.resp_data?.convert(IPTVConfig::class.java)
                _iptvConfig.postValue(iptvConfig)
            }
        })
    }

    private fun getMeshModeStatus(){
        // Both conditions are checked again on every call. A change in work mode or supported
        // functions takes effect at the next tick without restarting the loop.
        if (Utils.isA33MeshWorkMode() && Utils.judgeSupportFunction("/mesh/agent_mode_status/get")) {
            MqttRequestManager.get().getMeshAgentStatus(object :IMqttMsgListener{
                override fun onMessageFailed(errCode: Int) {

                }

                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val meshStatus = baseMsg.resp_data?.convert(MeshModeStatusBean::class.java)
                    _meshModeStatus.postValue(meshStatus!!)
                }
            })
        }
    }
}
