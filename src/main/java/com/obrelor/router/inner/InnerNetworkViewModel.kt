/*
 * Backs the LAN settings screen by fetching and saving the router's DHCP configuration, reading
 * its IP conflict list and, where the device supports it, its static IP list, all over MQTT. Each
 * request passes an anonymous IMqttMsgListener to MqttRequestManager, and that listener converts
 * resp_data into a bean and posts it to one of the private SingleLiveEvent fields, which are
 * exposed read-only as LiveData. Results are sent with postValue because they arrive in listener
 * callbacks. Construction starts the DHCP fetch and, if supported, the static list fetch, so
 * observers only need to subscribe.
 */
package com.obrelor.router.inner

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.ConflictInfo
import com.obrelor.base.bean.router.mqtt.DhcpConfig
import com.obrelor.base.bean.router.mqtt.IPConflict
import com.obrelor.base.bean.router.mqtt.StaticIPList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class InnerNetworkViewModel : BaseViewModel() {

    /**
     * Receives null both when the fetch fails and when the response has no resp_data, so observers
     * must null-check before reading fields.
     */
    private val _dhcpConfig = SingleLiveEvent<DhcpConfig>()
    val mDhcpConfig: LiveData<DhcpConfig> = _dhcpConfig

    var dhcpSetErrorCode = 0
        private set
    /**
     * Carries the device's err_code when a response arrives, or the transport errCode when the
     * request fails, so observers read a single Int for both outcomes.
     */
    private val _dhcpSet = SingleLiveEvent<Int>()
    val mDhcpSet: LiveData<Int> = _dhcpSet

    private val _conflictCfg = SingleLiveEvent<List<ConflictInfo>>()
    val mConflictCfg: LiveData<List<ConflictInfo>> = _conflictCfg

    private val _staticIpConfig = SingleLiveEvent<StaticIPList>()
    val mStaticIpConfig: LiveData<StaticIPList> = _staticIpConfig

    /**
     * The DHCP fetch is always sent, but the static IP fetch is sent only when the device reports
     * support for "/lan/static_ip/get".
     */
    init {
        getInnerDhcp()
        if (Utils.judgeSupportFunction("/lan/static_ip/get")) {
            getStaticIPList()
        }
    }

    private fun getInnerDhcp() {
        MqttRequestManager.get().getDhcpConfig(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val data = baseMsg.resp_data?.convert(DhcpConfig::class.java)
                _dhcpConfig.postValue(data)
            }

            override fun onMessageFailed(errCode: Int) {
                _dhcpConfig.postValue(null)
            }
        })
    }

    fun setInnerDhcp(body: DhcpConfig) {
        MqttRequestManager.get().setDhcpConfig(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _dhcpSet.postValue(baseMsg.err_code)
            }

            override fun onMessageFailed(errCode: Int) {
                _dhcpSet.postValue(errCode)
            }
        })
    }

    /**
     * Always posts a non-null list: the reported conflicts, or an empty list when the feature is
     * unsupported, the request fails or resp_data is missing. Observers can therefore treat an
     * empty list as no conflicts.
     */
    fun getIPConflict() {
        if (Utils.judgeSupportFunction("/sys/ip_conflict/get")) {
            MqttRequestManager.get().getIpConflict(object : IMqttMsgListener{
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val conflict = baseMsg.resp_data?.convert(IPConflict::class.java)
                    _conflictCfg.postValue(conflict?.ip_conflict_list ?: ArrayList())
                }

                override fun onMessageFailed(errCode: Int) {
                    _conflictCfg.postValue(ArrayList())
                }
            })
        } else {
            _conflictCfg.postValue(ArrayList())
        }
    }

    private fun getStaticIPList() {
        MqttRequestManager.get().getStaticIPList(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val list = baseMsg.resp_data?.convert(StaticIPList::class.java) as StaticIPList
                _staticIpConfig.postValue(list)
            }

            override fun onMessageFailed(errCode: Int) {

            }
        })
    }
}
