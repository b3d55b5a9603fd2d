/*
 * Edits a router's WAN settings for three dial-up connection types, PPTP, L2TP and PPPoE, with the
 * type taken from the hosting NetworkConfigActivity. A WanBasicCfg is passed in through
 * newInstance arguments and read in onCreate; lazyInit then fills the views from it. Text watchers
 * and the IP switch call isBtnEnable, which turns the activity's Next button on or off. The MTU,
 * MAC and DNS popups update private fields that getNetworkConfig later reads. getNetworkConfig
 * validates the input, shows a toast and returns null on the first failure, and otherwise writes
 * the values back into the same mWanCfg object and returns it.
 */
package com.obrelor.router.network

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.mASCIIFilter
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.RouterUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.PopupEditDialog
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentNetworkRussiaBinding
import razerdp.basepopup.BasePopupWindow

class FragmentNetworkRussia : BaseFragment<FragmentNetworkRussiaBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(cfg: WanBasicCfg): FragmentNetworkRussia {
            return FragmentNetworkRussia().apply {
                arguments = Bundle().apply {
                    putSerializable("wan_config", cfg)
                }
            }
        }
    }

    /**
     * Toggled by btn_advance; when true the MTU and MAC rows are shown, plus the PPPoE server rows
     * for type 5.
     */
    private var isAdvance = false
    private lateinit var mWanCfg: WanBasicCfg
    private val IP_REGEX = "^[\\d.]+$"
    /**
     * Needs at least one dot-terminated label before the last one: "vpn.host" matches, "localhost"
     * does not.
     */
    private val DOMAIN_REGEX = "^([\\w-]+\\.)+([\\w-])+$"
    /**
     * Starts at 5 and is replaced in lazyInit; 5 is the only type whose form has no VPN server
     * field, as isBtnEnable and getNetworkConfig show.
     */
    private var mRussiaType = 5

    /**
     * MTU is kept as the shown string; mMaxMtu is the upper bound for a custom MTU. showPageView
     * resets both per type: "1400"/1460 for types 3 and 4, and "1480"/1492 otherwise.
     */
    private var mMtu = "1480"
    private var mMaxMtu = 1492
    /**
     * Compared against "default" and "clone"; any other value means a custom address held in
     * mMacAddr.
     */
    private var macType = "default"
    private var mMacAddr = ""
    /**
     * True means vpnWanType "dhcp"; false means "static" with IP, mask and gateway entered by
     * hand.
     */
    private var isIpAuto = true
    private var isDnsAuto = true

    /**
     * The fragment must be built through newInstance: without a "wan_config" argument, mWanCfg
     * stays uninitialized and lazyInit fails on its first access.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mWanCfg = it.getSerializable("wan_config") as WanBasicCfg
        }
    }

    override fun lazyInit() {
        // The cast requires the host activity to be NetworkConfigActivity; isBtnEnable relies on
        // the same cast.
        mRussiaType = (activity as NetworkConfigActivity).getNetType()
        // The account is limited to ASCII and 128 bytes, while the PPPoE server and service names
        // get only the ASCII filter.
        mBinding!!.editPppoeAccount.addFilter(mASCIIFilter, ByteLenFilter(128))
        mBinding!!.editServer.setFilters(arrayOf(mASCIIFilter))
        mBinding!!.editService.setFilters(arrayOf(mASCIIFilter))

        // showPageView must run before the saved config is read, so that a saved MTU for the same
        // type overrides the per-type default it sets.
        showPageView()
        setPageViewAction()

        // The IP mode and MAC settings are loaded even when the saved config belongs to another
        // type.
        isIpAuto = mWanCfg.wanBasicCfg.vpnWanType == "dhcp"
        macType = mWanCfg.wanAdvCfg.macClone
        mMacAddr = mWanCfg.wanAdvCfg.macAddr
        // DNS mode, MTU and the PPPoE server/service names are taken from the config only
        // when it was saved with this same type. Otherwise the defaults above stay.
        if (mWanCfg.wanBasicCfg.wanType == mRussiaType) {
            isDnsAuto = mWanCfg.wanBasicCfg.wanDnsAuto == 1
            mMtu = mWanCfg.wanAdvCfg.wanMTU
            mBinding!!.editServer.setText(mWanCfg.wanAdvCfg.wanServerName)
            mBinding!!.editService.setText(mWanCfg.wanAdvCfg.wanServiceName)
        }

        // Runs after isIpAuto and isDnsAuto are loaded, so the visible IP and DNS rows match the
        // saved modes.
        showAdvanceView()
        // 3: PPTP, 4: L2TP, otherwise PPPoE
        if (3 == mRussiaType) {
            mBinding!!.editPppoeAccount.setText(mWanCfg.wanBasicCfg.vpnPptpUser)
            mBinding!!.editPppoePwd.setText(mWanCfg.wanBasicCfg.vpnPptpPwd)
            mBinding!!.editRussiaServer.setText(mWanCfg.wanBasicCfg.vpnPptpServer)
        } else if (4 == mRussiaType) {
            mBinding!!.editPppoeAccount.setText(mWanCfg.wanBasicCfg.vpnL2tpUser)
            mBinding!!.editPppoePwd.setText(mWanCfg.wanBasicCfg.vpnL2tpPwd)
            mBinding!!.editRussiaServer.setText(mWanCfg.wanBasicCfg.vpnL2tpServer)
        } else {
            mBinding!!.editPppoeAccount.setText(mWanCfg.wanBasicCfg.vpnPPPoEUser)
            mBinding!!.editPppoePwd.setText(mWanCfg.wanBasicCfg.vpnPPPoEPwd)
        }

        // Static IP and DNS fields are filled even when hidden, so switching to static mode shows
        // the saved values.
        mBinding!!.apply {
            btnIpSwitch.isChecked = isIpAuto
            editIpaddr.setText(mWanCfg.wanBasicCfg.wanIP)
            editGateway.setText(mWanCfg.wanBasicCfg.wanGateway)
            editMask.setText(mWanCfg.wanBasicCfg.wanMask)
            textDnsAdvance.text = if (isDnsAuto) getString(R.string.internet_advance_dns_automi) else getString(R.string.internet_advance_dns_manual)
            editDnsPrimary.setText(mWanCfg.wanBasicCfg.wanDns1)
            editDnsSub.setText(mWanCfg.wanBasicCfg.wanDns2)

            // showMacChoice later looks up this text among the menu labels to preselect an entry.
            // A raw address matches no label, so the custom entry is picked.
            textMac.text = if (macType == "default") getString(R.string.internet_advance_mac_default) else {
                if (macType == "clone") getString(R.string.internet_advance_mac_native) else mMacAddr
            }
            textMtu.text = mMtu
        }
    }

    /**
     * Sets the per-type MTU defaults and field labels. Types 3 and 4 show the VPN server row;
     * every other type hides it.
     */
    private fun showPageView() {
        if (3 == mRussiaType || 4 == mRussiaType) {
            mMtu = "1400"
            mMaxMtu = 1460
            mBinding!!.run {
                layoutServer.visible()
                layoutPppoeServer.gone()
                textAccountTitle.text = getString(R.string.internet_russia_username)
                editPppoeAccount.hint = getString(R.string.internet_russia_username_hint)
                textPasswdTitle.setText(R.string.internet_russia_password)
                editPppoePwd.hint = getString(R.string.account_login_password)
            }
        } else {
            mMtu = "1480"
            mMaxMtu = 1492
            mBinding!!.run {
                layoutServer.gone()
                textAccountTitle.text = getString(R.string.internet_pppoe_account)
                editPppoeAccount.hint = getString(R.string.internet_pppoe_account_tip)
                textPasswdTitle.setText(R.string.internet_pppoe_pwd)
                editPppoePwd.hint = getString(R.string.internet_pppoe_pwd_tip)
            }
        }

        // Flipping the switch changes which fields are required and which rows are shown, so both
        // the button state and the layout are refreshed.
        mBinding!!.btnIpSwitch.setOnCheckedChangeListener { _, isChecked ->
            isIpAuto = isChecked
            isBtnEnable()
            showAdvanceView()
        }
    }

    /**
     * In static mode the IP, mask, gateway and both DNS rows are shown and the DNS mode row is
     * hidden. In dhcp mode the DNS mode row is shown, and the DNS rows appear only when DNS is
     * manual.
     */
    private fun showAdvanceView() {
        mBinding!!.run {
            layoutIpaddr.visible(!isIpAuto)
            layoutMask.visible(!isIpAuto)
            layoutGateway.visible(!isIpAuto)
            layoutDnsAdvance.visible(isIpAuto)

            if (isIpAuto) {
                layoutDnsPrimary.visible(!isDnsAuto)
                layoutDnsSub.visible(!isDnsAuto)
            } else {
                layoutDnsPrimary.visible()
                layoutDnsSub.visible()
            }
        }
    }

    /**
     * Only checks that required fields are non-blank; DNS is never required here. Example: type 3,
     * dhcp, server "a", account "u", empty password gives false. Format checks are left to
     * getNetworkConfig.
     */
    private fun isBtnEnable() {
        val isBtnEnable = if (mRussiaType != 5) {
            mBinding!!.editRussiaServer.text!!.isBlank().not() &&
                    mBinding!!.editPppoeAccount.text!!.isBlank().not() &&
                    mBinding!!.editPppoePwd.text!!.isBlank().not() &&
                    if (isIpAuto) true else (
                            mBinding!!.editIpaddr.text!!.isBlank().not() &&
                                    mBinding!!.editMask.text!!.isBlank().not() &&
                                    mBinding!!.editGateway.text!!.isBlank().not()
                            )
        } else {
            mBinding!!.editPppoeAccount.text!!.isBlank().not() &&
                    mBinding!!.editPppoePwd.text!!.isBlank().not() &&
                    if (isIpAuto) true else (
                            mBinding!!.editIpaddr.text!!.isBlank().not() &&
                                    mBinding!!.editMask.text!!.isBlank().not() &&
                                    mBinding!!.editGateway.text!!.isBlank().not()
                            )
        }
        (activity as NetworkConfigActivity).setNextBtnEnable(isBtnEnable)
    }

    private fun setPageViewAction() {
        mBinding!!.run {
            // editDnsSub and the PPPoE server and service fields are not watched; none of them
            // affects isBtnEnable.
            addAfterTextChanged(
                editRussiaServer,
                editPppoeAccount,
                editPppoePwd,
                editIpaddr,
                editMask,
                editGateway,
                editDnsPrimary
            ) { isBtnEnable() }
        }

        mBinding!!.run {
            setOnClick(btnAdvance, textDnsAdvance, textMtu, textMac) {
                // One handler serves all four views, and it dispatches on the clicked view's id.
                when (it.id) {
                    com.obrelor.router.R.id.btn_advance -> {
                        isAdvance = !isAdvance
                        mBinding!!.btnAdvance.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            if (isAdvance) R.mipmap.ic_arrow_up else R.mipmap.ic_arrow_down,
                            0
                        )
                        // layoutPppoeServer is only offered for type 5; for types 3 and 4,
                        // showPageView has already hidden it.
                        if (mRussiaType == 5) {
                            mBinding!!.layoutPppoeServer.visibility = if (isAdvance) View.VISIBLE else View.GONE
                        }
                        mBinding!!.layoutMtu.visibility = if (isAdvance) View.VISIBLE else View.GONE
                        mBinding!!.layoutMac.visibility = if (isAdvance) View.VISIBLE else View.GONE
                    }
                    com.obrelor.router.R.id.text_mtu -> {
                        // The menu preselects from the text shown on screen, so mMtu is synced to
                        // it first.
                        mMtu = mBinding!!.textMtu.text.toString()
                        showMtuChoice(mMtu)
                    }
                    com.obrelor.router.R.id.text_mac -> showMacChoice(mBinding!!.textMac.text.toString())
                    com.obrelor.router.R.id.text_dns_advance -> {
                        showDnsMode()
                    }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order: server (types other than 5), user, password, then static IP or
     * manual DNS, then DNS. Any failure returns null before mWanCfg is touched. On success the
     * same mWanCfg instance is changed and returned.
     */
    fun getNetworkConfig(): WanBasicCfg? {
        val server = mBinding!!.editRussiaServer.text!!.toString()
        val user = mBinding!!.editPppoeAccount.text!!.toString()
        val pwd = mBinding!!.editPppoePwd.text!!.toString()
        val vpnType = if (isIpAuto) "dhcp" else "static"
        var autoDns =
            if (isIpAuto) {
                isDnsAuto
            } else {
                mBinding!!.editDnsPrimary.text.isNullOrBlank() && mBinding!!.editDnsSub.text.isNullOrBlank()
            }

        val ip = mBinding!!.editIpaddr.text!!.toString()
        val mask = mBinding!!.editMask.text!!.toString()
        val gateway = mBinding!!.editGateway.text!!.toString()
        var dns1 = mBinding!!.editDnsPrimary.text!!.toString()
        var dns2 = mBinding!!.editDnsSub.text!!.toString()

        if (mRussiaType != 5) {
            // A server that looks numeric must pass verifyIP and then verifyRussiaSameLan against
            // the phone's current gateway and mask. The warning shown includes that gateway IP.
            if (server.matches(Regex(IP_REGEX))) {
                if (!RouterUtil.verifyIP(server)) {
                    TToast.showToastWarning(R.string.error_invalid_internet_server)
                    return null
                }
                val routIP = NetworkUtil.getGatewayIp()
                // This mask shadows the WAN mask only inside this block; the outer mask read from
                // editMask is still what gets saved.
                val mask = NetworkUtil.getNetMask()

                if (!RouterUtil.verifyRussiaSameLan(routIP, server, mask)) {
                    val tip = getString(R.string.em_internet_russia_domain_same_tips, routIP)
                    TToast.showToastWarning(tip)
                    return null
                }

            } else if (!server.matches(Regex(DOMAIN_REGEX))) {
                TToast.showToastWarning(R.string.error_invalid_internet_server)
                return null
            }
        }

        if (!RouterUtil.verifyPPPOE(user)) {
            TToast.showToastWarning(R.string.tw_ipv6_invalid_pppoe_user)
            return null
        }
        if (!RouterUtil.verifyPPPOE(pwd)) {
            TToast.showToastWarning(R.string.tw_ipv6_invalid_pppoe_spwd)
            return null
        }
        if (!isIpAuto) {
            // Type 5 passes an empty server. When this check fails, the method returns null
            // without showing a toast of its own.
            if (!RouterUtil.verifyWanIPRussia(if (mRussiaType == 5) "" else server, ip, mask, gateway, dns1, dns2)) {
                return null
            }
        } else {
            if (!isDnsAuto) {
                if (dns1.isBlank()) {
                    TToast.showToastWarning(R.string.wanError_static_pdns_empty)
                    return null
                }
                if (!RouterUtil.verifyIP(dns1)) {
                    TToast.showToastWarning(R.string.error_internet_invalid_dns1_tip)
                    return null
                }
                if (!dns2.isBlank() && !RouterUtil.verifyIP(dns2)) {
                    TToast.showToastWarning(R.string.error_internet_invalid_dns2_tip)
                    return null
                }
                if (!dns2.isBlank() && dns2 == dns1) {
                    TToast.showToastWarning(R.string.error_internet_same_dns_tip)
                    return null
                }
            }
        }

        // With both modes automatic, the DNS text is cleared so stale field values are not saved.
        // Every other case, including static IP, goes through verifyDnsRussia.
        if (isIpAuto && isDnsAuto) {
            dns1 = ""
            dns2 = ""
        } else {
            if (!RouterUtil.verifyDnsRussia(dns1, dns2)) return null
        }

        // The PPTP and L2TP branches differ only in which server, user and password fields they
        // fill. Both also store MAC and MTU.
        if (3 == mRussiaType) {
            mWanCfg.wanBasicCfg.apply {
                vpnPptpServer = server
                vpnPptpUser = user
                vpnPptpPwd = pwd
                vpnWanType = vpnType
                wanType = mRussiaType
                wanIP = ip
                wanMask = mask
                wanGateway = gateway
                wanDnsAuto = if (autoDns) 1 else 0
                wanDns1 = dns1
                wanDns2 = dns2
                ispType = "russia"
            }
            mWanCfg.wanAdvCfg.apply {
                macClone = macType
                macAddr = mMacAddr
                wanMTU = mMtu
                // For "clone", the phone's current Wi-Fi IP address is saved alongside the MAC
                // setting.
                if (macType == "clone") {
                    ipAddr = NetworkUtil.getIpAddressByWifi()
                }
            }
        } else if (4 == mRussiaType) {
            mWanCfg.wanBasicCfg.apply {
                vpnL2tpServer = server
                vpnL2tpUser = user
                vpnL2tpPwd = pwd
                vpnWanType = vpnType
                wanType = mRussiaType
                wanIP = ip
                wanMask = mask
                wanGateway = gateway
                wanDnsAuto = if (autoDns) 1 else 0
                wanDns1 = dns1
                wanDns2 = dns2
                ispType = "russia"
            }
            mWanCfg.wanAdvCfg.apply {
                macClone = macType
                macAddr = mMacAddr
                wanMTU = mMtu
                if (macType == "clone") {
                    ipAddr = NetworkUtil.getIpAddressByWifi()
                }
            }

        } else {
            mWanCfg.wanBasicCfg.apply {
                vpnPPPoEUser = user
                vpnPPPoEPwd = pwd
                vpnWanType = vpnType
                wanType = mRussiaType
                wanIP = ip
                wanMask = mask
                wanGateway = gateway
                wanDnsAuto = if (autoDns) 1 else 0
                wanDns1 = dns1
                wanDns2 = dns2
                ispType = "russia"
            }
            // Only the PPPoE branch writes the server and service names, and it keeps the previous
            // macAddr when mMacAddr is empty.
            mWanCfg.wanAdvCfg.apply {
                wanServerName = mBinding!!.editServer.text.toString()
                wanServiceName = mBinding!!.editService.text.toString()
                macClone = macType
                if (mMacAddr.length > 0) {
                    macAddr = mMacAddr
                }
                if (macType == "clone") {
                    ipAddr = NetworkUtil.getIpAddressByWifi()
                }
                wanMTU = mMtu
            }
        }
        return mWanCfg
    }

    /**
     * Prefills with the saved config's macAddr, not mMacAddr. The 17-byte limit fits
     * "XX:XX:XX:XX:XX:XX". An invalid entry keeps the dialog open. macType has already been set by
     * showMacChoice.
     */
    fun showEditMac() {
        PopupEditDialog(requireContext())
            .setTitle(getString(R.string.internet_advance_mac_custom), getString(R.string.common_cancel), getString(R.string.common_save), "XX:XX:XX:XX:XX:XX", "", mWanCfg.wanAdvCfg.macAddr)
            .setInputFilter(ByteLenFilter(17))
            .setEditListener(object : PopupEditDialog.EditListener {
                override fun showContent(dialog: BasePopupWindow, content: String) {
                    if (!RegexUtil.isMAC(content)) {
                        TToast.showToastWarning(R.string.em_static_ip_invalid_mac)
                        return
                    }

                    mMacAddr = content
                    mBinding!!.textMac.text = mMacAddr
                    dialog.dismiss()

                }

            }).showPopupWindow()
    }

    /**
     * The options depend on the managed device's product type, and the last option is always the
     * custom entry. Choosing a preset clears mMacAddr. Every choice stores its type both here and
     * in NetworkTypeActivity.netMacType.
     */
    private fun showMacChoice(macStr: String) {
        val currentDevice = Utils.getCurrentManageDevice()
        val options = macCloneOptions(currentDevice?.productType)
        val items = options.map { getString(it.labelRes) }

        // When the shown text matches no label, as with a custom address, the last (custom) entry
        // is selected and the address is passed as its custom text.
        var selectItem = items.indexOf(macStr)
        if (selectItem == -1) {
            selectItem = items.size - 1
        }

        BottomMenu(requireContext()).setMenu(items)
            .setTitle(getString(R.string.internet_advance_mac))
            .setSelection(selectItem)
            .setCustom(if (selectItem != items.size - 1) "" else macStr)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    if (position == items.size - 1) {
                        showEditMac()
                    } else {
                        mMacAddr = ""
                        mBinding!!.textMac.text = items[position]
                    }
                    macType = options[position].type
                    NetworkTypeActivity.netMacType = macType
                }
            }).showMenu()
    }


    /**
     * The dialog is centered on tablets and docked at the bottom on phones. Input is numeric and
     * at most 4 bytes long.
     */
    fun showEditMtu() {
        val isPad = PhoneUtil.isPad()
        PopupEditDialog(requireContext(), if (isPad) Gravity.CENTER_VERTICAL else Gravity.BOTTOM)
            .setTitle("MTU${getString(R.string.internet_advance_custom)}",
                getString(R.string.common_cancel),
                getString(R.string.common_save),
                getString(R.string.internet_internet_vlan_tip),
                "",
                mMtu
            )
            .setKeyboardType(InputType.TYPE_CLASS_NUMBER)
            .setInputFilter(ByteLenFilter(4))
            .setEditListener(object : PopupEditDialog.EditListener {
                override fun showContent(dialog: BasePopupWindow, content: String) {
                    val mtu = content.toIntOrNull()
                    // The accepted range depends on the type: for type 3, 1500 is rejected (max
                    // 1460) and 1460 is accepted. The typed string is saved as is.
                    if (mtu == null || mtu !in 1280..mMaxMtu) {
                        TToast.showToastWarning(getStringWithArabicNumbers(R.string.em_internet_mtu_tips, 1280, mMaxMtu))
                        return
                    }

                    mMtu = content
                    mBinding!!.textMtu.text = mMtu
                    dialog.dismiss()
                }

            }).showPopupWindow()
    }

    /**
     * "1400" and "1450" are offered to every type; "1480" and "1492" are added only for type 5.
     * The last entry opens showEditMtu.
     */
    private fun showMtuChoice(mtu: String) {
        val items = mutableListOf("1400", "1450")
        if (mRussiaType == 5) {
            items.add("1480")
            items.add("1492")
        }
        items.add(getString(R.string.internet_advance_custom))

        // A value not in the list, such as "1460" for type 3, selects the custom entry and shows
        // that value as its text.
        var selectItem = items.indexOf(mtu)
        if (selectItem == -1) {
            selectItem = items.size - 1
        }

        BottomMenu(requireContext()).setMenu(items)
            .setTitle("MTU")
            .setSelection(selectItem)
            .setCustom(if (selectItem != items.size - 1) "" else mtu)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    if (position == items.size - 1) {
                        showEditMtu()
                    } else {
                        mMtu = items[position]
                        mBinding!!.textMtu.text = mMtu
                    }
                }
            })
            .showMenu()
    }

    /**
     * The current mode is found by matching the shown label. Index 0 means automatic. Both the
     * button state and the layout are refreshed afterwards.
     */
    private fun showDnsMode() {
        val mDnsMode = mutableListOf(getString(R.string.internet_advance_dns_automi), getString(R.string.internet_advance_dns_manual))
        val selectItem = mDnsMode.indexOf(mBinding!!.textDnsAdvance.text.toString())
        BottomMenu(requireContext()).setMenu(mDnsMode)
            .setTitle(getString(R.string.mesh_setting_dns))
            .setSelection(selectItem)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, pos: Int, enable: Boolean) {
                    isDnsAuto = pos == 0
                    isBtnEnable()
                    mBinding!!.textDnsAdvance.text = mDnsMode[pos]
                    showAdvanceView()
                }
            }).showMenu()
    }

}
