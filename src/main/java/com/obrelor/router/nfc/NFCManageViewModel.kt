/*
 * Builds the list of Wi-Fi networks offered for NFC sharing by chaining router queries over MQTT,
 * starting as soon as the view model is created. The basic Wi-Fi query hands its result, or null
 * on failure, to the guest query, which passes both to postWiFiList; that merges and de-duplicates
 * them and sets selectPos, then getIotWiFiConfig may append IoT networks before posting the list
 * to mWifiList. The loading dialog opened at the start is hidden on each path that ends in
 * getIotWiFiConfig. Observers read selectPos together with the posted list, since it is set before
 * the list is posted.
 */
package com.obrelor.router.nfc

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.GuestConfig
import com.obrelor.base.bean.router.mqtt.IotWiFiInfo
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WiFiGuest
import com.obrelor.base.bean.router.mqtt.WiFiItem
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class NFCManageViewModel : BaseViewModel() {
    private val _wifiList = SingleLiveEvent<List<WiFiItem>>()
    val mWifiList = _wifiList as LiveData<List<WiFiItem>>
    /**
     * Index into the posted list of the entry to preselect; postWiFiList sets it before the list
     * is posted.
     */
    var selectPos = 0

    init {
        getWiFiConfig()
    }

    private fun getWiFiConfig(){
        showLoadDialog()
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val mWiFiConfig = convert(baseMsg.resp_data!!,WiFiConfig::class.java)
                getGuestWiFi(mWiFiConfig)
            }

            override fun onMessageFailed(errCode: Int) {
                // A failed basic query still goes on, so the list can hold guest entries only.
                getGuestWiFi(null)
            }
        })
    }

    private fun getGuestWiFi(wiFiConfig: WiFiConfig?){
        MqttRequestManager.get().getWiFiGuest(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val wiFiGuest = convert(baseMsg.resp_data!!,WiFiGuest::class.java)
                postWiFiList(wiFiConfig, wiFiGuest.wifiGuest)
            }

            // If the guest query fails, the basic entries still go on, without guest entries.
            override fun onMessageFailed(errCode: Int) {
                postWiFiList(wiFiConfig, null)
            }

        })
    }

    /** The enabled basic entries, then the guest ones when given and on, each name once. */
    private fun postWiFiList(wiFiConfig: WiFiConfig?, mGuestBean: GuestConfig?) {
        val wifiList = mutableListOf<WiFiItem>()
        wiFiConfig?.apply {
            val basicWIFIs= wifi_basic.wifi_info
            for (i in basicWIFIs.indices) {
                // The lookup only sees entries already added, which are all enabled, so a disabled
                // earlier entry does not block a later enabled one with the same SSID.
                val wifiItem = wifiList.find { it.wifiName == basicWIFIs[i].ssid }
                if (wifiItem == null){
                    // A missing enable flag counts as enabled.
                    if (basicWIFIs[i].enable == null || basicWIFIs[i].enable == 1) {
                        wifiList.add(
                            WiFiItem(
                                basicWIFIs[i].ssid,
                                basicWIFIs[i].passwd,
                                basicWIFIs[i].type,
                                basicWIFIs[i].security
                            )
                        )
                    }
                }
            }
        }
        if (mGuestBean != null && mGuestBean.guestEn) {
            val ssid = mGuestBean.guestSSID
            val password = mGuestBean.guestPwd
            // Guest entries get type -1, so the type-1 search below never selects them.
            wifiList.add(WiFiItem(ssid, password, -1))
            if (mGuestBean.guestSSID_5g!=null){
                wifiList.add(WiFiItem(mGuestBean.guestSSID_5g!!, mGuestBean.guestPwd, -1))
            }
            if (mGuestBean.guestSSID_6g!=null){
                wifiList.add(WiFiItem(mGuestBean.guestSSID_6g!!, mGuestBean.guestPwd, -1))
            }
        }
        selectPos = 0 //默认选2.4g
        wiFiConfig?.apply {
            // Unless double_band is 1, the first type-1 entry is preselected, e.g. types [0, 1,
            // -1] give selectPos 1. With no type-1 entry or no basic config, selectPos stays 0.
            if ((wifi_basic.double_band==null||wifi_basic.double_band != 1)){ //wifi_double_band 为1默认选2.4g
                for (index in wifiList.indices) {
                    if (wifiList[index].type == 1) {
                        selectPos = index
                        break
                    }
                }
            }
        }
        //去重（使用LinkedHashset实现去重的同时保持顺序）
        val linkHashSet = LinkedHashSet<Any>()
        val newWifiList = mutableListOf<WiFiItem>()
        for (item in wifiList) {
            // add returns false for a name already seen, so the first entry of each name wins,
            // e.g. names [A, B, A] become [A, B].
            if (linkHashSet.add(item.wifiName)) {
                newWifiList.add(item)
            }
        }
        getIotWiFiConfig(newWifiList)
    }

    internal fun getIotWiFiConfig(wifiList: MutableList<WiFiItem>) {
        // Routers that do not report the IoT get function skip the query, and the list is posted
        // as it is.
        if (Utils.judgeSupportFunction("/wifi/iot/get")) {
            MqttRequestManager.get().getIotWiFiBasic(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    hideLoadDialog()
                    val mIOTInfo = convert(baseMsg.resp_data!!,IotWiFiInfo::class.java)
                    // When IoT is off or neither IoT band is on, the list is posted without IoT
                    // entries.
                    if (mIOTInfo.wifiIotEn == 0 || (mIOTInfo.wifiEn == 0 && mIOTInfo.wifiEn_5g == 0)) {
                        //Iot下无主机2.4g，5g wifi,不显示
                        _wifiList.postValue(wifiList)
                    } else {
                        // IoT entries are added after de-duplication, with type 0 for 2.4 GHz and
                        // 1 for 5 GHz, so their names are not checked against earlier entries.
                        if (mIOTInfo.wifiEn == 1)
                            wifiList.add(WiFiItem(mIOTInfo.wifiSSID, mIOTInfo.wifiPwd, 0))
                        if (mIOTInfo.wifiEn_5g == 1)
                            wifiList.add(WiFiItem(mIOTInfo.wifiSSID_5g, mIOTInfo.wifiPwd_5g, 1))
                        _wifiList.postValue(wifiList)
                    }
                }

                override fun onMessageFailed(errCode: Int) {
                    hideLoadDialog()
                    _wifiList.postValue(wifiList)
                }
            })
        } else {
            hideLoadDialog()
            _wifiList.postValue(wifiList)
        }
    }
}
