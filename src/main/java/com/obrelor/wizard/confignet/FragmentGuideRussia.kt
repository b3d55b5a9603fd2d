/*
 * Collects Russian ISP WAN settings (PPPoE, PPTP, L2TP, or a mode with no server field) in a setup
 * wizard. The mode is an Int passed through `newInstance` and read back in `onCreate`. `lazyInit`
 * sets the labels and listeners, then observes the host activity's `mWanBasic` to fill the fields.
 * The `isIpAuto` and `isDnsAuto` flags are set by that observer, the IP switch and the DNS menu,
 * and are read by `showAdvanceView`, `isBtnEnable` and `getNetworkConfig`. `getNetworkConfig`
 * validates the input, writes it into the given `WanBasicDetail`, and returns null on the first
 * failed check. The host activity must be a `ConfigNetworkActivity`, because several methods cast
 * to it.
 */
package com.obrelor.wizard.confignet

import android.os.Bundle
import android.view.View
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WanBasicDetail
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.RouterUtil
import com.obrelor.base.utils.mASCIIFilter
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.FragmentGuideRussiaBinding

/**
 * Russia ISP network setup: PPPoE, PPTP, L2TP or without server
 */

class FragmentGuideRussia : BaseFragment<FragmentGuideRussiaBinding>() {
    // 3: PPTP, 4: L2TP, 5: no server field, other values: PPPoE
    private var mRussiaType = 0
    private val IP_REGEX = "^[\\d.]+$"
    /**
     * Needs at least one dotted label before the last one: "vpn.isp.ru" matches, while "vpn" and
     * "vpn." do not.
     */
    private val DOMAIN_REGEX = "^([\\w-]+\\.)+([\\w-])+$"

    /**
     * True means the WAN address comes from DHCP and is saved as "dhcp"; false means static. It
     * stays true until the observer loads the stored config.
     */
    private var isIpAuto = true
    /**
     * Only affects the layout while `isIpAuto` is true, because a static address always shows both
     * DNS fields.
     */
    private var isDnsAuto = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // `getInt` yields 0 when the key is absent, so a fragment created without
            // `newInstance` behaves as PPPoE.
            mRussiaType = it.getInt("russia_type")
        }
    }

    override fun onResume() {
        super.onResume()
        // Start and end events use the same keys and are paired across `onResume` and `onPause`.
        StatisticUtil.statisticMqttEventStart("page_statistics", "russia_isp_net_set",javaClass.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "russia_isp_net_set",javaClass.name)
    }

    /**
     * `showPageView` must run before `setDataObserve`, so the switch listener already exists when
     * the observer sets `btnIpSwitch.isChecked`.
     */
    override fun lazyInit() {
        showPageView()
        setPageViewAction()
        // Only the account field gets input filters here; the password and server fields are left
        // unfiltered.
        mBinding!!.editPppoeAccount.addFilter(mASCIIFilter, ByteLenFilter(128))
        setDataObserve()
    }

    private fun setDataObserve() {
        (activity as ConfigNetworkActivity).mViewModel
            .mWanBasic.observe(this) {
                // A null emission is ignored, leaving the fields as they were.
                it?.let {
                    isDnsAuto = it.wanBasicCfg.wanDnsAuto == 1
                    // Any stored type other than "dhcp" is treated as a static address.
                    isIpAuto = it.wanBasicCfg.vpnWanType=="dhcp"
                    when(mRussiaType){
                        3->{
                            mBinding!!.editPppoeAccount.setText(it.wanBasicCfg.vpnPptpUser)
                            mBinding!!.editPppoePwd.setText(it.wanBasicCfg.vpnPptpPwd)
                            mBinding!!.editRussiaServer.setText(it.wanBasicCfg.vpnPptpServer)
                        }
                        4->{
                            mBinding!!.editPppoeAccount.setText(it.wanBasicCfg.vpnL2tpUser)
                            mBinding!!.editPppoePwd.setText(it.wanBasicCfg.vpnL2tpPwd)
                            mBinding!!.editRussiaServer.setText(it.wanBasicCfg.vpnL2tpServer)
                        }
                        else -> {
                            mBinding!!.editPppoeAccount.setText(it.wanBasicCfg.vpnPPPoEUser)
                            mBinding!!.editPppoePwd.setText(it.wanBasicCfg.vpnPPPoEPwd)
                        }
                    }
                    // If the value changes, this fires the listener from `showPageView`, which
                    // reruns `showAdvanceView` and `isBtnEnable`; the explicit `showAdvanceView`
                    // call below also covers the case where the value does not change.
                    mBinding!!.btnIpSwitch.isChecked  = isIpAuto
                    mBinding!!.editIpaddr.setText(it.wanBasicCfg.wanIP)
                    mBinding!!.editMask.setText(it.wanBasicCfg.wanMask)
                    mBinding!!.editGateway.setText(it.wanBasicCfg.wanGateway)
                    mBinding!!.editDnsPrimary.setText(it.wanBasicCfg.wanDns1)
                    mBinding!!.editDnsSub.setText(it.wanBasicCfg.wanDns2)

                    // This label also holds the DNS mode state: `showDnsMode` finds the selected
                    // entry by matching this text.
                    mBinding!!.textDnsAdvance.text=getString(if (isDnsAuto) R.string.internet_advance_dns_automi else R.string.internet_advance_dns_manual)
                    showAdvanceView()
                }

            }
    }

    private fun showPageView() {
        // Only PPTP and L2TP show the server row and VPN-style labels; every other type gets the
        // PPPoE tip and labels.
        if (mRussiaType == 4 || mRussiaType == 3) {
            mBinding!!.layoutPppoeTip.gone()
            mBinding!!.layoutServer.visible()
            mBinding!!.textAccountTitle.text = getString(R.string.internet_russia_username)
            mBinding!!.editPppoeAccount.setHint(R.string.internet_russia_username_hint)
            mBinding!!.textPasswdTitle.text = getString(R.string.internet_russia_password)
            mBinding!!.editPppoePwd.setHint(R.string.account_login_password)
        } else {
            mBinding!!.layoutPppoeTip.visible()
            mBinding!!.layoutServer.gone()
            mBinding!!.textAccountTitle.text = getString(R.string.internet_pppoe_account)
            mBinding!!.editPppoeAccount.setHint(R.string.internet_pppoe_account_tip)
            mBinding!!.textPasswdTitle.text = getString(R.string.internet_pppoe_pwd)
            mBinding!!.editPppoePwd.setHint(R.string.internet_pppoe_pwd_tip)
        }

        mBinding!!.btnIpSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            isIpAuto = isChecked
            showAdvanceView()
            isBtnEnable()
        }

    }

    /**
     * With a static address, the IP, mask, gateway and both DNS rows show and the DNS mode
     * selector hides. With DHCP, the address rows hide, the selector shows, and the DNS rows
     * appear only in manual DNS mode.
     */
    private fun showAdvanceView() {
        mBinding!!.layoutIpaddr.visible(!isIpAuto)
        mBinding!!.layoutMask.visible(!isIpAuto)
        mBinding!!.layoutGateway.visible(!isIpAuto)
        mBinding!!.layoutDnsAdvance.visible(isIpAuto)
        if (isIpAuto) {
            mBinding!!.layoutDnsPrimary.visible(!isDnsAuto)
            mBinding!!.layoutDnsSub.visible(!isDnsAuto)
        } else {
            mBinding!!.layoutDnsPrimary.visible()
            mBinding!!.layoutDnsSub.visible()
        }
    }

    private fun isBtnEnable() {
        // The button is enabled when the account and password are non-empty, the server is
        // non-empty unless the type is 5, and, for a static address, the IP, mask and gateway are
        // non-empty; DNS fields never count here.
        val isEnable = (if (mRussiaType == 5) true else mBinding!!.editRussiaServer.text!!.length > 0)
                && mBinding!!.editPppoeAccount.text!!.length > 0 && mBinding!!.editPppoePwd.text!!.length > 0
                && (if (isIpAuto) true else mBinding!!.editIpaddr.text!!.length > 0 && mBinding!!.editMask.text!!.length > 0
                && mBinding!!.editGateway.text!!.length > 0)

        (activity as ConfigNetworkActivity).setNextBtnEnable(isEnable)
    }

    private fun setPageViewAction() {
        mBinding!!.run {
            // Every edit in these fields re-evaluates the Next button; `editDnsSub` is not
            // watched.
            addAfterTextChanged(editRussiaServer, editPppoeAccount, editPppoePwd, editIpaddr, editMask, editGateway, editDnsPrimary) {
                isBtnEnable()
            }

            setOnClick(textDnsAdvance) {
                when (it) {
                    textDnsAdvance -> showDnsMode()
                }
            }
        }
    }

    private fun showDnsMode() {
        val mDnsMode = mutableListOf<String>()
        mDnsMode.add(getString(R.string.internet_advance_dns_automi))
        mDnsMode.add(getString(R.string.internet_advance_dns_manual))
        // Gives -1 if the label matches neither entry; that value is passed to `setSelection` as
        // it is.
        val selectedIndex = mDnsMode.indexOf(mBinding!!.textDnsAdvance.text.toString())
        BottomMenu(requireContext())
            .setMenu(mDnsMode)
            .setSelection(selectedIndex)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(v: View, pos: Int, isChecked: Boolean) {
                    // Position 0 is the automatic entry, following the order the list was built in
                    // above.
                    isDnsAuto = pos == 0
                    mBinding!!.textDnsAdvance.text = mDnsMode[pos]
                    showAdvanceView()
                    isBtnEnable()
                }
            })
            .showMenu()
    }

    /**
     * Checks run in this order: server, account, password, address and DNS, then the extra DNS
     * check. On success, the same `basicWan` object is changed in place and returned. When
     * `verifyWanIPRussia` or `verifyDnsRussia` fails, this method returns null without showing a
     * toast itself.
     */
    fun getNetworkConfig(basicWan: WanBasicDetail):WanBasicDetail? {

        val server = mBinding!!.editRussiaServer.text!!.toString()
        val userName = mBinding!!.editPppoeAccount.text!!.toString()
        val passwd = mBinding!!.editPppoePwd.text!!.toString()

        val vpn_wan_type = if (isIpAuto) "dhcp" else "static"
        val wanDnsAuto = if (isDnsAuto) 1 else 0

        val ip = mBinding!!.editIpaddr.text!!.toString()
        val mask = mBinding!!.editMask.text!!.toString()
        val gateway = mBinding!!.editGateway.text!!.toString()

        var dnsPri = mBinding!!.editDnsPrimary.text!!.toString()
        var dnsSub = mBinding!!.editDnsSub.text!!.toString()

        // A numeric server must pass `verifyIP` and then `verifyRussiaSameLan` against the phone's
        // current gateway and netmask; the warning for a failed LAN check includes that gateway.
        // Any other server text must match `DOMAIN_REGEX`.
        if (mRussiaType!= 5){
            if (server.matches(Regex(IP_REGEX))){
                if (!RouterUtil.verifyIP(server)) {
                    TToast.showToastWarning(R.string.error_invalid_internet_server)
                    return null
                }
                // This shadows the gateway field value only inside this block; the value saved
                // later is still the text from `editGateway`.
                val gateway = NetworkUtil.getGatewayIp()
                if (!RouterUtil.verifyRussiaSameLan (
                        gateway,
                        server,
                        NetworkUtil.getNetMask()
                    )) {
                    val failTip = getString(R.string.em_internet_russia_domain_same_tips,gateway)
                    TToast.showToastWarning(failTip)
                    return null
                }
            }else if(!server.matches(Regex(DOMAIN_REGEX))){
                TToast.showToastWarning(R.string.error_invalid_internet_server)
                return null
            }
        }

        if (!RouterUtil.verifyPPPOE(userName)) {
            TToast.showToastWarning(R.string.em_internet_pppoe_account_hint)
            return null
        }

        if (!RouterUtil.verifyPPPOE(passwd)) {
            TToast.showToastWarning(R.string.em_internet_pppoe_password_hint)
            return null
        }

        when {
            // Only the first matching branch runs. A static address hands the server, IP, mask,
            // gateway and DNS to `verifyWanIPRussia`, with the server blank for type 5.
            !isIpAuto -> if (!RouterUtil.verifyWanIPRussia(
                    if (mRussiaType != 5) server else "",
                    ip, mask, gateway, dnsPri, dnsSub)) return null
            isDnsAuto -> {}
            dnsPri.isBlank() -> {
                TToast.showToastWarning(R.string.wanError_static_pdns_empty)
                return null
            }
            !RouterUtil.verifyIP(dnsPri) -> {
                TToast.showToastWarning(R.string.error_internet_invalid_dns1_tip)
                return null
            }
            dnsSub.isBlank() -> {}
            !RouterUtil.verifyIP(dnsSub) -> {
                TToast.showToastWarning(R.string.error_internet_invalid_dns2_tip)
                return null
            }
            dnsSub == dnsPri -> {
                TToast.showToastWarning(R.string.error_internet_same_dns_tip)
                return null
            }
        }

        // Fully automatic mode saves empty DNS values, so stale text in the hidden fields is not
        // stored. Every other mode goes through `verifyDnsRussia` as well.
        if (isIpAuto && isDnsAuto) {
            dnsPri = ""
            dnsSub = ""
        } else {
            if (!RouterUtil.verifyDnsRussia(dnsPri,dnsSub)) return null
        }

        // Only the credentials of the chosen protocol are overwritten; the other protocols keep
        // whatever `basicWan` already held.
        if(mRussiaType==3){
            basicWan.vpnPptpServer = server
            basicWan.vpnPptpUser = userName
            basicWan.vpnPptpPwd = passwd
        }else if(mRussiaType==4){
            basicWan.vpnL2tpServer = server
            basicWan.vpnL2tpUser = userName
            basicWan.vpnL2tpPwd = passwd
        }else{
            basicWan.vpnPPPoEUser = userName
            basicWan.vpnPPPoEPwd = passwd
        }
        basicWan.vpnWanType = vpn_wan_type
        // Stores the raw mode code (3, 4, 5 or the PPPoE value) as the WAN type.
        basicWan.wanType = mRussiaType
        // The address fields are written even in DHCP mode, carrying whatever text the hidden
        // fields hold.
        basicWan.wanIP = ip
        basicWan.wanMask = mask
        basicWan.wanGateway = gateway
        basicWan.wanDnsAuto = wanDnsAuto
        basicWan.wanDns1 = dnsPri
        basicWan.wanDns2 = dnsSub
        basicWan.ispType = "russia"

        return basicWan
    }


    companion object {
        /**
         * Builds the fragment with the mode stored under "russia_type", which `onCreate` reads
         * back.
         */
        @JvmStatic
        fun newInstance(param1: Int) =
            FragmentGuideRussia().apply {
                arguments = Bundle().apply {
                    putInt("russia_type", param1)
                }
            }
    }
}
