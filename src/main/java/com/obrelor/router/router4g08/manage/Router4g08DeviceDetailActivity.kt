/*
 * Shows the router's basic system information on a detail page. initValues sets the title and
 * fills every field once from the SysBasicInfo cached in Utils. It then wires the back button and
 * observes the view model, and each mBasicInfo post re-runs initView. The view model writes the
 * cache before posting, so each refresh reads the newest data from Utils rather than from the
 * posted value.
 */
package com.obrelor.router.router4g08.manage

import android.os.Bundle
import android.view.View
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.toIntVal
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity4g08DeviceDetailBinding

class Router4g08DeviceDetailActivity :
    BaseVMActivity<Activity4g08DeviceDetailBinding, Router4g08DeviceDetailViewModel>() {

    override fun viewModelClass(): Class<Router4g08DeviceDetailViewModel> {
        return Router4g08DeviceDetailViewModel::class.java
    }


    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_info_title_detail)
        initView()
        setPageViewAction()
        setDataObserver()
    }


    private fun initView() {
        mBinding.apply {
            // The IMEI label string is reused with its colons removed.
            textImeiLabel.text = getString(R.string.router_lte_net_imei_num).replace(":", "")

            textIpv4MaskLabel.text =
                getString(R.string.pdf_type_ipv4) + getString(R.string.internet_mask)

            val info = Utils.getRouterBasic()

            // With no cached info, every field keeps its layout text.
            info?.apply {
                textSystemTime.text = systime
                textSoftVersion.text = soft_ver
                textHardwareVersion.text = hard_ver
                textImei.text = IMEI
                textIpv4Address.text = ip
                textIpv4Mask.text = ipv4_mask
                textIpv6Address.text = systime
                textIpv6Mask.text = systime
                textLanMac.text = lan_mac
                // Blank values show as empty text, and others pass through toIntVal and back to a
                // string.
                text24gBandWidth.text =
                    if (bandwidth_24_current.isNullOrBlank()) "" else bandwidth_24_current!!.toIntVal().toString()
                text24gChannel.text =
                    if (channel_24.isNullOrBlank()) "" else channel_24!!.toIntVal().toString()
                text24gMac.text = mac_24G
                // The 5G block is hidden when no 5G MAC is known, though its fields are still
                // filled.
                layout5gInfo.visibility =
                    if (mac_5G.isNullOrEmpty()) View.GONE else View.VISIBLE
                text5gBandWidth.text =
                    if (bandwidth_5_current.isNullOrBlank()) "" else bandwidth_5_current!!.toIntVal().toString()
                text5gChannel.text =
                    if (channel_5.isNullOrBlank()) "" else channel_5!!.toIntVal().toString()
                text5gMac.text = mac_5G
                textIpv6Address.text = getIpv6AddressShow()
                textIpv6Mask.text = getIpv6MaskShow()
            }
        }
    }

    private fun setDataObserver() {
        mViewModel.mBasicInfo.observe(this) {
            initView()
        }
    }

    private fun getIpv6AddressShow(): String {
        // Keeps the part of each ipv6_addr entry before "/", one per line, and drops the last
        // newline. For ["fe80::1/64", "fe80::2/128"] it gives "fe80::1\nfe80::2". The return
        // inside apply means the final "" is reached only when ipv6_addr is null. It is called
        // only from initView after the cache was found non-null.
        Utils.getRouterBasic()!!.ipv6_addr?.apply {
            val sb = StringBuilder()
            for (item in this) {
                sb.append(item.split("/")[0]).append("\n")
            }
            return if (sb.isBlank()) "" else sb.substring(0, sb.length - 1)
        }
        return ""
    }

    private fun getIpv6MaskShow(): String {
        Utils.getRouterBasic()!!.ipv6_addr?.apply {
            val sb = StringBuilder()
            for (item in this) {
                // Entries without a prefix length are skipped, so the example above yields
                // "64,128" once the trailing comma is cut.
                if (item.split("/").size > 1) {
                    sb.append(item.split("/")[1]).append(",")
                }
            }
            return if (sb.isBlank()) "" else sb.substring(0, sb.length - 1)
        }
        return ""
    }

    private fun setPageViewAction() {
        //返回按钮点击
        setOnClick(mBinding.pageTitle.btnBack) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> {
                    onBackPressed()
                }
            }
        }
    }


}
