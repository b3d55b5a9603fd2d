/*
 * Shows a router's WAN connection details, IPv4 and IPv6, on one screen. On start it sets the
 * title and back button and subscribes to the view model's net config. Each emission that carries
 * a pair stores the WAN status and IPv6 config in fields, and showDetail then writes every text
 * view from those fields. The helper methods turn raw values into display text, with "/" shown for
 * anything missing or unrecognised.
 */
package com.obrelor.router.moreinfo

import android.os.Bundle

import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.IPV6Config
import com.obrelor.base.bean.router.mqtt.WanStatus
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityDeviceNetworkDetailBinding

/**
 * 设备WAN口详情
 */
class DeviceNetworkDetailActivity :
    BaseVMActivity<ActivityDeviceNetworkDetailBinding, DeviceNetworkDetailViewModel>() {
    /**
     * Set from the latest non-null emission and read by showDetail and by getWanConType, which
     * asserts it is non-null.
     */
    private var wanStatus: WanStatus? = null
    private var ipV6Config: IPV6Config? = null
    override fun viewModelClass(): Class<DeviceNetworkDetailViewModel> {
        return DeviceNetworkDetailViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.mesh_netinfo_title)
        setPageViewAction()
        setDataObserver()
    }

    private fun setDataObserver() {
        mViewModel.mNetConfig.observe(this) {
            // A null value means a request failed or returned nothing usable; the fields keep
            // their earlier contents, so before any data arrives every row reads "/".
            if (it != null) {
                wanStatus = it.first
                ipV6Config = it.second
                showDetail()
            }
            showDetail()
        }
    }

    private fun setPageViewAction() {
        setOnClick(mBinding.pageTitle.btnBack) {
            if (it.id == com.obrelor.base.R.id.btn_back) {
                onBackPressed()
            }
        }
    }

    private fun showDetail() {
        mBinding.apply {
            // Without WAN data, every IPv4 row shows "/".
            if (wanStatus == null) {
                textConnectType.text = "/"
                textNetworkIp.text = "/"
                textNetworkMask.text = "/"
                textNetworkGateway.text = "/"
                textDns1.text = "/"
                textDns2.text = "/"
            } else {
                textConnectType.text = getWanConType(wanStatus!!.wanType)
                textNetworkIp.text = getTextVal(wanStatus!!.wanIP)
                textNetworkMask.text = getTextVal(wanStatus!!.wanMask)
                textNetworkGateway.text = getTextVal(wanStatus!!.wanGateway)
                textDns1.text = getTextVal(wanStatus!!.wanDns1)
                textDns2.text = getTextVal(wanStatus!!.wanDns2)
            }
            // Without an IPv6 config, the section is hidden and its rows are reset to "/".
            if (ipV6Config == null) {
                layoutIpv6.visible(false)
                textIpv6ConnectType.text = "/"
                textIpv6WanIp.text = "/"
                textIpv6StaticGateway.text = "/"
                textIpv6StaticDns1.text = "/"
			} else {
				// The section is shown only when ipv6En is exactly 1; with any other value it is
				// hidden while its rows are still filled.
				layoutIpv6.visible(ipV6Config!!.ipv6En == 1)
				textIpv6ConnectType.text = getIpv6WanConType(ipV6Config!!.wanType)
				textIpv6WanIp.text =
					getTextVal(if (ipV6Config!!.wanIP.size == 0) "/" else ipV6Config!!.wanIP[0])
				textIpv6StaticGateway.text = getTextVal(ipV6Config!!.wanGateway)
				textIpv6StaticDns1.text = getTextVal(ipV6Config!!.wanDns1)
				textIpv6StaticDns2.text = getTextVal(ipV6Config!!.wanDns2)
				textIpv6LanIp.text =
					getTextVal(if (ipV6Config!!.lanIP.size == 0) "/" else ipV6Config!!.lanIP[0])
			}
		}
	}

    /**
     * Null, empty or whitespace-only input, such as "  ", becomes "/"; anything else is returned
     * as it is.
     */
    private fun getTextVal(input: String?): String {
        if (input.isNullOrBlank()) {
            return "/"
        }
        return input
    }

    private fun getWanConType(conType: String): String {
        // Link state takes priority over type: if connectStatus is anything other than exactly
        // "connected", e.g. "connecting", the disconnected text is returned whatever conType
        // holds.
        if (wanStatus!!.connectStatus != "connected") {
            return getString(R.string.initernet_disconnected)
        }
        return when(conType) {
            "static" -> return getString(R.string.internet_static)
            "pppoe" ->  return getString(R.string.internet_pppoe)
            "l2tp" ->  return getString(R.string.em_netset_net_type_russia_l2tp)
            "pptp" ->  return getString(R.string.em_netset_net_type_russia_pptp)
            "pppoe2" ->  return getString(R.string.em_netset_net_type_russia_pppoe)
            "dhcp" ->  return getString(R.string.internet_dynamic_ip)
            else -> return "/"
        }
    }

	/**
	 * Numeric WAN type codes: 0 dynamic IP, 1 static, 2 PPPoE, 3 PPTP, 4 L2TP, 5 the second PPPoE
	 * label, anything else "/". Unlike the string overload, this one ignores connectStatus.
	 */
	private fun getWanConType(conType: Int): String {
		return when(conType) {
			0 -> return getString(R.string.internet_dynamic_ip)
			1 -> return getString(R.string.internet_static)
			2 -> return getString(R.string.internet_pppoe)
			3 -> return getString(R.string.em_netset_net_type_russia_pptp)
			4 -> return getString(R.string.em_netset_net_type_russia_l2tp)
			5 -> return getString(R.string.em_netset_net_type_russia_pppoe)
			else -> return "/"
		}
	}

    /**
     * IPv6 types have their own labels; only "static", "pppoe" and "dhcp" are recognised, and any
     * other value gives "/".
     */
    private fun getIpv6WanConType(conType: String): String {
        return when(conType) {
            "static" -> return getString(R.string.tw_ipv6_type_static)
            "pppoe" ->  return getString(R.string.mesh_ipv6_pppoe)
            "dhcp" ->  return getString(R.string.tw_ipv6_type_dhcp)
            else -> return "/"
        }
    }
}
