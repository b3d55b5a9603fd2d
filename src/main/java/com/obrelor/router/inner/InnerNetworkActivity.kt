/*
 * Shows and edits the device's LAN settings: LAN IP and mask, the DHCP pool and lease, and LAN
 * DNS. The view model's mDhcpConfig emission fills the form and decides from the work mode whether
 * IP and mask may be edited. Edits re-evaluate the save button, and finishing an IP edit
 * regenerates the DHCP range. Saving takes two steps: the save click checks the static IP list and
 * requests the conflict list, and that list's observer runs submitDHCP. submitDHCP validates,
 * writes into mDhcpConfig and calls setInnerDhcp, and the mDhcpSet observer then reports the
 * result code.
 */
package com.obrelor.router.inner

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.ConflictInfo
import com.obrelor.base.bean.router.mqtt.DhcpConfig
import com.obrelor.base.bean.router.mqtt.StaticIPList
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.PhoneUtil.KeyboardShowListener
import com.obrelor.base.utils.RouterUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityInnerNetworkBinding
import kotlin.math.min

class InnerNetworkActivity : BaseVMActivity<ActivityInnerNetworkBinding, InnerNetworkViewModel>() {
    /**
     * Work mode from the "work_mode" extra. 0 is treated as router mode, which shows the DHCP and
     * DNS sections and applies full validation.
     */
    private var mWorkMode: Int = 0
    /**
     * True only for an extender device in work mode 2. submitDHCP then requires the new LAN IP to
     * stay in the subnet that was loaded.
     */
    private var isCheckLan = false
    private var isExtendOk = false
    private var isRouter = false
    /**
     * Mirrors the keyboard state reported by the listener in setPageViewAction.
     */
    private var isShowKeyBoard = false
    /**
     * Set when the IP text changes while the keyboard is shown. It is consumed, and the DHCP range
     * regenerated, when the keyboard hides or on save.
     */
    private var isIPChange = false
    /**
     * Computed on each config load. It gates editing of IP and mask and the save button.
     */
    private var lanIPEnable = false
    /**
     * Assigned only in the mDhcpConfig observer. submitDHCP and showGetIpTypeDialog read it, so
     * they need a config to have arrived first, or the lateinit access throws.
     */
    private lateinit var mDhcpConfig: DhcpConfig
    private var mStaticIPConfig: StaticIPList? = null
    /**
     * Lease in hours, as text. It is updated by the lease menu and written back on save only while
     * DHCP is on.
     */
    private var mLeaseTime = ""
    /**
     * LAN IP and mask as last loaded. They are used to detect an IP change after saving and for
     * the isCheckLan subnet test.
     */
    private var mLastLanIP = ""
    private var mLastMask = ""

    override fun onResume() {
        super.onResume()
        // Logs a page statistics event on every resume, not only on first open.
        StatisticUtil.statisticMqttSaveEvent("page_statistics", "lan_setting_page", this::class.java.name)
    }

    override fun viewModelClass() = InnerNetworkViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_intr_config)
        // The loading dialog stays up until a config or save result arrives and its observer calls
        // hideDialog.
        showMsgDialog()
        intent.extras?.let {
            mWorkMode = it.getInt("work_mode")
            isExtendOk = it.getBoolean("extender_status")
        }
        // Mode 0 is the only mode where the DHCP and DNS sections are shown.
        isRouter = mWorkMode == 0
        isCheckLan = Utils.getMageDevType() == "extender" && mWorkMode == 2
        mBinding.layoutRouterDhcp.visible(isRouter)
        mBinding.layoutRouterDns.visible(isRouter)
        setPageViewAction()
        setDataObserver()
    }

    private fun setDataObserver() {
        // The conflict list only arrives after the save click calls getIPConflict, so this
        // observer is the second half of saving.
        mViewModel.mConflictCfg.observe(this) { submitDHCP(it) }
        // Result code 0 means success. Codes 1 to 6 map to a specific conflicting interface, and
        // any other code shows a generic failure.
        mViewModel.mDhcpSet.observe(this) {
            hideDialog()
            if (it == 0) {
                TToast.showToastSuccess(R.string.common_save_success)
                // Only when the saved LAN IP differs from the loaded one: over local MQTT the
                // client is closed and the app returns to the main route, except on A33 in mode 3.
                // Over remote MQTT the page just closes.
                if (mLastLanIP != mBinding.editIpaddr.text.toString()) {
                    if (Utils.isMqttLocal()) {
                        if (!Utils.isA33() || mWorkMode != 3) {
                            MqttController.get().close(Utils.getClientId())
                            ARouter.getInstance().build("/home/module/main")
                                .navigation()
                        }
                    } else {
                        onBackPressed()
                    }
                }
            } else {
                TToast.showToastError(
                    when (it) {
                        1 -> getString(R.string.tw_lan_ip_conflict_vlan)
                        2 -> getString(R.string.tw_lan_ip_conflict_wan)
                        3 -> getString(R.string.tw_lan_ip_conflict_vpn_server)
                        4 -> getString(R.string.tw_lan_ip_conflict_ipsec)
                        5 -> getString(R.string.tw_lan_ip_conflict_ap_dhcp)
                        6 -> getString(R.string.tw_lan_ip_conflict_vpn_client)
                        else -> getString(R.string.common_save_failed)
                    }
                )
            }
        }
        mViewModel.mDhcpConfig.observe(this) { config ->
            hideDialog()
            if (config != null) {
                mBinding.layoutScroll.visible()
                mDhcpConfig = config
                val mageDevType = Utils.getMageDevType()
                // Examples: mode 0 or 3 is editable; any other mode on an extender device is not.
                // Mode 1 is editable unless extendOk is true and DHCP is off. Mode 2 is editable
                // only when extendOk is false. Any other mode is not editable.
                lanIPEnable = when {
                    mWorkMode == 0 || mWorkMode == 3 -> true
                    mageDevType == "extender" -> false
                    else -> {
                        when (mWorkMode) {
                            1 -> if (isExtendOk) mDhcpConfig.dhcp_en == "1" else true
                            2 -> !isExtendOk
                            else -> false
                        }
                    }
                }
                // Outside router mode the loaded config has LAN DNS forced off, so the DNS switch
                // loads unchecked.
                if (mWorkMode != 0) {
                    if (mDhcpConfig.lan_dns_en != "0") {
                        mDhcpConfig.lan_dns_en = "0"
                    }
                }
                mLeaseTime = mDhcpConfig.dhcp_lease_time
                mLastLanIP = mDhcpConfig.lan_ip
                mLastMask = mDhcpConfig.lan_mask
                mBinding.pageTitle.titleMenu.isEnabled = lanIPEnable
                mBinding.editIpaddr.apply {
                    isEnabled = lanIPEnable
                    setText(mLastLanIP)
                }
                mBinding.editMask.apply {
                    isEnabled = lanIPEnable
                    setText(mLastMask)
                }
                mBinding.btnDhcp.isChecked = mDhcpConfig.dhcp_en == "1"
                mBinding.editStartIp.setText(mDhcpConfig.start_ip)
                mBinding.editEndIp.setText(mDhcpConfig.end_ip)
                // Hours under 24 show as hours, otherwise as whole days by integer division: "6"
                // gives 6 hours, "168" gives 7 days, "36" gives 1 day. A non-numeric lease throws
                // NumberFormatException. This label must match a menu label for
                // showLeaseTimeDialog to preselect it.
                mBinding.textLease.text = if (mLeaseTime.toInt() < 24) {
                    mLeaseTime + getString(R.string.common_hour)
                } else {
                    (mLeaseTime.toInt() / 24).toString() + getString(R.string.common_day)
                }
                mBinding.btnDns.isChecked = mDhcpConfig.lan_dns_en == "1"
                mBinding.editDnsPrimary.setText(mDhcpConfig.lan_dns1)
                mBinding.editDnsSub.setText(mDhcpConfig.lan_dns2)

            } else {
                // With no config, the save button keeps the current lanIPEnable, which starts
                // false.
                mBinding.pageTitle.titleMenu.isEnabled = lanIPEnable
            }
        }
        // Cached so that the save click can reject a LAN IP already used as a static binding.
        mViewModel.mStaticIpConfig.observe(this) { mStaticIPConfig = it }
    }

    private fun showRebootDialog() {
        // On confirm, local MQTT returns to the main route and remote MQTT closes the page.
        DialogUtil.showNormalRebootDialog { _, which ->
            if (which) {
                if (Utils.isMqttLocal()) {
                    ARouter.getInstance().build("/home/module/main")
                        .navigation()
                } else {
                    onBackPressed()
                }
            }
        }.show()
    }

    /**
     * 判断Lan口、DHCP、Domain有无未填内容
     */
    private fun isBtnEnable() {
        // In router mode this requires IP and mask, start and end when DHCP is on, and primary DNS
        // when DNS is on. Since && binds tighter than ||, the DHCP clause reads: DHCP off, or both
        // start and end filled. Other modes need only IP and mask. The secondary DNS is never
        // required.
        val btnEnable = if (mWorkMode == 0) {
            mBinding.editIpaddr.text.toString().isNotEmpty()
                    && mBinding.editMask.text.toString().isNotEmpty()
                    && (!mBinding.btnDhcp.isChecked
                    || mBinding.editStartIp.text.toString().isNotEmpty()
                    && mBinding.editEndIp.text.toString().isNotEmpty())
                    && (!mBinding.btnDns.isChecked || mBinding.editDnsPrimary.text.toString().isNotEmpty())
        } else {
            mBinding.editIpaddr.text.toString().isNotEmpty()
                    && mBinding.editMask.text.toString().isNotEmpty()
        }
        mBinding.pageTitle.titleMenu.isEnabled = btnEnable && lanIPEnable
    }

    private fun setPageViewAction() {
        // When the keyboard hides after an IP edit, the DHCP range is regenerated once and the
        // flag cleared.
        PhoneUtil.listenKeyboardVisible(this, KeyboardShowListener { isShow ->
            isShowKeyBoard = isShow
            if (!isShow && isIPChange) {
                updateStartAndEndIP()
                isIPChange = false
            }
        })
        mBinding.btnDhcp.setOnCheckedChangeListener { _, isChecked ->
            mBinding.layoutDhcp.visible(isChecked)
            // Hiding the keyboard here can fire the keyboard listener and so regenerate the range.
            PhoneUtil.hideSoftInput(this)
            isBtnEnable()
        }
        mBinding.btnDns.setOnCheckedChangeListener { _, isChecked ->
            mBinding.layoutDns.visible(isChecked)
            PhoneUtil.hideSoftInput(this)
            isBtnEnable()
        }

        // Flags a change only while the keyboard is shown, so setText from a config load or range
        // update does not mark the IP as edited.
        mBinding.editIpaddr.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (isShowKeyBoard) {
                    isIPChange = true
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }
        })
        // Each edit in these five fields re-evaluates the save button.
        addAfterTextChanged(
            mBinding.editIpaddr,
            mBinding.editMask,
            mBinding.editStartIp,
            mBinding.editEndIp,
            mBinding.editDnsPrimary
        ) { isBtnEnable() }

        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.pageTitle.titleMenu,
            mBinding.textLease,
            mBinding.textIpType
        ) {
            when (it) {
                mBinding.pageTitle.btnBack -> onBackPressed()
                mBinding.pageTitle.titleMenu -> {
                    // A LAN IP equal to any static binding blocks the save before any conflict
                    // request is made.
                    mStaticIPConfig?.let { staticIPConfig ->
                        val thisIP = mBinding.editIpaddr.text.toString()
                        if (staticIPConfig.staticIPList.any { staticIPInfo -> staticIPInfo.ip == thisIP }) {
                            TToast.showToastWarning(R.string.tw_lan_same_static_ip)
                            return@setOnClick
                        }
                    }
                    // Regenerates a pending range before the conflict request, so submitDHCP reads
                    // updated start and end fields.
                    if (isIPChange) {
                        PhoneUtil.hideSoftInput(this)
                        updateStartAndEndIP()
                    }
                    mViewModel.getIPConflict()
                }
                mBinding.textLease -> showLeaseTimeDialog()
                mBinding.textIpType -> showGetIpTypeDialog()
            }
        }
        // Tapping start or end during an IP edit hides the keyboard, which triggers the range
        // update before the user edits these fields.
        mBinding.editStartIp.setEditClickListener {
            if (isIPChange && isShowKeyBoard) {
                PhoneUtil.hideSoftInput(this)
            }
        }
        mBinding.editEndIp.setEditClickListener {
            if (isIPChange && isShowKeyBoard) {
                PhoneUtil.hideSoftInput(this)
            }
        }
    }

    /**
     * 之前已经有判断过各个输入框，这里就不再调用isBtnEnable去判断了
     */
    private fun submitDHCP(conflictList: List<ConflictInfo>) {
        val lanIP = mBinding.editIpaddr.text.toString()
        val lanMask = mBinding.editMask.text.toString()
        // Validation runs in order: LAN format, then DHCP range and DNS in router mode only, then
        // the isCheckLan subnet test, then conflicts. The first failure returns without saving.
        if (!RouterUtil.verifyInnerLan(lanIP, lanMask)) {
            return
        }
        val dhcpStart = mBinding.editStartIp.text.toString()
        val dhcpEnd = mBinding.editEndIp.text.toString()
        val domainMain = mBinding.editDnsPrimary.text.toString()
        val domainSub = mBinding.editDnsSub.text.toString()
        if (mWorkMode == 0) {
            if (mBinding.btnDhcp.isChecked
                && !RouterUtil.verifyInnerDhcp(dhcpStart, dhcpEnd, lanIP, lanMask)
            ) {
                return
            }
            if (mBinding.btnDns.isChecked && !RouterUtil.verifyDns(domainMain, domainSub)) {
                return
            }
        }

        if (isCheckLan) {
            val ipLast = RouterUtil.ipToInt(mLastLanIP)
            val maskLast = RouterUtil.ipToInt(mLastMask)
            val ipNow = RouterUtil.ipToInt(lanIP)
            if (ipLast and maskLast != ipNow and maskLast) {
                TToast.showToastWarning(R.string.tw_lan_same_as_up)
                return
            }
        }
        if (!parseIpConflict(lanIP, lanMask, domainMain, domainSub, conflictList)) {
            return
        }
        PhoneUtil.hideSoftInput(this)
        showMsgDialog(R.string.common_save_ing)
        // Range and lease are overwritten only while DHCP is on, and DNS servers only while DNS is
        // on. Otherwise the loaded values are sent back unchanged.
        mDhcpConfig.apply {
            this.lan_ip = lanIP
            this.lan_mask = lanMask
            this.dhcp_en = if (mBinding.btnDhcp.isChecked) "1" else "0"
            this.lan_dns_en = if (mBinding.btnDns.isChecked) "1" else "0"
            if (mBinding.btnDhcp.isChecked) {
                this.start_ip = dhcpStart
                this.end_ip = dhcpEnd
                this.dhcp_lease_time = mLeaseTime
            }
            if (mBinding.btnDns.isChecked) {
                this.lan_dns1 = domainMain
                this.lan_dns2 = domainSub
            }
        }
        mViewModel.setInnerDhcp(mDhcpConfig)
    }

    private fun parseIpConflict(
        ipaddr: String,
        mask: String,
        dns1: String,
        dns2: String,
        conflictList: List<ConflictInfo>
    ): Boolean {
        val paddr = RouterUtil.ipToInt(ipaddr)
        val pmask = RouterUtil.ipToInt(mask)
        conflictList.forEach { conflictInfo ->
            val ip = conflictInfo.ip
            val ipMask = conflictInfo.mask
            if (ip.isNotBlank() && ipMask.isNotBlank() && ip != "0.0.0.0" && ipMask != "0.0.0.0") {
                if (conflictInfo.name.lowercase() == "lanip") {
                    return@forEach
                }
                val paddr1 = RouterUtil.ipToInt(ip)
                val mask1 = RouterUtil.ipToInt(ipMask)
                // For contiguous masks the smaller number is the shorter mask: /24 against /16
                // gives /16, so both addresses are compared on the wider network.
                val sameMask = min(pmask, mask1)

                val name = when (conflictInfo.name.lowercase()) {
                    "wanip" -> getString(R.string.tw_ip_name_wanip)
                    "guestip" -> getString(R.string.em_menu_guest_wifi)
                    "vpncliip" -> getString(R.string.tw_ip_name_vpncliip)
                    "vlan2ip" -> getString(R.string.tw_ip_name_vlan2ip)
                    "serverip" -> getString(R.string.tw_ip_name_serverip)
                    "pptpserverip" -> getString(R.string.tw_ip_name_pptpserverip)
                    else -> conflictInfo.name
                }

                if (paddr and sameMask == paddr1 and sameMask && (conflictInfo.name.lowercase() != "guestip")) {
                    TToast.showToastWarning(
                        getString(
                            R.string.em_lan_ip_conflict,
                            getString(R.string.tw_lan_ip),
                            name,
                            ip
                        )
                    )
                    return false
                }

                // Exact IP equality, again with the guest entry exempt.
                if (ipaddr == ip && conflictInfo.name.lowercase() != "guestip") {
                    TToast.showToastWarning(
                        getString(
                            R.string.tw_lan_same_format,
                            getString(R.string.tw_lan_ip),
                            name,
                            ip
                        )
                    )
                    return false
                }

                // A DNS server equal to any listed interface IP, guest included, is rejected.
                if (dns1 == ip || dns2 == ip) {
                    TToast.showToastWarning(
                        getString(
                            R.string.tw_lan_same_format,
                            getString(R.string.internet_ip),
                            name,
                            ip
                        )
                    )
                    return false
                }
            }
        }
        return true
    }

    private fun updateStartAndEndIP() {
        val lan = mBinding.editIpaddr.text.toString()
        val mask = mBinding.editMask.text.toString()
        val start = mBinding.editStartIp.text.toString()
        val end = mBinding.editEndIp.text.toString()
        // Nothing happens unless IP and mask pass validation, or when start and end already share
        // the LAN's network and first three octets.
        if (RouterUtil.verifyLanIp(lan) && RouterUtil.verifyLanMask(mask)) {
            val lnb = RouterUtil.ipToInt(lan)
            val mnb = RouterUtil.ipToInt(mask)
            val startNb = RouterUtil.ipToInt(start)
            val endNb = RouterUtil.ipToInt(end)
            val newStartIpNb = (lnb and mnb) + 1
            // The inverted mask OR the network gives the broadcast address, and subtracting one
            // gives the last host. In the same example that is 192.168.5.254.
            val newEndIpNb = (mnb.inv() or (lnb and mnb)) - 1
            val subAddr = getThirdAddr(lan)
            if (lnb and mnb == startNb and mnb && lnb and mnb == endNb and mnb
                && getThirdAddr(lan) == getThirdAddr(start)
                && getThirdAddr(lan) == getThirdAddr(end)
            ) {
                return
            }
            val newStartIP: String = RouterUtil.intToIp(newStartIpNb)
            val newEndIP: String = RouterUtil.intToIp(newEndIpNb)
            var startText = newStartIP
            var endText = newEndIP
            if (subAddr != getThirdAddr(newStartIP) || subAddr != getThirdAddr(newEndIP)) {
                startText =
                    subAddr + "." + startText.split("\\.".toRegex())
                        .toTypedArray()[3]
                endText =
                    subAddr + "." + endText.split("\\.".toRegex())
                        .toTypedArray()[3]
            }
            // Puts the cursor at the end of the new text.
            mBinding.editStartIp.apply {
                setText(startText)
                setSelection(startText.length)
            }
            mBinding.editEndIp.apply {
                setText(endText)
                setSelection(endText.length)
            }
        }
    }

    private fun getThirdAddr(ip: String): String {
        return ip.substring(0, ip.lastIndexOf("."))
    }

    private fun showLeaseTimeDialog() {
        // Lease choices are in hours, and they label as 1 hour, 6 hours, 1 day, 2 days and 7 days.
        val listItem: MutableList<Int> = mutableListOf(1, 6, 24, 48, 168)
        val listIndexItem = mutableListOf<String>()
        listItem.forEachIndexed { _, i ->
            listIndexItem.add(if (i < 24) {
                i.toString() + getString(R.string.common_hour)
            } else {
                (i / 24).toString() + getString(R.string.common_day)
            })
        }
        // Preselects by matching the displayed label. A lease outside the list, such as 12 hours,
        // gives -1.
        val selected = listIndexItem.indexOf(mBinding.textLease.text.toString())
        BottomMenu(this)
            .setTitle(getString(R.string.tw_lan_least_time))
            .setSelection(selected)
            .setMenu(listIndexItem)
            .setSingleClick { _, position, _ ->
                mLeaseTime = listItem[position].toString()
                mBinding.textLease.text = listIndexItem[position]
            }
            .showMenu()
    }

    private fun showSettingSuccess(confirmClick: (() -> Unit)? = null) {
        // Shows a single-button success dialog and runs confirmClick, when given, from it.
        DialogUtil.buildSingleDialog(
            getString(R.string.common_set_success),
            getString(R.string.common_save_success),
            getString(R.string.common_ok),
            true,
            confirmClick,
        ).show()
    }

    private fun showGetIpTypeDialog() {
        val items = mutableListOf<String>().apply {
            add(getString(R.string.em_ipv6_net_type_auto))
            add(getString(R.string.mesh_setting_dns_manual))
        }
        // Any lan_type other than "dhcp" preselects the manual item.
        var selIndex = if (mDhcpConfig.lan_type == "dhcp") 0 else 1
        if (selIndex < 0) {
            selIndex = 0
        }
        BottomMenu(this)
            .setTitle(getString(R.string.tw_lan_ip_get_type))
            .setMenu(items)
            .setSelection(selIndex)
            .setSingleClick { view, position, isSelected ->
                if (position == 0) {
                    mDhcpConfig.lan_type = "dhcp"
                    mBinding.textIpType.text = getString(R.string.em_ipv6_net_type_auto)
                    mBinding.editIpaddr.isEnabled = false
                    mBinding.editMask.isEnabled = false
                    mBinding.editIpaddr.setText(mDhcpConfig.lan_ip)
                    mBinding.editMask.setText(mDhcpConfig.lan_mask)
                } else {
                    mDhcpConfig.lan_type = "static"
                    mBinding.textIpType.text = getString(R.string.mesh_setting_dns_manual)
                    mBinding.editIpaddr.isEnabled = true
                    mBinding.editMask.isEnabled = true
                    mBinding.editIpaddr.setText(mDhcpConfig.lan_ip)
                    mBinding.editMask.setText(mDhcpConfig.lan_mask)
                }
            }
            .showMenu()
    }
}
