/*
 * Edits a router's IPv6 settings: the WAN connection type (dhcp, pppoe or static), its DNS, the
 * LAN address hand-out type and, for static WAN, a LAN prefix. initValues builds the choice lists,
 * then wires the views and the view-model observers. When an IPV6Config arrives it is kept in
 * mIPv6Info and copied into the input fields and into the private state (WAN type, DNS mode, LAN
 * type and the switch). The switch, the text fields and the dialogs change that state and then
 * call setDnsPanel, setLanType and setBtnEnable to keep panel visibility and the save button in
 * step. Saving validates the input for the current WAN type, writes it into the same config object
 * and hands it to the view model, whose result is shown as a toast.
 */
package com.obrelor.router.ipv6

import android.os.Bundle
import android.view.View
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.gone
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.IPV6Config
import com.obrelor.base.utils.mASCIIFilter
import com.obrelor.base.utils.RouterUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityIpv6Binding
import java.util.regex.Pattern

/**
 * IPV6设置
 */
class IPV6Activity : BaseVMActivity<ActivityIpv6Binding, IPV6ViewModel>() {

    override fun viewModelClass(): Class<IPV6ViewModel> = IPV6ViewModel::class.java

    // ipv6信息
    private var mIPv6Info: IPV6Config? = null

    // ipv6 开关状态
    private var isIPV6Enable = false

    // 获取DNS方式： 0 手动 1 自动
    private var mWanDnsAuto: Int? = null

    // WAN接口类型
    private var mWanType = ""

    // WAN接口前缀长度
    private var mPrefixLen = ""

    // lan接口设置类型
    private var mLanType = LAN_AUTO

    // lan可选
    private var mLanList: MutableList<String> = mutableListOf()

    /**
     * Display labels for mLanList, matched index for index. initValues removes the first entry
     * from both lists together, so a menu position picked here maps to the value at that position
     * in mLanList.
     */
    private var mLanArray: MutableList<String> = mutableListOf()

    /**
     * DNS mode labels: position 0 is automatic and position 1 is manual. showSelectDnsModeDialog
     * turns these into mWanDnsAuto values 1 and 0.
     */
    private lateinit var mDnsMode: List<String>

    /**
     * Builds the LAN and DNS choice lists before wiring views and observers, because the dialogs
     * and the config observer read them.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.mesh_setting_ipv6)
        mBinding.editAccount.addFilter(mASCIIFilter)

        // Wire values for the LAN type, in the same order as the labels below.
        mLanList = mutableListOf(LAN_AUTO, LAN_SLAAC, LAN_SLAAC_R, LAN_DHCP_V6)
        mLanArray = mutableListOf(
            getString(R.string.internet_advance_dns_automi),
            getString(R.string.em_ipv6_lan_dist_type_slaac),
            getString(R.string.em_ipv6_lan_dist_type_slaac_dns),
            getString(R.string.mesh_ipv6_dhcp)
        )

        val curDevice = Utils.getCurrentManageDevice()

        // productType 为 4 的设备不提供自动选项
        if (curDevice != null) {
            // Index 0 is removed from both lists, which drops the automatic option but keeps
            // values and labels aligned. A router that still reports "auto" then has no matching
            // menu entry, a case that showLanTypeDialog handles.
            if (curDevice.productType == 4) {
                mLanList.removeAt(0)
                mLanArray.removeAt(0)
            }
        }

        mDnsMode = mutableListOf(
            getString(R.string.internet_advance_dns_automi),
            getString(R.string.internet_advance_dns_manual)
        )

        setPageViewAction()
        setDataObserver()
    }

    private fun setDataObserver() {
        with(mViewModel) {
            // 保存
            mIpv6Set.observe(this@IPV6Activity) {
                // Result of the save request: true gives a success toast and false a failure
                // toast. The progress dialog is closed first in both cases.
                hideDialog()
                if (it) {
                    TToast.showToastSuccess(R.string.common_save_success)
                } else {
                    TToast.showToastError(R.string.common_save_failed)
                }
            }
            // 获取路由器IPV6信息
            mIpv6Config.observe(this@IPV6Activity) { info ->
                mIPv6Info = info
                // Router values become the page state. setBtnEnable, setDnsPanel and setIPV6Config
                // read these fields rather than the config object.
                mWanType = info.wanType
                mWanDnsAuto = info.wanDnsAuto
                // A missing or empty LAN type is treated as automatic.
                mLanType = if (info.lanType.isNullOrEmpty()) LAN_AUTO else info.lanType
                // Only 1 counts as enabled; any other value means off.
                isIPV6Enable = info.ipv6En == 1
                // Kept so that a save made with IPv6 switched off sends the router's own prefix
                // length back unchanged.
                mPrefixLen = info.wanPrefixLen

                mBinding.apply {
                    // The settings layout is shown once a config has arrived.
                    layoutIpv6.visible(true)
                    // mWanType is already set at this point. If the checked state changes, the
                    // switch listener from setPageViewAction runs with the right WAN type and
                    // refreshes layoutSettingIpv6 and the save button.
                    btnIpv6.isChecked = isIPV6Enable
                    editPrefix.setText(mPrefixLen)
                    editAccount.setText(info.wanPPPoEUser)
                    editPasswd.setText(info.wanPPPoEPwd)
                    // Only the first WAN address is shown, and everything from the slash on (the
                    // prefix length) is cut off; an entry without a slash is kept whole. For an
                    // entry whose slash is at index 7, the first 7 characters are shown.
                    if (info.wanIP.isNotEmpty()) {
                        val wnaIp = info.wanIP[0]
                        val wanAdd = if (wnaIp.contains("/")) wnaIp.indexOf("/") else wnaIp.length
                        editAddress.setText(wnaIp.substring(0, wanAdd))
                    }
                    editGateway.setText(info.wanGateway)
                    editPrefix.setText(info.wanPrefixLen)
                    editDnsPrimary.setText(info.wanDns1)
                    editDnsSub.setText(info.wanDns2)
                    // Any WAN type other than pppoe and dhcp is displayed and handled as static.
                    // The PPPoE and static panels are visible only while IPv6 is on.
                    textNetType.text = when (mWanType) {
                        "pppoe" -> {
                            layoutPppoe.visible(isIPV6Enable)
                            layoutStatic.gone()
                            getString(R.string.mesh_ipv6_pppoe)
                        }

                        "dhcp" -> {
                            layoutPppoe.gone()
                            layoutStatic.gone()
                            getString(R.string.tw_ipv6_type_dhcp)
                        }

                        else -> {
                            layoutPppoe.gone()
                            layoutStatic.visible(isIPV6Enable)
                            getString(R.string.tw_ipv6_type_static)
                        }
                    }
                    // Any value other than the three named here, including dhcpv6, shows the
                    // DHCPv6 label.
                    textLanType.text = when (mLanType) {
                        LAN_SLAAC -> getString(R.string.em_ipv6_lan_dist_type_slaac)
                        LAN_SLAAC_R -> getString(R.string.em_ipv6_lan_dist_type_slaac_dns)
                        LAN_AUTO -> getString(R.string.internet_advance_dns_automi)
                        else -> getString(R.string.mesh_ipv6_dhcp)
                    }
                    editLanAddress.setText(if (info.lanPrefix.isNullOrEmpty()) "" else info.lanPrefix)
                    // Both run after mWanType and mWanDnsAuto are stored, because those fields are
                    // all they read.
                    setLanType()
                    setDnsPanel()
                }
            }
        }
    }

    /**
     * Decides which DNS rows are visible from mWanType and mWanDnsAuto. layoutDnsSetting is the
     * auto/manual selector and layoutDns holds the address fields.
     */
    private fun setDnsPanel() {
        mBinding.apply {
            when (mWanType) {
                // 静态地址必须手动获取DNS
                "static" -> {
                    layoutDnsSetting.gone()
                    layoutDns.visible()
                }

                else -> {
                    // apply is inline, so this return leaves setDnsPanel itself. For non-static
                    // types with no DNS mode known, both rows keep whatever visibility they
                    // already had.
                    if (mWanDnsAuto == null) return
                    if (mWanType == "dhcp" || mWanType == "pppoe") {
                        layoutDnsSetting.visible()
                        textDnsSetting.text = getString(
                            if (mWanDnsAuto == 0) R.string.internet_advance_dns_manual
                            else R.string.internet_advance_dns_automi
                        )
                        // The address fields appear only in manual mode (0); any other value gets
                        // the automatic label.
                        layoutDns.visible(mWanDnsAuto == 0)
                    } else {
                        // Other WAN types get the address fields without a selector.
                        layoutDnsSetting.gone()
                        layoutDns.visible()
                    }
                }
            }
        }
    }

    /**
     * Sets the input filters and all listeners. Every change that can affect the save rules ends
     * in a call to setBtnEnable.
     */
    private fun setPageViewAction() {
        mBinding.apply {
            // ipv6
            editAddress.filters = arrayOf(Utils.ipv6AddressFilter()!!)
            editGateway.filters = arrayOf(Utils.ipv6AddressFilter()!!)
            editDnsPrimary.filters = arrayOf(Utils.ipv6AddressFilter()!!)
            editDnsSub.filters = arrayOf(Utils.ipv6AddressFilter()!!)

            // Repeats the WAN-type visibility rules of the config observer, so toggling the switch
            // hides or shows the type-specific panel together with layoutSettingIpv6.
            btnIpv6.setOnCheckedChangeListener { _, isChecked ->
                isIPV6Enable = isChecked
                layoutSettingIpv6.visible(isIPV6Enable)

                when (mWanType) {
                    "dhcp" -> {
                        layoutPppoe.gone()
                        layoutStatic.gone()
                    }

                    "pppoe" -> {
                        layoutStatic.gone()
                        layoutPppoe.visible(isIPV6Enable)
                    }

                    else -> {
                        layoutPppoe.gone()
                        layoutStatic.visible(isIPV6Enable)
                    }
                }
                setBtnEnable()
            }

            // Only these six fields update the save button. The WAN prefix and LAN prefix fields
            // are checked only when saving.
            addAfterTextChanged(
                editAccount, editPasswd, editAddress,
                editGateway, editDnsPrimary, editDnsSub
            ) { setBtnEnable() }

            // A single click handler dispatches on the clicked view; the title menu item is the
            // save action.
            setOnClick(
                pageTitle.btnBack, pageTitle.titleMenu,
                textNetType, textLanType, layoutDnsSetting
            ) {
                when (it) {
                    pageTitle.btnBack -> onBackPressed()
                    pageTitle.titleMenu -> setIPV6Config()
                    textNetType -> showNetworkDialog()
                    textLanType -> showLanTypeDialog()
                    layoutDnsSetting -> showSelectDnsModeDialog()
                }
            }
        }
    }

    /**
     * Enables the save menu item when IPv6 is off or when the fields the current WAN type needs
     * are filled. It checks only that fields are filled; formats are checked in setIPV6Config.
     */
    private fun setBtnEnable() {
        // Read again from the switch so the result matches it, even when called from a text or
        // dialog listener.
        isIPV6Enable = mBinding.btnIpv6.isChecked
        var ipV6Check = mBinding.run {
            when (mWanType) {
                "dhcp" -> {//动态IP
                    // A null DNS mode counts as satisfied, the same as automatic (1). Manual (0)
                    // also needs a primary DNS. Example: dhcp with mode 0 and an empty primary
                    // field gives false.
                    mWanDnsAuto == null
                            || (mWanDnsAuto == 1)
                            || (mWanDnsAuto == 0 && editDnsPrimary.text.toString().isNotBlank())
                }

                "pppoe" -> {//PPPoE拨号
                    editAccount.text.toString().isNotBlank()
                            && editPasswd.text.toString().isNotBlank()
                            && (mWanDnsAuto == null
                            || (mWanDnsAuto == 1)
                            || (mWanDnsAuto == 0 && editDnsPrimary.text.toString().isNotBlank()))
                }

                "static" -> {//静态IP
                    // Static always needs address, gateway and primary DNS, whatever value
                    // mWanDnsAuto holds.
                    !(
                            editAddress.text.toString().isBlank()
                                    || editGateway.text.toString().isBlank()
                                    || editDnsPrimary.text.toString().isBlank()
                            )
                }

                else -> true
            }
        }
        // Example: with the switch off the item is enabled whatever the fields hold. With it on,
        // static WAN and an empty gateway, the item is disabled.
        mBinding.pageTitle.titleMenu.isEnabled = !isIPV6Enable || ipV6Check
    }

    // 设置ipv6
    private fun setIPV6Config() {

        // Stays null when no config has been received, because each branch applies its edits to
        // mIPv6Info. In that case nothing is sent.
        var ipv6: IPV6Config? = null
        mBinding.apply {
            // The DNS text is read for every type and written into the config, even when the DNS
            // mode is automatic.
            val dns1 = editDnsPrimary.text.toString()
            val dns2 = editDnsSub.text.toString()
            when (mWanType) {
                "pppoe" -> {
                    val account = editAccount.text.toString()
                    val password = editPasswd.text.toString()
                    // Validation runs only while IPv6 is on; with it off, the typed values are
                    // stored unchecked. Each check stops the save at the first failure and shows
                    // its own warning.
                    if (isIPV6Enable) {
                        if (!RouterUtil.verifyPPPOE(account)) {
                            TToast.showToastWarning(R.string.tw_ipv6_invalid_pppoe_user)
                            return
                        }
                        if (!RouterUtil.verifyPPPOE(password)) {
                            TToast.showToastWarning(R.string.tw_ipv6_invalid_pppoe_spwd)
                            return
                        }
                        // The DNS fields are checked only in manual mode (0).
                        if (mWanDnsAuto == 0 && !judgeDnsInput(dns1, dns2)) return
                    }
                    // apply edits the object held in mIPv6Info and returns that same object. The
                    // edits therefore stay in mIPv6Info even if the save later fails.
                    ipv6 = mIPv6Info?.apply {
                        ipv6En = if (isIPV6Enable) 1 else 0
                        wanType = mWanType
                        wanPPPoEUser = account
                        wanPPPoEPwd = password
                        wanDns1 = dns1
                        wanDns2 = dns2
                        wanDnsAuto = mWanDnsAuto
                    }
                }

                "static" -> {
                    val address = editAddress.text.toString()
                    val gateway = editGateway.text.toString()
                    // Stays 0 while IPv6 is off; the saved prefix length then falls back to
                    // mPrefixLen.
                    var prefix = 0
                    if (isIPV6Enable) {
                        if (!RouterUtil.verifyIPv6(address)) {
                            TToast.showToastWarning(R.string.tw_ipv6_invalid_static_ip)
                            return
                        }

                        // An empty prefix and an out-of-range prefix give the same warning, which
                        // states the allowed range of 17 to 124.
                        if (editPrefix.text.toString().isEmpty()) {
                            TToast.showToastWarning(
                                getStringWithArabicNumbers(
                                    this@IPV6Activity,
                                    R.string.tw_ipv6_static_addr_pre_length,
                                    17,
                                    124
                                )
                            )
                            return
                        }
                        prefix = editPrefix.text.toString().toInt()

                        // Both bounds are inclusive: 17 and 124 pass, 16 and 125 are rejected.
                        if (prefix < 17
                            || prefix > 124
                        ) {
                            TToast.showToastWarning(
                                getStringWithArabicNumbers(
                                    this@IPV6Activity,
                                    R.string.tw_ipv6_static_addr_pre_length,
                                    17,
                                    124
                                )
                            )
                            return
                        }
                        if (!RouterUtil.verifyIPv6(gateway, true)) {
                            TToast.showToastWarning(R.string.tw_ipv6_invalid_static_gateway)
                            return
                        }

                        // FE80 开头跳过网关与地址检测
                        if (!gateway.lowercase().startsWith("fe80")) {
                            if (!InputUtils.verifyIPv6AndGatewayMqtt(address, gateway, prefix)) {
                                TToast.showToastWarning(R.string.em_ipv6_addr_and_gateway_tips)
                                return
                            }
                        }

                        // 静态IP 地址检测
                        if (RouterUtil.verifyIPv6Same(address, gateway)) {
                            TToast.showToastWarning(R.string.error_internet_dns_gateway_same)
                            return
                        }

                        // The address must also differ from both DNS servers. The secondary is
                        // compared only when it is filled.
                        if (RouterUtil.verifyIPv6Same(address, dns1)) {
                            TToast.showToastWarning(R.string.error_internet_dns_gateway_same)
                            return
                        }

                        if (dns2.isNotBlank() && RouterUtil.verifyIPv6Same(address, dns2)) {
                            TToast.showToastWarning(R.string.error_internet_dns_gateway_same)
                            return
                        }

                        // Static always runs the DNS check, since its DNS is manual, followed by
                        // the LAN prefix check.
                        if (!judgeDnsInput(dns1, dns2)) return
                        if (!checkPrefix()) return
                    }
                    ipv6 = mIPv6Info?.apply {
                        ipv6En = if (isIPV6Enable) 1 else 0
                        // The WAN address is sent as text in the form address/prefix, so a prefix
                        // of 64 appends "/64". With IPv6 off, the router's earlier length is used
                        // instead of 0.
                        wanIP = mutableListOf("$address/${if (isIPV6Enable) prefix.toString() else mPrefixLen}")
                        wanType = mWanType
                        wanPrefixLen = if (isIPV6Enable) prefix.toString() else mPrefixLen
                        wanGateway = gateway
                        wanDns1 = dns1
                        wanDns2 = dns2
                        // The LAN prefix is written only for static; other types leave the
                        // received value in place.
                        lanPrefix = editLanAddress.text.toString()

                        // Static always sends manual DNS mode.
                        wanDnsAuto = 0
                    }

                }

                else -> {
                    // dhcp and any other type check DNS only in manual mode, and they leave the
                    // WAN address, prefix and gateway as received.
                    if (isIPV6Enable) {
                        if (mWanDnsAuto == 0 && !judgeDnsInput(dns1, dns2)) return
                    }
                    ipv6 = mIPv6Info?.apply {
                        ipv6En = if (isIPV6Enable) 1 else 0
                        wanType = mWanType
                        wanDns1 = dns1
                        wanDns2 = dns2
                        wanDnsAuto = mWanDnsAuto
                    }
                }

            }
        }

        // Nothing is sent without a config to edit.
        if (ipv6 == null) return
        // The LAN type comes from mLanType for every WAN type.
        ipv6?.lanType = mLanType
        mViewModel.setIPV6Config(ipv6)


    }

    /**
     * DNS判定
     * dns： primary or second
     */
    private fun judgeDnsInput(dns1: String, dns2: String): Boolean {

        // Returns false after showing the warning for the first rule that fails. The primary DNS
        // must be valid. A blank secondary is allowed, but a filled one must be valid and must not
        // be the exact same text as the primary.
        if (!RouterUtil.verifyIPv6(dns1, true)) {
            TToast.showToastWarning(R.string.tw_ipv6_invalid_static_dns1)
            return false
        }

        if (dns2.isNotBlank() && !RouterUtil.verifyIPv6(dns2, true)) {
            TToast.showToastWarning(R.string.tw_ipv6_invalid_static_dns2)
            return false
        }
        if (dns2.isNotBlank() && dns1 == dns2) {
            TToast.showToastWarning(R.string.error_internet_same_dns_tip)
            return false
        }
        return true
    }


    /**
     * 选择上网方式
     */
    private fun showNetworkDialog() {
        val modeList = mutableListOf("dhcp", "pppoe", "static")
        val modeArray = mutableListOf(
            getString(R.string.tw_ipv6_type_dhcp),
            getString(R.string.mesh_ipv6_pppoe),
            getString(R.string.tw_ipv6_type_static)
        )
        // The current choice is found by matching the label on screen, so the index is -1 when
        // that label matches none of the entries.
        val currentItem = modeArray.indexOf(mBinding.textNetType.text.toString())
        BottomMenu(this).setTitle(getString(R.string.tw_ipv6_net_type))
            .setSelection(currentItem)
            .setMenu(modeArray)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // modeList and modeArray share indices, so the position maps directly to the
                    // WAN type value.
                    mWanType = modeList[position]
                    mBinding.apply {
                        textNetType.text = modeArray[position]
                        // Positions are 0 for dhcp, 1 for pppoe and 2 for static. These panels are
                        // set without regard to the switch, and setDnsPanel below may still change
                        // layoutDns.
                        layoutPppoe.visibility = if (position == 1) View.VISIBLE else View.GONE
                        layoutStatic.visibility = if (position == 2) View.VISIBLE else View.GONE
                        layoutDns.visibility = if (position == 2) View.VISIBLE else View.GONE
                    }
                    setBtnEnable()

                    setLanType()
                    setDnsPanel()
                }
            }).showMenu()
    }

    private fun setLanType() {
        // The LAN prefix row exists only for static WAN, which matches checkPrefix checking the
        // prefix only in that case.
        mBinding.layoutLanPrefix.visible(mWanType == "static")
    }

    /**
     * 选择lan接口类型
     */
    private fun showLanTypeDialog() {
        // coerceAtLeast(0) selects the first entry when mLanType is not in mLanList, such as
        // "auto" after the automatic option was removed for product type 4.
        val currentItem = mLanList.indexOf(mLanType).coerceAtLeast(0)
        BottomMenu(this).setTitle(getString(R.string.tw_ipv6_net_lan_title))
            .setSelection(currentItem)
            .setMenu(mLanArray)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // Only the local state and the label change here; the choice is sent with the
                    // next save.
                    mLanType = mLanList[position]
                    mBinding.textLanType.text = mLanArray[position]
                }
            }).showMenu()
    }

    /**
     * Validates the LAN prefix for static WAN and returns true for every other type. Each failed
     * rule shows a warning and returns false. All warnings use the same message except the WAN
     * overlap check at the end.
     */
    private fun checkPrefix(): Boolean {

        if (mWanType == "static") {
            var ip = mBinding.editLanAddress.text.toString()
            if (ip.isBlank()) {
                TToast.showToastWarning(R.string.em_ipv6_lan_pre_tips)
                return false
            }

            if (!RouterUtil.verifyIPv6PrefixLan(ip, true)) {
                TToast.showToastWarning(R.string.em_ipv6_lan_pre_tips)
                return false
            }

            // 必须以 :: 结尾
            if (!ip.endsWith("::")) {
                TToast.showToastWarning(R.string.em_ipv6_lan_pre_tips)
                return false
            }
            // "::" on its own passes the ending rule but carries no prefix.
            if (ip == "::") {
                TToast.showToastWarning(R.string.em_ipv6_lan_pre_tips)
                return false
            }

            // 2001::/32 3ffe::/16 段不能用来设置lan前缀
            if (InputUtils.verifyIPv6AndGatewayMqtt(ip, "2001::", 32)) {
                TToast.showToastWarning(R.string.em_ipv6_lan_pre_tips)
                return false
            }

            if (InputUtils.verifyIPv6AndGatewayMqtt(ip, "3ffe::", 16)) {
                TToast.showToastWarning(R.string.em_ipv6_lan_pre_tips)
                return false
            }

            // The text ends with "::", so splitting gives the part before it followed by a tail
            // that must be empty. Example: "abcd:1::" gives ["abcd:1", ""], then the groups
            // ["abcd", "1"] and start "abcd".
            val segments = ip.split("::")
            if (segments.isEmpty()) {
                TToast.showToastWarning(R.string.em_ipv6_lan_pre_tips)
                return false
            }

            var firstSegment = segments[0].split(":")

            val start = if (firstSegment.isNotEmpty()) firstSegment[0] else ""
            // FD00::/16 网段可以作为Lan前缀
            val isFd00 = "FD00".equals(start, ignoreCase = true)
            // Global IPv6 条件：2 开头(2002 除外)或 3 开头

            if (start.isNotEmpty()) {
                // The first group must be exactly four characters long, so a leading group written
                // with fewer digits is rejected.
                if (start.length != 4) {
                    TToast.showToastWarning(R.string.em_ipv6_lan_pre_tips)
                    return false
                }
                if (start.equals("FEC0", ignoreCase = true)) {
                    TToast.showToastWarning(R.string.em_ipv6_lan_pre_tips)
                    return false
                }
                if (start.equals("FC00", ignoreCase = true)) {
                    TToast.showToastWarning(R.string.em_ipv6_lan_pre_tips)
                    return false
                }
                // Accepted starts are any 2xxx except 2002, any 3xxx, anything beginning with
                // fe80, or exactly FD00 in any letter case. For example, 2400 and 3abc pass, while
                // 2002 and fd12 fail.
                if ((start.startsWith("2") && start != "2002") || start.startsWith("3")) {

                } else {
                    if (!(start.lowercase().startsWith("fe80") || isFd00)) {
                        TToast.showToastWarning(R.string.em_ipv6_lan_pre_tips)
                        return false
                    }
                }
            }

            // :: 之后不能有内容
            if (segments.size == 2 && segments[1].isNotEmpty()) {
                TToast.showToastWarning(R.string.em_ipv6_lan_pre_tips)
                return false
            }

            // At most four groups before "::", which is no more than 64 bits of prefix.
            if (firstSegment.size > 4) {
                TToast.showToastWarning(R.string.em_ipv6_lan_pre_tips)
                return false
            }

            // Each group must be one to four hex digits, so an empty group left by a stray colon
            // fails.
            firstSegment.forEach { segment ->
                if (!Pattern.matches("^[0-9a-fA-F]{1,4}$", segment)) {
                    TToast.showToastWarning(R.string.em_ipv6_lan_pre_tips)
                    return false
                }
            }

            // Appending 1 turns the prefix into a host address, for example "abcd:1::" becomes
            // "abcd:1::1", which is then compared with the WAN address field.
            ip += 1
            // The WAN prefix length is read from the received config and defaults to 64 when the
            // config is missing or the value is not a number. It is capped at 64 below, so "48"
            // stays 48 and "80" becomes 64.
            val prefixLength = mIPv6Info?.let { it.wanPrefixLen.toIntOrNull() ?: 64 } ?: 64

            // The helper gets the LAN host address, the WAN address field and that capped length.
            // A true result rejects the prefix with the WAN/LAN warning.
            if (InputUtils.verifyIPv6AndGatewayMqtt(
                    ip, mBinding.editAddress.text.toString(), prefixLength.coerceAtMost(64)
                )
            ) {
                TToast.showToastWarning(R.string.em_ipv6_wan_lan_stage)
                return false
            }
        }

        return true
    }

    /**
     * DNS获取方式
     */
    private fun showSelectDnsModeDialog() {
        // The current choice comes from matching the shown label, so it is -1 when the label
        // matches neither entry.
        val current = mDnsMode.indexOf(mBinding.textDnsSetting.text.toString())
        BottomMenu(this).setMenu(mDnsMode)
            .setTitle(getString(R.string.mesh_setting_dns))
            .setSelection(current)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // Menu position 0 (automatic) stores 1 and position 1 (manual) stores 0. These
                    // are the values that setDnsPanel, setBtnEnable and setIPV6Config read.
                    mWanDnsAuto = if (position == 0) 1 else 0
                    mBinding.textDnsSetting.text = mDnsMode[position]
                    // The panel is updated first, then the save button, which may now require a
                    // primary DNS.
                    setDnsPanel()
                    setBtnEnable()
                }
            }).showMenu()
    }

    /**
     * Wire values for lanType. The chosen one is kept in mLanType and sent on save; LAN_AUTO is
     * used when the router reports none.
     */
    companion object {
        const val LAN_AUTO = "auto"
        const val LAN_SLAAC = "slaac"
        const val LAN_SLAAC_R = "slaac_r"
        const val LAN_DHCP_V6 = "dhcpv6"
    }
}
