/*
 * Wizard step for a dynamic-IP connection that shows either a plain dynamic layout or a manual
 * VLAN layout, chosen by the ISP type passed to newInstance. With ISP type 19 the host's next
 * button stays disabled until the internet VLAN field holds text, and edits to either field also
 * refresh the host's IPTV tip. The view model's WAN data fills both fields, and getNetworkConfig
 * validates them and writes them into the caller's WanBasicDetail. Every activity access casts to
 * ConfigNetworkActivity, so only that activity can host it.
 */
package com.obrelor.wizard.confignet

import android.os.Bundle
import android.widget.EditText
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WanBasicDetail
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.FragmentGuideDynamicBinding

//向导-动态ip、自动上网
class FragmentGuideAuto : BaseFragment<FragmentGuideDynamicBinding>() {

    private var mISPType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // getInt yields 0 when the key is absent, which selects the dynamic layout.
            mISPType = it.getInt("isp_type")
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the end event in onPause, so the statistic spans the visible period.
        StatisticUtil.statisticMqttEventStart("page_statistics", "net_type_dhcp", this::class.java.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "net_type_dhcp", this::class.java.name)
    }

    override fun lazyInit() {
        // The two layouts are mutually exclusive, as both depend on the same comparison with 19.
        mBinding!!.layoutDynamic.visible(mISPType != 19)//动态IP
        mBinding!!.layoutManualDynamic.visible(mISPType == 19)//自动上网 ISP类型为19
        (activity as ConfigNetworkActivity).setNextBtnEnable(
            if (mISPType == 19) mBinding!!.editInternet.text.toString()
                .isNotBlank() else true
        )

        // Repeats the enable rule from the initial check, so the next button follows typing in
        // either field.
        arrayOf<EditText>(mBinding!!.editInternet, mBinding!!.editIptv).addAfterTextChanged {
            val hasText =
                if (mISPType == 19) mBinding!!.editInternet.text!!.isNotBlank() else true
            (activity as ConfigNetworkActivity).setNextBtnEnable(hasText)

            (activity as ConfigNetworkActivity).showIptvTip(mBinding!!.editIptv.text.toString())
        }

        setDataObserve()
    }

    //获取绑定数据
    private fun setDataObserve() {
        (activity as ConfigNetworkActivity).mViewModel.mWanBasic.observe(this) {
            mBinding!!.apply {
                if (it != null) {
                    // Null VLAN values become empty fields.
                    editIptv.setText(it.wanBasicCfg.iptvVlanId ?: "")
                    editInternet.setText(it.wanBasicCfg.vlanId ?: "")
                }
            }
        }
    }

    //手动配置：VlanID必须在2~4094内 IPTV不能与上网Vlan ID相同 且双方都不为0
    fun getNetworkConfig(basicWan: WanBasicDetail): WanBasicDetail? {
        val dhcpDNS = basicWan.wanDnsAuto
        val vlanId = mBinding!!.editInternet.text!!.toString()
        val iptvVlanId = mBinding!!.editIptv.text!!.toString()

        if (mISPType == 19) {
            if (vlanId.isNotBlank()) {
                // A blank value skips the check; for example "1" is rejected, while "2" and "4094"
                // pass.
                if (vlanId.toInt() !in 2..4094) {
                    TToast.showToastWarning(
                        getString(R.string.em_netset_isp_vlan_id) +
                                getStringWithArabicNumbers(
                                    this,
                                    R.string.common_range_format,
                                    2, 4094
                                )
                    )
                    return null
                }
            }
            if (iptvVlanId.isNotBlank()) {
                if (iptvVlanId.toInt() !in 2..4094) {
                    TToast.showToastWarning(
                        getString(R.string.em_netset_isp_iptv_id) +
                                getStringWithArabicNumbers(
                                    this,
                                    R.string.common_range_format,
                                    2, 4094
                                )
                    )
                    return null
                }
            }
            // Numeric comparison also catches padded equals such as "0100" and "100", and two
            // blank fields count as the same.
            if ((vlanId == iptvVlanId || vlanId.toIntOrNull() != null && vlanId.toIntOrNull() == iptvVlanId.toIntOrNull()) && vlanId != "0" && iptvVlanId != "0") {
                TToast.showToastWarning(R.string.internet_vlan_id_same)
                return null
            }

            // VLAN values are written only for ISP type 19; other types leave them untouched.
            basicWan.apply {
                this.vlanId = vlanId
                this.iptvVlanId = iptvVlanId
            }
        }

        //恢复动态DNS
        basicWan.apply {
            // Always forces wanType 0 and restores the DNS flag read on entry.
            wanType = 0
            wanDnsAuto = dhcpDNS
        }
        return basicWan
    }

    companion object {
        @JvmStatic
        fun newInstance(ispType: Int) = FragmentGuideAuto().apply {
            arguments = Bundle().apply {
                putInt("isp_type", ispType)
            }
        }
    }

}
