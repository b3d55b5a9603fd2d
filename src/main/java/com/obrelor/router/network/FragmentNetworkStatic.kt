/*
 * Edits a static-IP WAN setup for the host NetworkConfigActivity, starting from a WanBasicCfg
 * passed in the fragment arguments. lazyInit copies the addresses, VLAN IDs, MAC mode and MTU into
 * fields and views, and text listeners keep the host's next button and IPTV tip in step with the
 * input. Bottom menus and edit popups change mMtu, macType and mMacAddr along with their labels.
 * getNetworkConfig validates the input, writes it back into the same WanBasicCfg object and
 * returns it, or shows a warning and returns null. The host is cast to NetworkConfigActivity
 * without a check, so any other host activity throws a ClassCastException.
 */
package com.obrelor.router.network

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.RouterUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.PopupEditDialog
import com.obrelor.base.widget.TToast
import com.obrelor.router.R
import com.obrelor.router.databinding.FragmentNetworkStaticBinding
import razerdp.basepopup.BasePopupWindow

class FragmentNetworkStatic : BaseFragment<FragmentNetworkStaticBinding>() {

    /**
     * Kept as text and written to wanMTU unchanged; the saved value replaces this default only
     * when the stored config is already static.
     */
    var mMtu = "1500"
    /**
     * "default" and "clone" get fixed labels; any other option type makes the label show mMacAddr
     * instead.
     */
    var macType = "default"
    /**
     * Empty means no new custom address, and getNetworkConfig then leaves wanAdvCfg.macAddr as it
     * was.
     */
    var mMacAddr = ""
    private var isAdvance = false
    /**
     * Set only in onCreate from the "wan_config" argument, so a fragment made without newInstance
     * throws on first access.
     */
    private lateinit var mWanCfg: WanBasicCfg
    /**
     * "manual" shows the VLAN fields and makes the internet VLAN ID required.
     */
    private var mISPType = "normal"
    private var interId = ""
    private var iptvId = ""

    companion object {
        @JvmStatic
        fun newInstance(cfg: WanBasicCfg): FragmentNetworkStatic {
            return FragmentNetworkStatic().apply {
                val args = Bundle()
                // The key must match the one read back in onCreate.
                args.putSerializable("wan_config", cfg)
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mWanCfg = it.getSerializable("wan_config") as WanBasicCfg
        }
    }

    override fun lazyInit() {
        mISPType = (activity as NetworkConfigActivity).getIspType()
        mBinding!!.layoutStaticManual.visible(mISPType == "manual")

        interId = mWanCfg.wanBasicCfg.vlanId ?: ""
        iptvId = mWanCfg.wanBasicCfg.iptvVlanId ?: ""
        macType = mWanCfg.wanAdvCfg.macClone
        // wanType 1 is the value getNetworkConfig writes, so only a config that is already static
        // supplies its MTU and MAC address; otherwise 1500 and an empty address stay.
        if (mWanCfg.wanBasicCfg.wanType == 1) {
            mMtu = mWanCfg.wanAdvCfg.wanMTU
            mMacAddr = mWanCfg.wanAdvCfg.macAddr
        }

        setPageViewAction()

        mBinding!!.editIpaddr.setText(mWanCfg.wanBasicCfg.wanIP)
        mBinding!!.editGateway.setText(mWanCfg.wanBasicCfg.wanGateway)
        mBinding!!.editMask.setText(mWanCfg.wanBasicCfg.wanMask)
        mBinding!!.editDnsPrimary.setText(mWanCfg.wanBasicCfg.wanDns1)
        mBinding!!.editDnsSub.setText(mWanCfg.wanBasicCfg.wanDns2)
        mBinding!!.editInternet.setText(interId)
        mBinding!!.editIptv.setText(iptvId)
        mBinding!!.textMac.text = when (macType) {
            "default" -> getString(com.obrelor.resource.R.string.internet_advance_mac_default)
            "clone" -> getString(com.obrelor.resource.R.string.internet_advance_mac_native)
            else -> mMacAddr
        }
        mBinding!!.textMtu.text = mMtu
        if (BusinessUtil.isRtl()) {
            mBinding?.mtuView?.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        }
    }

    private fun enableBtnSave() {
        // Secondary DNS and IPTV VLAN are optional and do not affect the button.
        var enable = mBinding!!.editIpaddr.text!!.isNotEmpty() &&
                mBinding!!.editMask.text!!.isNotEmpty() &&
                mBinding!!.editGateway.text!!.isNotEmpty() &&
                mBinding!!.editDnsPrimary.text!!.isNotEmpty()
        if (mISPType == "manual") {
            enable = enable && mBinding!!.editInternet.text.toString().isNotEmpty()
        }
        (activity as NetworkConfigActivity).setNextBtnEnable(enable)
    }

    private fun setPageViewAction() {
        mBinding!!.apply {
            // Each edit in any of the six fields re-checks the button state and passes the IPTV
            // text to the host for its tip.
            addAfterTextChanged(
                mBinding!!.editIpaddr,
                mBinding!!.editMask,
                mBinding!!.editGateway,
                mBinding!!.editDnsPrimary,
                mBinding!!.editInternet,
                mBinding!!.editIptv
            ) {
                enableBtnSave()
                (activity as NetworkConfigActivity).showIptvTip(mBinding!!.editIptv.text.toString())
            }
            setOnClick(btnAdvance, textMtu, textMac) {
                when (it.id) {
                    R.id.btn_advance -> {
                        isAdvance = !isAdvance
                        mBinding!!.btnAdvance.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            if (isAdvance) com.obrelor.resource.R.mipmap.ic_arrow_up else com.obrelor.resource.R.mipmap.ic_arrow_down,
                            0
                        )
                        mBinding!!.layoutMtu.visible(isAdvance)
                        mBinding!!.layoutMac.visible(isAdvance)
                    }
                    R.id.text_mtu -> {
                        // Reads the current label so the menu can preselect the matching preset.
                        mMtu = mBinding!!.textMtu.text.toString()
                        showMtuChoice(mMtu)
                    }
                    R.id.text_mac -> {
                        showMacChoice(mBinding!!.textMac.text.toString())
                    }
                }
            }
        }
    }

    /** Returns the edited static WAN configuration, or null when the input is invalid. */
    fun getNetworkConfig(): WanBasicCfg? {
        val ip = mBinding!!.editIpaddr.text!!.toString()
        val mask = mBinding!!.editMask.text!!.toString()
        val gateway = mBinding!!.editGateway.text!!.toString()
        val pDns = mBinding!!.editDnsPrimary.text.toString()
        val sDns = mBinding!!.editDnsSub.text.toString()
        // Fails before any field of mWanCfg is touched.
        if (!RouterUtil.verifyWanIP(ip, mask, gateway, pDns, sDns)) return null
        // A blank internet ID becomes "0", which fails the 2..4094 check in manual mode and is
        // otherwise never written.
        interId = mBinding!!.editInternet.text.toString().ifBlank { "0" }
        iptvId = mBinding!!.editIptv.text.toString()
        // Written before the VLAN checks, so a later null return still leaves the new addresses in
        // mWanCfg.
        mWanCfg.wanBasicCfg.apply {
            wanType = 1
            wanDnsAuto = 0
            wanIP = ip
            wanMask = mask
            wanGateway = gateway
            wanDns1 = pDns
            wanDns2 = sDns
        }

        if (mISPType == "manual") {
            // Valid VLAN IDs are 2 through 4094; for example "1" is rejected and "4094" accepted.
            if (interId.toInt() !in 2..4094) {
                val tip =
                    getString(com.obrelor.resource.R.string.em_netset_isp_vlan_id) + getString(com.obrelor.resource.R.string.common_range_format,
                        2,
                        4094
                    )
                TToast.showToastWarning(tip)
                return null
            } else if (iptvId.isNotBlank() && iptvId.toInt() !in 2..4094) {
                val tip =
                    getString(com.obrelor.resource.R.string.em_netset_isp_iptv_id) + getStringWithArabicNumbers(
                        this,
                        com.obrelor.resource.R.string.common_range_format,
                        2,
                        4094
                    )
                TToast.showToastWarning(tip)
                return null
            }
            // toIntOrNull gives null for a blank IPTV ID, so it never counts as a match.
            if (interId.toInt() == iptvId.toIntOrNull() && interId != "0" && iptvId != "0") {
                TToast.showToastWarning(com.obrelor.resource.R.string.internet_vlan_id_same)
                return null
            }
            mWanCfg.wanBasicCfg.apply {
                vlanId = interId
                iptvVlanId = iptvId
            }
        }

        // Advanced settings are written in every mode, not only in manual.
        mWanCfg.wanAdvCfg.apply {
            macClone = macType
            // Keeps the stored address unless a custom one was entered in this session.
            mMacAddr.takeIf { it.isNotEmpty() }?.let { macAddr = it }
            if (macClone == "clone") {
                // In clone mode the phone's current Wi-Fi IP is recorded with the config.
                ipAddr = NetworkUtil.getIpAddressByWifi()
            }
            wanMTU = mMtu
        }
        return mWanCfg
    }

    fun showEditMac() {
        // The 17-byte filter fits one address written as six two-digit pairs with colons, the
        // shape the hint shows.
        PopupEditDialog(
            requireContext()
        ).setTitle(
            getString(com.obrelor.resource.R.string.internet_advance_mac_custom),
            getString(com.obrelor.resource.R.string.common_cancel),
            getString(com.obrelor.resource.R.string.common_save),
            "XX:XX:XX:XX:XX:XX", "",
            mWanCfg.wanAdvCfg.macAddr
        ).setInputFilter(ByteLenFilter(17))
            .setEditListener(object : PopupEditDialog.EditListener {
                override fun showContent(dialog: BasePopupWindow, content: String) {
                    // On invalid input the dialog stays open so the user can correct it.
                    if (!RegexUtil.isMAC(content)) {
                        TToast.showToastWarning(com.obrelor.resource.R.string.em_static_ip_invalid_mac)
                        return
                    }
                    mMacAddr = content
                    mBinding!!.textMac.text = mMacAddr
                    dialog.dismiss()
                }
            })
            .showPopupWindow()
    }

    private fun showMacChoice(macStr: String) {
        // The option list depends on the managed device's product type, and its last entry is
        // treated as the custom-address editor.
        val product = Utils.getCurrentManageDevice()?.productType
        val options = macCloneOptions(product)
        val macs = options.map { getString(it.labelRes) }
        var index = macs.indexOf(macStr)
        // A label not found among the options, such as a custom address, selects the last entry,
        // and only then is that text passed as the custom value.
        if (index == -1) index = macs.size - 1
        BottomMenu(requireContext()).setMenu(macs)
            .setTitle(getString(com.obrelor.resource.R.string.internet_advance_mac))
            .setSelection(index)
            .setCustom(if (index != macs.size - 1) "" else macStr)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // The last entry opens the editor instead of taking effect directly.
                    if (position == macs.size - 1) {
                        showEditMac()
                    } else {
                        mMacAddr = ""
                        mBinding!!.textMac.text = macs[position]
                    }
                    // macType takes the chosen option's type at once, even if the custom editor is
                    // then cancelled.
                    macType = options[position].type
                    // The choice is also copied to NetworkTypeActivity.netMacType.
                    NetworkTypeActivity.netMacType = macType
                }
            })
            .showMenu()
    }

    fun showEditMtu() {
        val dialog = PopupEditDialog(requireContext(), if (PhoneUtil.isPad()) 16 else 80)
            .setTitle(
                "MTU" + getString(com.obrelor.resource.R.string.internet_advance_custom)
                , getString(com.obrelor.resource.R.string.common_cancel)
                , getString(com.obrelor.resource.R.string.common_save)
                , getString(com.obrelor.resource.R.string.internet_internet_vlan_tip),
                "",
                mMtu
            ).setKeyboardType(InputType.TYPE_CLASS_NUMBER)
            .setInputFilter(ByteLenFilter(4))
            .setEditListener(object : PopupEditDialog.EditListener {
                override fun showContent(dialog: BasePopupWindow, content: String) {
                    // Non-numeric text falls back to 0 and is rejected, so only 1280 through 1500
                    // is saved; for example "1300" is accepted and "1501" gets a warning.
                    if ((content.toIntOrNull() ?: 0) !in 1280..1500) {
                        val tip =
                            getStringWithArabicNumbers(this@FragmentNetworkStatic, com.obrelor.resource.R.string.em_internet_mtu_tips, 1280, 1500)
                        TToast.showToastWarning(tip)
                    } else {
                        mMtu = content
                        mBinding!!.textMtu.text = mMtu
                        dialog.dismiss()
                    }
                }
            })
        dialog.showPopupWindow()
    }

    private fun showMtuChoice(mtu: String) {
        // 1500 is not a preset, so the default MTU of 1500 matches no entry and selects the custom
        // row, which shows "1500" as its value.
        val mtuList = mutableListOf<String>("1400", "1450", "1480", "1492", getString(com.obrelor.resource.R.string.internet_advance_custom))
        var index = mtuList.indexOf(mtu)
        if (index == -1) index = mtuList.size - 1
        BottomMenu(requireContext()).setMenu(mtuList)
            .setTitle("MTU")
            .setSelection(index)
            .setCustom(if (index != mtuList.size - 1) "" else mtu)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // The custom row opens the MTU editor, and mMtu changes only if that editor
                    // saves.
                    if (position == mtuList.size - 1) {
                        showEditMtu()
                    } else {
                        mMtu = mtuList[position]
                        mBinding!!.textMtu.text = mtuList[position]
                    }
                }
            })
            .showMenu()
    }
}
