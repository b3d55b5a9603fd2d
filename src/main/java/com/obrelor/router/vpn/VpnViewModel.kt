/*
 * Connects the VPN screens to the router over MQTT: each method sends one request through
 * MqttRequestManager and reports the reply through LiveData or a callback. Resuming fetches the
 * VPN client list, and every reply or failure from that fetch starts a timeFlow job that fetches
 * again, so the list keeps polling until pause or clear cancels the job in mConfigTask. isNeedLoop
 * turns that polling on or off. Reading the WireGuard key retries after empty or failed replies,
 * counting attempts in mGuardKeyGetCount.
 */
package com.obrelor.router.vpn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.DhcpConfig
import com.obrelor.base.bean.router.mqtt.VPNClient
import com.obrelor.base.bean.router.mqtt.VPNClientEn
import com.obrelor.base.bean.router.mqtt.VPNClientItem
import com.obrelor.base.bean.router.mqtt.VpnFileUpload
import com.obrelor.base.bean.router.mqtt.WanDetection
import com.obrelor.base.bean.router.mqtt.WireGuardSecretKey
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import kotlinx.coroutines.Job

class VpnViewModel : BaseViewModel() {

    // Number of retries of getVpnKey; after more than 3 an empty key is posted
    private var mGuardKeyGetCount = 0
    /**
     * Holds the only polling job from loopVpnConfig. It is replaced on every restart and cancelled
     * in onPause and onCleared.
     */
    private var mConfigTask: Job? = null
    /**
     * When false, loopVpnConfig returns at once, so each resume fetches the list a single time.
     * The flag is read when a reply arrives, not when it is set.
     */
    private var isNeedLoop = true

    override fun onResume() {
        super.onResume()
        getVpnClientList()
    }

    override fun onPause() {
        super.onPause()
        // Stops polling while paused. onResume starts it again through a new fetch.
        mConfigTask?.cancel()
    }

    fun setNeedLoop(isNeedLoop: Boolean) {
        this.isNeedLoop = isNeedLoop
    }

    private val _netType = MutableLiveData<String>()
    val netType: LiveData<String> = _netType

    fun getWanType() {
        MqttRequestManager.get().getWanType(object : IMqttMsgListener {
            override fun onMessageReceived(msg: BaseMessage) {
                val wanDetection =
                    convert<WanDetection>(msg.resp_data!!, WanDetection::class.java)
                // The !! throws if a reply has no resp_data. A failed request posts an empty
                // string, so observers get a value in both cases.
                _netType.postValue(wanDetection.wanDetection.detectionType)
            }

            override fun onMessageFailed(errCode: Int) {
                _netType.postValue("")
            }
        })
    }

    fun uploadVpnFileChunk(body: VpnFileUpload, onResult: (success: Boolean, code: Int) -> Unit) {
        MqttRequestManager.get().uploadVpnFile(body, object : IMqttMsgListener {
            override fun onMessageReceived(msg: BaseMessage) {
                val errCode = msg.err_code
                // Success means err_code is zero, and the code is passed along either way so the
                // caller can tell why a chunk failed.
                onResult(errCode == 0, errCode)
            }

            override fun onMessageFailed(errCode: Int) {
                onResult(false, errCode)
            }
        })
    }

    private val _vpnClient: SingleLiveEvent<VPNClient> = SingleLiveEvent()
    val mVpnClient: LiveData<VPNClient> = _vpnClient

    private fun getVpnClientList() {
        MqttRequestManager.get().getVpnClientList(object : IMqttMsgListener {
            override fun onMessageReceived(msg: BaseMessage) {
                val vpnClient =
                    convert<VPNClient>(msg.resp_data!!, VPNClient::class.java)
                _vpnClient.postValue(vpnClient)
                // Success and failure both restart polling, so errors never stop the loop.
                loopVpnConfig()
            }

            override fun onMessageFailed(errCode: Int) {
                loopVpnConfig()
            }

        })
    }

    private fun loopVpnConfig() {
        if (!isNeedLoop) return
        // Each reply calls this again, so the previous job is cancelled first to keep only one
        // poller running.
        mConfigTask?.cancel()
        mConfigTask = timeFlow(viewModelScope, 2000) {
            getVpnClientList()
        }
    }

    private val _setVpnClient = SingleLiveEvent<Boolean>()
    val setVpnClient: LiveData<Boolean> = _setVpnClient
    private val _wireguardKey: MutableLiveData<WireGuardSecretKey> = MutableLiveData()
    val mWireGuardKey: LiveData<WireGuardSecretKey> = _wireguardKey

    fun doRefreshVpnKey(isEdit: Boolean, privateKey: String? = null) {
        val param = WireGuardSecretKey(null, privateKey)
        MqttRequestManager.get().refreshVpnWireGuardSecretKey(param, object : IMqttMsgListener {
            override fun onMessageReceived(msg: BaseMessage) {
                // Without edit mode, the reply body is ignored and the key is read back through
                // getVpnKey. In edit mode, the returned public key is paired with the caller's
                // privateKey.
                if (!isEdit) {
                    getVpnKey()
                    return
                }
                val key = convert<WireGuardSecretKey>(
                    msg.resp_data!!, WireGuardSecretKey::class.java
                )
                _wireguardKey.postValue(WireGuardSecretKey(key.publicKey, privateKey))
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    fun getVpnKey() {
        MqttRequestManager.get().getVpnWireGuardSecretKey(object : IMqttMsgListener {
            override fun onMessageReceived(msg: BaseMessage) {
                val key = convert<WireGuardSecretKey>(
                    msg.resp_data!!,
                    WireGuardSecretKey::class.java
                )
                // Example: the counter starts at 0 and rises to 4 over four empty or failed
                // replies, each scheduling a retry. On the fifth empty reply 4 > 3 holds, so an
                // empty key is posted and the counter resets. That makes five requests in all.
                if (key.publicKey.isNullOrEmpty() || key.privateKey.isNullOrEmpty()) {
                    if (mGuardKeyGetCount > 3) {
                        mGuardKeyGetCount = 0
                        _wireguardKey.postValue(WireGuardSecretKey("", ""))
                        return
                    }
                    mGuardKeyGetCount++
                    timeFlow(viewModelScope, 1000) {
                        getVpnKey()
                    }
                } else {
                    // Resetting on success gives the next getVpnKey call the full number of
                    // retries.
                    mGuardKeyGetCount = 0
                    _wireguardKey.postValue(key)
                }

            }

            override fun onMessageFailed(errCode: Int) {
                // Failures share the counter with empty replies, so a mix of the two still ends
                // after the same number of attempts.
                if (mGuardKeyGetCount > 3) {
                    mGuardKeyGetCount = 0
                    _wireguardKey.postValue(WireGuardSecretKey("", ""))
                    return
                }
                mGuardKeyGetCount++
                timeFlow(viewModelScope, 1000) {
                    getVpnKey()
                }
            }
        })

    }

    fun setVpnClientEn(vpnClientEn: VPNClientEn) {
        MqttRequestManager.get().setVpnClientEn(vpnClientEn, object : IMqttMsgListener {
            override fun onMessageReceived(msg: BaseMessage) {
                // Any received reply posts true without checking err_code. Only onMessageFailed
                // posts false.
                _setVpnClient.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _setVpnClient.postValue(false)
            }

        })
    }

    private val _setVpnConfig = MutableLiveData<Boolean>()
    val setVpnConfig: LiveData<Boolean> = _setVpnConfig
    fun setVpnConfig(vpnItem: VPNClientItem) {
        MqttRequestManager.get().setVpnClient(vpnItem, object : IMqttMsgListener {
            override fun onMessageReceived(msg: BaseMessage) {
                _setVpnConfig.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                // Runs the listener's default failure handling before posting false.
                super.onMessageFailed(errCode)
                _setVpnConfig.postValue(false)
            }

        })
    }
    fun getLanInfo(onResult: (ip: String, mask: String) -> Unit) {
        MqttRequestManager.get().getDhcpConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // If resp_data is null, or the result is not a DhcpConfig, info becomes null and
                // empty strings are reported, the same as a failed request.
                val info =
                    baseMsg.resp_data?.let { convert<DhcpConfig>(it, DhcpConfig::class.java) } as? DhcpConfig
                onResult(info?.lan_ip ?: "", info?.lan_mask ?: "")
            }

            override fun onMessageFailed(errCode: Int) {
                onResult("", "")
            }
        })
    }
    override fun onCleared() {
        super.onCleared()
        // Stops polling when the ViewModel is destroyed, because its scope no longer has observers
        // to feed.
        mConfigTask?.cancel()
    }
}
