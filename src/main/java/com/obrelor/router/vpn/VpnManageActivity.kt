/*
 * Shows the router's VPN client state as a master switch plus the description, type and connection
 * status of the first enabled VPN entry. The view model's mVpnClient LiveData drives the display
 * and caches the latest VPNClient here. Tapping the switch flips isVpnOpen and sends VPNClientEn
 * to the view model. The setVpnClient result then either redraws the switch and rows with a toast,
 * or restores the flag from the cached client. Tapping the config text opens VpnConfigListActivity
 * with the cached client as an extra.
 */
package com.obrelor.router.vpn

import android.os.Bundle
import android.view.View
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.mqtt.VPNClient
import com.obrelor.base.bean.router.mqtt.VPNClientEn
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityVpnManageBinding
import com.obrelor.router.network.net.util.LogUtil

class VpnManageActivity : BaseVMActivity<ActivityVpnManageBinding, VpnViewModel>() {
    /**
     * Switch state kept by the screen: set from allClientEn == 1 on each update, flipped on tap
     * before the request, and restored from the cache when the request result is not true.
     */
    private var isVpnOpen = false
    /**
     * Latest value emitted by mVpnClient; null until the first emission.
     */
    private var mCachedVpnClient: VPNClient? = null

    override fun viewModelClass(): Class<VpnViewModel> {
        return VpnViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {

        mBinding.pageTitle.run {
            textTitle.text = getString(R.string.manage_dev_vpn_title)
            titleMenu.invisible()
        }
        setPageViewAction()
        setDataObserver()
    }

    private fun setDataObserver() {
        mViewModel.apply {
            mVpnClient.observe(this@VpnManageActivity) { vpnClient ->
                mCachedVpnClient = vpnClient
                LogUtil.i("mCachedVpnClient",mCachedVpnClient.toString())
                // Only exactly 1 counts as open; any other value shows the switch off and hides
                // the three detail rows.
                isVpnOpen = vpnClient.allClientEn == 1
                // find takes the first entry with enable == 1, so with several enabled only the
                // first is shown; none enabled gives the placeholder branch below.
                val vpnItem = vpnClient.list.find { item -> item.enable == 1 }
                mBinding.run {
                    btnVpnSwitch.setImageResource(if (isVpnOpen) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
                    layoutVpnConfig.visibility = if (isVpnOpen) View.VISIBLE else View.GONE
                    layoutVpnType.visibility = if (isVpnOpen) View.VISIBLE else View.GONE
                    layoutVpnStatus.visibility = if (isVpnOpen) View.VISIBLE else View.GONE
                    when (vpnItem) {
                        null -> {
                            textVpnConfig.text = ""
                            textVpnType.text = "--"
                            textVpnStatus.text = "--"
                            textVpnStatus.setTextColor(getColor(R.color.black_192029))
                        }

                        else -> {
                            textVpnConfig.text = vpnItem.vpn_desc
                            textVpnType.text = getShowVpnType(vpnItem.vpnType)
                            textVpnStatus.apply {
                                text = getShowVpnStatus(vpnItem.connectStatus ?: "")
                                // A null status becomes "" and falls to the else branch, giving
                                // black text and an empty label; "connecting", for example, gives
                                // yellow text and the connecting string.
                                val colorRes = when (vpnItem.connectStatus ?: "") {
                                    "connected" -> R.color.green_0de097
                                    "disconnected" -> R.color.red_ff5638
                                    "connecting" -> R.color.yellow_ffb01f
                                    else -> R.color.black_192029
                                }
                                textVpnStatus.setTextColor(getColor(colorRes))
                            }
                        }
                    }
                }
            }

            /** VPN 开关设置结果 */
            setVpnClient.observe(this@VpnManageActivity) { isSuccess ->
                if (isSuccess == true) {
                    mBinding.run {
                        // The click only changed the flag, not the views, so the already flipped
                        // isVpnOpen is drawn here once the change succeeded.
                        btnVpnSwitch.setImageResource(if (isVpnOpen) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
                        layoutVpnConfig.visibility = if (isVpnOpen) View.VISIBLE else View.GONE
                        layoutVpnType.visibility = if (isVpnOpen) View.VISIBLE else View.GONE
                        layoutVpnStatus.visibility = if (isVpnOpen) View.VISIBLE else View.GONE
                        TToast.showToastSuccess(if (isVpnOpen) R.string.net_terminal_child_on else R.string.net_terminal_child_off)
                    }
                } else {
                    // On failure or a null result the flag goes back to the cached server state,
                    // so the next tap toggles from that state; the views were never changed, so
                    // nothing is redrawn.
                    isVpnOpen = mCachedVpnClient?.allClientEn == 1
                }
            }
        }
    }

    private fun getShowVpnType(vpnType: String): String {
        // Any type outside these four yields an empty label.
        return when (vpnType) {
            "openvpn" -> getString(R.string.tw_vpn_type_open_vpn)
            "wireguard" -> getString(R.string.tw_vpn_type_wire_guard)
            "l2tp" -> getString(R.string.internet_type_l2tp)
            "pptp" -> getString(R.string.tw_vpn_type_pptp)
            else -> ""
        }
    }

    private fun getShowVpnStatus(status: String): String {
        return when (status) {
            "connected" -> getString(R.string.internet_pppoe_import_connected)
            "disconnected" -> getString(R.string.tw_mr_net_details_disconnect)
            "connecting" -> getString(R.string.common_connecting_ios)
            else -> ""
        }
    }

    private fun setPageViewAction() {
        mBinding.run {
            val onSingleClick: (View) -> Unit = { view ->
                when (view) {
                    pageTitle.btnBack -> onBackPressedDispatcher.onBackPressed()
                    textVpnConfig -> {
                        val args = Bundle()
                        args.putSerializable("extra_vpn_client", mCachedVpnClient)
                        toNextActivity(VpnConfigListActivity::class.java, args)
                    }
                    btnVpnSwitch -> {
                        // Flipped before the request so the setVpnClient observer knows the target
                        // state; for example, false becomes true and VPNClientEn(1) is sent.
                        isVpnOpen = !isVpnOpen
                        mViewModel.setVpnClientEn(VPNClientEn(if (isVpnOpen) 1 else 0))
                    }
                }
            }
            // One listener serves all three views, picking the action by which view was clicked.
            arrayOf<View>(pageTitle.btnBack, btnVpnSwitch, textVpnConfig).setOnClick(onSingleClick)
        }

    }
}
