/*
 * Holds the PPPoE step of a network setup screen hosted by ConfigNetworkActivity. lazyInit reads
 * the ISP type from the host and shows the manual VLAN fields. It also watches the four input
 * fields to drive the host's next button and IPTV tip, and fills those fields from the host view
 * model's WAN data. The host then calls getNetworkConfig, which validates the fields and writes
 * them into the WanBasicDetail it is given, or shows a warning toast and returns null. mISPType is
 * set only in lazyInit, so the VLAN checks apply only after lazyInit has run.
 */
package com.obrelor.wizard.confignet

import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WanBasicDetail
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.mASCIIFilter
import com.obrelor.base.utils.RouterUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.FragmentGuidePppoeBinding
import com.obrelor.wizard.pwdimport.ImportAdslActivity

class FragmentGuidePPPoE : BaseFragment<FragmentGuidePppoeBinding>() {

    /**
     * Stays 0 until lazyInit copies the host's ISP type; the text watcher and getNetworkConfig
     * both branch on it.
     */
    private var mISPType = 0

    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttEventStart("page_statistics", "net_type_pppoe", javaClass.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "net_type_pppoe", javaClass.name)
    }

    override fun lazyInit() {
        mISPType = (activity as ConfigNetworkActivity).getIspType()
        // ISP type 19 shows the manual VLAN fields
        mBinding!!.layoutPppoeManual.visible(mISPType == 19)
        // The account field passes through mASCIIFilter and is capped at 128 bytes by
        // ByteLenFilter.
        mBinding!!.editPppoeAccount.addFilter(mASCIIFilter, ByteLenFilter(128))
        // Makes the forget-password text clickable; a tap opens ImportAdslActivity.
        SpannableText(requireContext(), false, R.color.red_ff9b29)
            .setClickParam(getString(R.string.internet_pppoe_pwd_forget),
                getString(R.string.internet_pppoe_pwd_forget_push))
            .setTextView(mBinding!!.textImport)
            .setClickListener(object : SpannableText.ITextListener {
                override fun onClickText(position: Int) {
                    toNextActivity(ImportAdslActivity::class.java)
                }
            })
        // Runs on each edit of any of the four fields. Account and password must be non-empty, and
        // type 19 also needs the internet VLAN. The IPTV field never affects the next button.
        addAfterTextChanged(mBinding!!.editInternet, mBinding!!.editPppoeAccount, mBinding!!.editPppoePwd, mBinding!!.editIptv) {
            val nextEnable = if (mISPType == 19) {
                (mBinding!!.editInternet.text.toString().isNotEmpty()) &&
                        (mBinding!!.editPppoeAccount.text!!.isNotEmpty() && mBinding!!.editPppoePwd.text!!.isNotEmpty())
            } else {
                // A field holding only spaces still counts as non-empty here.
                mBinding!!.editPppoeAccount.text!!.isNotEmpty() && mBinding!!.editPppoePwd.text!!.isNotEmpty()
            }
            (activity as ConfigNetworkActivity).setNextBtnEnable(nextEnable)
            (activity as ConfigNetworkActivity).showIptvTip(mBinding!!.editIptv.text.toString())
        }
        setDataObserve()
    }

    //订阅PPPoE下发
    private fun setDataObserve() {
        (activity as ConfigNetworkActivity).mViewModel.mWanBasic.observe(this){
            val binding = mBinding!!
            // Null VLAN ids from the device are shown as empty fields.
            it?.let {
                binding.run {
                    editPppoeAccount.setText(it.wanBasicCfg.wanPPPoEUser)
                    editPppoePwd.setText(it.wanBasicCfg.wanPPPoEPwd)
                    editIptv.setText(it.wanBasicCfg.iptvVlanId ?:"")
                    editInternet.setText(it.wanBasicCfg.vlanId?:"")
                }
            }
        }
    }

    fun getNetworkConfig(basicWan: WanBasicDetail): WanBasicDetail? {
        val wanDnsAuto = basicWan.wanDnsAuto
        val pppoeName = mBinding!!.editPppoeAccount.text!!.toString()
        val pppoePwd = mBinding!!.editPppoePwd.text!!.toString()
        // A blank internet VLAN becomes "0", which the type 19 range check then rejects.
        val netVlan = mBinding!!.editInternet.text!!.toString().ifBlank { "0" }
        val iptvVlan = mBinding!!.editIptv.text!!.toString()
        // Other ISP types skip all VLAN checks and leave basicWan's VLAN fields untouched.
        if (19 == mISPType){
            netVlan.toInt().let { vlanId ->
                if (vlanId !in 2..4094){
                    TToast.showToastWarning(getString(R.string.em_netset_isp_vlan_id) +
                            getString(R.string.common_range_format,2,4094))
                    return null
                }
            }
            // The IPTV VLAN is optional: a blank value skips the range check and is stored as an
            // empty string.
            if (iptvVlan.isNotBlank()){
                iptvVlan.toInt().let { vlanId ->
                    if (vlanId !in 2..4094){
                        TToast.showToastWarning(getString(R.string.em_netset_isp_iptv_id) +
                                getStringWithArabicNumbers(R.string.common_range_format,2,4094))
                        return null
                    }
                }
            }
            // Rejects equal ids, such as 100 for both. A blank IPTV field gives null from
            // toIntOrNull, so it never matches.
            if (netVlan.toInt() == iptvVlan.toIntOrNull() && netVlan != "0" && iptvVlan != "0"){
                TToast.showToastWarning(R.string.internet_vlan_id_same)
                return null
            }
            basicWan.vlanId = netVlan
            basicWan.iptvVlanId = iptvVlan
        }

        // If this check or the next one fails, the VLAN ids written just above stay in basicWan
        // even though null is returned.
        if (!RouterUtil.verifyPPPOE(pppoeName)) {
            TToast.showToastWarning(R.string.tw_ipv6_invalid_pppoe_user)
            return null
        }

        if (!RouterUtil.verifyPPPOE(pppoePwd)) {
            TToast.showToastWarning(R.string.tw_ipv6_invalid_pppoe_spwd)
            return null
        }
        basicWan.run {
            wanType = 2
            wanPPPoEUser = pppoeName
            wanPPPoEPwd = pppoePwd
            this.wanDnsAuto = wanDnsAuto
        }
        // Returns the same object it was given, changed in place.
        return basicWan
    }
}
