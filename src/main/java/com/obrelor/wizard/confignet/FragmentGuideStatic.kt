/*
 * Collects static-IP WAN settings for a wizard step hosted by ConfigNetworkActivity. lazyInit
 * reads the ISP type from the activity and shows the manual VLAN section only for type 19. It also
 * adds text watchers that enable the activity's next button. The view model's mWanBasic fills the
 * fields, and getNetworkConfig validates them and writes them into the caller's WanBasicDetail.
 * lazyInit must run before getNetworkConfig, or mISPType stays 0 and the VLAN checks are skipped.
 */
package com.obrelor.wizard.confignet

import android.view.View
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WanBasicDetail
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.RouterUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.FragmentGuideStaticBinding

/**
    配置WAN口-静态IP模式
 */
class FragmentGuideStatic : BaseFragment<FragmentGuideStaticBinding>() {
    private var mISPType: Int = 0

    override fun onResume() {
        super.onResume()
        // Paired with the end event in onPause, both keyed by class name, so each visible period
        // is timed.
        StatisticUtil.statisticMqttEventStart("page_statistics", "net_type_static", javaClass.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "net_type_static", javaClass.name)
    }

    override fun lazyInit() {
        // The cast assumes the host is ConfigNetworkActivity; any other host throws
        // ClassCastException.
        mISPType = (activity as ConfigNetworkActivity).getIspType()
        mBinding!!.apply {
            layoutStaticManual.visible(mISPType == 19)
            // Runs on every watched change. Secondary DNS is neither watched nor required, and the
            // IPTV text is forwarded on every change whether or not the form is complete.
            val afterTextChange:(text:String) -> Unit = {
                val complete: Boolean = editIpaddr.text.toString().isNotBlank()
                        && editMask.text.toString().isNotBlank()
                        && editGateway.text.toString().isNotBlank()
                        && editDnsPrimary.text.toString().isNotBlank()
                        && (mISPType != 19 || editInternet.text.toString().isNotBlank())
                (activity as ConfigNetworkActivity).setNextBtnEnable(complete)
                (activity as ConfigNetworkActivity).showIptvTip(editIptv.text.toString())
            }
            addAfterTextChanged(editIpaddr, editMask, editGateway, editDnsPrimary, editInternet, editIptv, afterTextChanged = afterTextChange)
        }
        // Registered after the watchers, so setText from observed data re-evaluates the next
        // button.
        setDataObserve()
    }

    private fun setDataObserve() {
        (activity as ConfigNetworkActivity).mViewModel.mWanBasic.observe(this) {
            mBinding!!.apply {
                it?.apply {
                    editIpaddr.setText(wanBasicCfg.wanIP)
                    editMask.setText(wanBasicCfg.wanMask)
                    editGateway.setText(wanBasicCfg.wanGateway)
                    editDnsPrimary.setText(wanBasicCfg.wanDns1)
                    editDnsSub.setText(wanBasicCfg.wanDns2)
                    editIptv.setText(wanBasicCfg.iptvVlanId ?: "")
                    editInternet.setText(wanBasicCfg.vlanId ?: "")
                }
            }
        }
    }

    /**
     * 获取配置
     * @param basicWan WanBasicDetail
     * @return WanBasicDetail?
     */
    fun getNetworkConfig(basicWan: WanBasicDetail): WanBasicDetail? {
        basicWan.apply {
            // Captured from the incoming object and written back unchanged at the end.
            val wanDnsAuto:Int = wanDnsAuto
            mBinding!!.apply {
                val mIPAddress:String = editIpaddr.text.toString()
                val mMasks:String = editMask.text.toString()
                val mGateways:String = editGateway.text.toString()
                val mDns1:String = editDnsPrimary.text.toString()
                val mDns2:String = editDnsSub.text.toString()
                var vlanId:String = editInternet.text.toString()
                // A blank internet VLAN becomes "0", which fails the type-19 range check; in other
                // modes it is never stored.
                if(vlanId.isBlank()) vlanId = "0"
                val iptvVlanId:String = editIptv.text.toString()
                // Returns null before any field of basicWan is written.
                if(!RouterUtil.verifyWanIP(mIPAddress, mMasks, mGateways, mDns1, mDns2)) return null
                if(mISPType == 19) { // 手动ISP模式下校验VLAN ID
                    val internet: Int = vlanId.toInt()
                    // For example, 1 and 4095 are rejected, while 2 and 4094 pass.
                    if (!(internet in 2..4094)) {
                        TToast.showToastWarning("${getString(R.string.em_netset_isp_vlan_id)}${
                            getString(
                                R.string.common_range_format,
                                2,
                                4094
                            )}")
                        return null
                    }
                    // A blank IPTV ID is allowed and skips the range check.
                    if (iptvVlanId.isNotBlank()) {
                        val iptv: Int = iptvVlanId.toInt()
                        if (!(iptv in 2..4094)) {
                            TToast.showToastWarning("${getString(R.string.em_netset_isp_iptv_id)}${
                                getStringWithArabicNumbers(
                                    this@FragmentGuideStatic,
                                    R.string.common_range_format,
                                    2,
                                    4094
                                )}")
                            return null
                        }
                    }
                    // The internet and IPTV VLAN IDs must differ. The comparison is on the
                    // number, and "0" is exempt.
                    if(vlanId.toInt() == iptvVlanId.toIntOrNull() && vlanId != "0" && iptvVlanId != "0"){
                        TToast.showToastWarning(R.string.internet_vlan_id_same)
                        return null
                    }
                    // VLAN fields are set only for type 19; other modes keep whatever basicWan
                    // already held.
                    basicWan.vlanId = vlanId
                    basicWan.iptvVlanId = iptvVlanId
                }
                // Set on every successful call, regardless of ISP type.
                basicWan.wanType = 1
                basicWan.wanIP = mIPAddress
                basicWan.wanMask = mMasks
                basicWan.wanGateway = mGateways
                basicWan.wanDns1 = mDns1
                basicWan.wanDns2 = mDns2
                basicWan.wanDnsAuto = wanDnsAuto
            }
        }
        // Returns the same instance, mutated in place; every null return leaves it untouched.
        return basicWan
    }
}
