/*
 * Drives a VPN settings screen: start() fetches the VPN config with the 2351 request and, when
 * looping is allowed, each reply hands the next fetch to timeFlow(2000). pause() and
 * setVPNConfig() bump mPollGeneration and cancel vpnTask, so replies to older fetches are dropped.
 * setVPNConfig sends 2350 with one retry on code 4097 and then fetches again. WireGuard keys are
 * read with 2354, retrying up to three times at 1000 ms, and refreshed with 2353, with or without
 * a private key. Results reach the view through showVpnKey.
 */
package com.obrelor.old.router.Anew.EasyMesh.VPN

import com.obrelor.old.router.Anew.base.BaseModel
import com.obrelor.old.router.Anew.base.BasePresenter
import com.obrelor.router.network.net.data.ICompletionListener
import com.obrelor.router.network.net.data.protocal.BaseResult
import com.obrelor.router.network.net.data.protocal.body.Protocal2306Parser
import com.obrelor.router.network.net.data.protocal.body.Protocal2350Parser
import com.obrelor.router.network.net.data.protocal.body.Protocal2351Parser
import com.obrelor.router.network.net.data.protocal.body.Protocal2353Parser
import com.obrelor.router.network.net.data.protocal.body.Protocal2354Parser
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance
import com.obrelor.router.network.net.util.LogUtil
import com.obrelor.router.network.net.util.timeFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * With canLoop false, a fetch happens only after start() and after a successful set, and no
 * polling is scheduled.
 */
class VPNSettingPresenter(
    var mView: IVPNSetting?, private val canLoop: Boolean = true
) :
    BaseModel(), BasePresenter {
    /**
     * Holds the job from the most recent loopVPNConfig call; pause and setVPNConfig cancel it.
     */
    private var vpnTask: Job? = null
    /**
     * Starts true, so loopVPNConfig schedules nothing until start() clears it.
     */
    private var isStopRequest = true
    /**
     * Counts resends of the 2350 request; the limit is one resend per setVPNConfig call.
     */
    private var mSetVpnRetryCount = 0
    /**
     * Shared by the empty-key path and the failure path of getVpnKey, so mixed empty and failed
     * replies count toward the same limit of three.
     */
    private var mGuardKeyGetCount = 0
    // Bumped whenever polling is stopped, so responses of earlier requests are ignored.
    @Volatile
    private var mPollGeneration = 0

    override fun start() {
        // Must be cleared before the first fetch, or its reply would not schedule the next one.
        isStopRequest = false
        getVPNSetting()
    }

    override fun pause() {
        // Set before cancelling so that a response still in flight does not start polling again.
        isStopRequest = true
        mPollGeneration++
        vpnTask?.cancel()
    }

    private fun loopVPNConfig() {
        // Checked again on every reply, so a reply arriving after pause schedules nothing.
        if (!canLoop || isStopRequest) return
        
        // Each call makes a new scope whose Job is not tied to this class; cancelling vpnTask is
        // the only way it is stopped here.
        vpnTask = CoroutineScope(Dispatchers.IO + Job()).timeFlow(2000) {
            getVPNSetting()
        }
    }

    /**
     * 获取WireGuard密钥
     * 2354 协议
     */
    fun getVpnKey(){
        LogUtil.i("WireGuard2354", "开始获取WireGuard密钥(2354), 重试次数=$mGuardKeyGetCount")
        mRequestService.getKeyConfig(object : ICompletionListener{
            override fun onSuccess(result: BaseResult) {
                try {
                    // With the safe cast, a reply of another type yields null keys, which count as
                    // an empty result and are retried.
                    val parser = result as? Protocal2354Parser
                    val keyConfig = parser?.getKeyConfig()
                    val respCode = parser?.resp_code
                    val publicKey = keyConfig?.publicKey ?: ""
                    val privateKey = keyConfig?.privateKey ?: ""
                    LogUtil.i("WireGuard2354", "获取WireGuard密钥成功(2354): resp_code=$respCode, publicKey=$publicKey, privateKeyLen=${privateKey.length}")

                    // 空密钥重试策略：最多重试3次，每次间隔1秒
                    if (privateKey.isEmpty() || publicKey.isEmpty()) {
                        // Example: with the counter at 0, empty replies resend with counts 1, 2
                        // and 3; the fourth empty reply shows blank keys and resets to 0. That
                        // makes at most four requests.
                        if (mGuardKeyGetCount < 3) {
                            mGuardKeyGetCount++
                            LogUtil.w("WireGuard2354", "获取WireGuard密钥为空，1秒后重试(2354)，重试次数=$mGuardKeyGetCount")
                            // These retries run in their own scope and are not stopped by pause or
                            // by mPollGeneration.
                            CoroutineScope(Dispatchers.IO + Job()).timeFlow(1000) {
                                getVpnKey()
                            }
                            return
                        } else {
                            mGuardKeyGetCount = 0
                            LogUtil.e("WireGuard2354", "获取WireGuard密钥连续为空，停止重试(2354)")
                            // 显示默认空状态
                            mView?.showVpnKey(
                                Advance.VpnKeyConfig.newBuilder()
                                    .setPublicKey("")
                                    .setPrivateKey("")
                                    .build()
                            )
                            return
                        }
                    }
                    // Reset on a full key pair, so the next getVpnKey call again gets three
                    // retries.
                    mGuardKeyGetCount = 0
                    if (keyConfig != null) {
                        mView?.showVpnKey(keyConfig)
                    } else {
                        mView?.showVpnKey(
                            Advance.VpnKeyConfig.newBuilder()
                                .setPublicKey("")
                                .setPrivateKey("")
                                .build()
                        )
                    }
                } catch (e: Exception) {
                    // The exception is only logged: the view is not updated and the counter keeps
                    // its value.
                    LogUtil.e("WireGuard2354", "获取WireGuard密钥成功(2354)处理异常: $e")
                }
            }

            override fun onFailure(responseCode: Int) {
                LogUtil.e("WireGuard2354", "获取WireGuard密钥失败(2354): responseCode=$responseCode, 当前重试次数=$mGuardKeyGetCount")
                // Same cap and 1000 ms delay as the empty-key path.
                if (mGuardKeyGetCount < 3) {
                    mGuardKeyGetCount++
                    LogUtil.w("WireGuard2354", "获取失败，1秒后重试(2354)，重试次数=$mGuardKeyGetCount")
                    CoroutineScope(Dispatchers.IO + Job()).timeFlow(1000) {
                        getVpnKey()
                    }
                    return
                }
                mGuardKeyGetCount = 0
                LogUtil.e("WireGuard2354", "获取WireGuard密钥连续失败，停止重试(2354)")
                mView?.showVpnKey(
                    Advance.VpnKeyConfig.newBuilder()
                        .setPublicKey("")
                        .setPrivateKey("")
                        .build()
                )
            }
        })
    }

    /**
     * 刷新WireGuard密钥
     * 普通：不带私钥刷新(2353)后再get(2354)
     */
    fun refreshVpnKeyNoParam() {
        LogUtil.i("WireGuard2353", "普通刷新密钥: 开始刷新(2353)不带私钥，成功后get(2354)")
        mRequestService.refreshKeyConfig(object : ICompletionListener {
            override fun onSuccess(result: BaseResult) {
                val parser = result as? Protocal2353Parser
                LogUtil.i("WireGuard2353", "普通刷新密钥: 刷新成功(2353), resp_code=${parser?.resp_code}, 接着get(2354)")
                // The 2353 reply body is ignored. The keys are read afresh with getVpnKey, which
                // continues from the current retry count.
                getVpnKey()
            }
            override fun onFailure(responseCode: Int) {
                // On failure the view is not told and no read follows.
                LogUtil.e("WireGuard2353", "普通刷新密钥: 刷新失败(2353), responseCode=${responseCode}")
            }
        })
    }

    /**
     * WireGuard密钥刷新
     * @param privateKey 私钥
     */
    fun refreshVpnKeyWithPrivateKey(privateKey: String?) {
        // Trimmed first, so a null or whitespace-only key falls back to the refresh without a key.
        val key = privateKey?.trim().orEmpty()
        if (key.isEmpty()) {
            // 降级到无参刷新
            refreshVpnKeyNoParam()
            return
        }
        LogUtil.i("WireGuard2353", "根据私钥生成公钥: 开始刷新(2353), len=${key.length}")
        val vpnConfig = Advance.VpnKeyConfig.newBuilder()
            .setPublicKey("")
            .setPrivateKey(key)
            .build()
        // Logs a copy with the private key blanked, so only the empty public key field is written
        // out.
        LogUtil.i("WireGuard2353-req", vpnConfig.toBuilder().setPrivateKey("").build().toString())
        mRequestService.refreshKeyConfig(vpnConfig, object : ICompletionListener {
            override fun onSuccess(result: BaseResult) {
                try {
                    val parser = result as? Protocal2353Parser
                    val publicKey = parser?.keyConfig?.publicKey ?: ""
                    val respCode = parser?.resp_code
                    LogUtil.i("WireGuard2353", "根据私钥生成公钥: 刷新成功(2353), resp_code=$respCode, publicKey=$publicKey, len=${publicKey.length}")
                    // The device computes the public key; it is shown beside the user's trimmed
                    // private key.
                    if (publicKey.isNotEmpty()) {
                        // 更新公钥显示
                        mView?.showVpnKey(
                            Advance.VpnKeyConfig.newBuilder()
                                .setPublicKey(publicKey)
                                .setPrivateKey(key)
                                .build()
                        )
                    } else {
                        // 设备返回空，显示--
                        LogUtil.w("WireGuard2353", "根据私钥生成公钥: 设备返回publicKey为空，显示--")
                        // The key was checked non-empty above, so the private key shown is the
                        // entered one and only the public key reads "--".
                        mView?.showVpnKey(
                            Advance.VpnKeyConfig.newBuilder()
                                .setPublicKey("--")
                                .setPrivateKey(if (key.isNotEmpty()) key else "--")
                                .build()
                        )
                    }
                } catch (e: Exception) {
                    LogUtil.e("WireGuard2353", "根据私钥生成公钥: 刷新成功(2353)处理异常: $e")
                }
            }
            override fun onFailure(responseCode: Int) {
                LogUtil.e("WireGuard2353", "根据私钥生成公钥: 刷新失败(2353), responseCode=${responseCode}, privateKeyLen=${key.length}")
            }
        })
    }

    
    
    /**
     * 统一入口：带私钥刷新走2353，不带走2353的无参刷新（内部再get(2354)）
     */
    fun refreshVpnKey(privateKey: String? = null) {
        // Null or blank input takes the refresh without a key, which then reads keys with 2354.
        val key = privateKey?.trim().orEmpty()
        if (key.isNotEmpty()) {
            refreshVpnKeyWithPrivateKey(key)
        } else {
             refreshVpnKeyNoParam()
        }
    }

    /**
     * 获取vpn 配置  2351 协议
     */
    private fun getVPNSetting() {
        // The generation is captured when the request is sent. Example: a fetch sent at 0, then
        // pause makes it 1; the reply sees 0 ≠ 1 and is dropped without scheduling another fetch.
        val generation = mPollGeneration
        mRequestService.getVpnConfig(object : ICompletionListener {
            override fun onSuccess(result: BaseResult) {
                if (generation != mPollGeneration) return
                mView?.showVPNConfig(
                    (result as Protocal2351Parser).vpnConfig
                )
                loopVPNConfig()
            }

            override fun onFailure(responseCode: Int) {
                if (generation != mPollGeneration) return
                // A failed fetch still schedules the next one, so polling survives transient
                // errors.
                loopVPNConfig()
            }
        })
    }

    /**
     * 配置vpn 2350 协议
     */
    fun setVPNConfig(
        vpnConfig: Advance.VpnConfig
    ) {
        // Stops polling during the set, so a fetch already in flight cannot overwrite the view or
        // restart the loop mid-set.
        mPollGeneration++
        vpnTask?.cancel()
        // Reset so each user-triggered set gets its own single retry.
        mSetVpnRetryCount = 0
        doSetVPNConfig(vpnConfig)
    }

    private fun doSetVPNConfig(
        vpnConfig: Advance.VpnConfig
    ) {
        mRequestService.setVpnConfig(vpnConfig, object : ICompletionListener {
            override fun onSuccess(result: BaseResult) {
                mSetVpnRetryCount = 0
                mView?.setVpnResult((result as Protocal2350Parser).resp_code)
                // Refreshes the view with a fresh fetch under the new generation; with canLoop
                // this also restarts polling unless pause has run.
                if (canLoop) getVPNSetting()
            }

            override fun onFailure(responseCode: Int) {
                // 4097 时重试一次
                if (responseCode == 4097 && mSetVpnRetryCount < 1) {
                    mSetVpnRetryCount++
                    doSetVPNConfig(vpnConfig)
                    return
                }
                mSetVpnRetryCount = 0
                // After a failed set, polling stays stopped until start() or another successful
                // set.
                mView?.ErrorHandle(responseCode)
            }
        })
    }

    /**
     * 上传vpn配置文件
     */
    fun uploadVpnFile(
        fileUpload: Advance.FileUpload,
        listener: ICompletionListener
    ) {
        // The caller's listener receives the result directly; the view is not involved.
        mRequestService.uploadVpnFile(
            fileUpload,
            listener
        )
    }

    /**
     * 获取局域网网段信息
     */
    fun getLanInfo(onResult: (String, String) -> Unit) {
        mRequestService.GetDhcpsCfg(object : ICompletionListener {
            override fun onSuccess(result: BaseResult) {
                val dhcpCfg = (result as? Protocal2306Parser)?.getDhcpCfg()
                // A missing field or a reply of another type gives an empty string, and failure
                // passes two empty strings, so the caller cannot tell these cases apart.
                val ip = dhcpCfg?.lanip ?: ""
                val mask = dhcpCfg?.dhcpmask ?: ""
                onResult(ip, mask)
            }

            override fun onFailure(responseCode: Int) {
                onResult("", "")
            }
        })
    }

}
