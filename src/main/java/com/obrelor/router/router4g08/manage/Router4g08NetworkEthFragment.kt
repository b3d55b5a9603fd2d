/*
 * Shows the router's Ethernet WAN details, filling text views from the WanStatus that the hosting
 * detail activity's view model publishes. Observation starts in lazyInit, and every new status
 * rewrites all the fields at once. Empty, blank or zero values are shown as "/". The connection
 * type code is mapped to a localized label, and the MAC address is read from Utils.getRouterBasic
 * instead of from the status.
 */
package com.obrelor.router.router4g08.manage

import com.obrelor.base.base.BaseFragment
import com.obrelor.base.bean.router.mqtt.WanStatus
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.Fragment4g08NetworkEthBinding

class Router4g08NetworkEthFragment : BaseFragment<Fragment4g08NetworkEthBinding>() {
    /**
     * Holds the most recent status delivered by the observer.
     */
    private var wanStatus: WanStatus? = null

    companion object {
        @JvmStatic
        fun newIntent(): Router4g08NetworkEthFragment {
            return Router4g08NetworkEthFragment().apply {

            }
        }
    }

    override fun lazyInit() {
        setDataObserve()
    }

    private fun setDataObserve() {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val activity = activity as Router4g08NetworkDetailActivity
        // The observer is bound to the activity's lifecycle, not the fragment's, so it keeps
        // receiving updates for as long as the activity lives.
        activity.mViewModel.mWanStatus.observe(activity) {
            wanStatus = it
            mBinding!!.apply {
                // Only the exact string "connected" shows as connected; any other value, including
                // other casing, shows as disconnected.
                textNetStatus.text = if (it.connectStatus == "connected") {
                    activity.getString(R.string.internet_pppoe_import_connected)
                } else {
                    activity.getString(R.string.tw_mr_net_details_disconnect)
                }
                textNetType.text = getWanConType(it.wanType)
                // A connect time of 0, for example "0", shows "/"; any other value is formatted by
                // StrUtil.getOnlineTime.
                textNetTime.text = if (it.connectTime.toLong() == 0L) "/" else StrUtil.getOnlineTime(
                    it.connectTime.toLong()
                )
                textIpv4Address.text = if (it.wanIP.isBlank()) "/" else it.wanIP
                textNetMask.text = if (it.wanMask.isBlank()) "/" else it.wanMask
                textNetGateway.text = if (it.wanGateway.isBlank()) "/" else it.wanGateway
                textIpv4DnsPrimary.text = if (it.wanDns1.isBlank()) "/" else it.wanDns1
                textIpv4DnsSub.text = if (it.wanDns2.isNullOrBlank()) "/" else it.wanDns2
                // The MAC address comes from the cached router basic info; a null object or a
                // blank wan_mac shows "/".
                textMac.text =
                    if (Utils.getRouterBasic()?.wan_mac.isNullOrBlank()) "/" else Utils.getRouterBasic()?.wan_mac
            }
        }
    }

    /**
     * Maps the device's WAN type code to a label, for example "pppoe2" to the Russian PPPoE
     * string; any unknown code, such as "lte", gives "/".
     */
    private fun getWanConType(conType: String): String {
        return when (conType) {
            "dhcp" -> {
                getString(R.string.internet_dynamic_ip)
            }
            "static" -> {
                getString(R.string.internet_static)
            }
            "pppoe" -> {
                getString(R.string.internet_pppoe)
            }
            "pptp" -> {
                getString(R.string.em_netset_net_type_russia_pptp)
            }
            "l2tp" -> {
                getString(R.string.em_netset_net_type_russia_l2tp)
            }
            "pppoe2" -> {
                getString(R.string.em_netset_net_type_russia_pppoe)
            }
            else -> "/"
        }
    }

}
