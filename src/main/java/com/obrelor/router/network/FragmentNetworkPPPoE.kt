/*
 * Edits the PPPoE settings of a router WAN configuration inside NetworkConfigActivity. A
 * WanBasicCfg passed to newInstance is read back in onCreate, shown in the form by lazyInit, and
 * written back into the same object by getNetworkConfig. Text watchers, bottom menus and edit
 * dialogs keep the fields mDnsAuto, mMtu, macType and mMacAddr in step with the labels on screen.
 * Each edit re-checks the host's next button through isBtnEnable. When Utils.isA33MeshWorkMode()
 * is true, the whole form except the mesh tip is disabled and dimmed. The host must be a
 * NetworkConfigActivity, and getNetworkConfig reads the bound views, so lazyInit must have run
 * first.
 */
package com.obrelor.router.network

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView

import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.utils.BusinessUtil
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
import com.obrelor.router.databinding.FragmentNetworkPppoeBinding

import razerdp.basepopup.BasePopupWindow

class FragmentNetworkPPPoE : BaseFragment<FragmentNetworkPppoeBinding>() {
    /**
     * Set only in onCreate from the "wan_config" argument, so the fragment must be built through
     * newInstance or the first access in lazyInit throws.
     */
    private lateinit var mWanCfg: WanBasicCfg
    /**
     * Compared against "manual" to decide whether the VLAN fields are shown and validated.
     */
    private var mISPType:String = "normal"
    private var isAdvance:Boolean = false
    private var mMtu = "1480"
    /**
     * Compared against "default" and "clone"; any other value makes the MAC label show mMacAddr.
     */
    private var macType = "default"
    /**
     * Empty means no custom address was chosen, and getNetworkConfig then leaves the stored
     * macAddr unchanged.
     */
    private var mMacAddr = ""
    private var interId=""
    private var iptvId=""
    private var mDnsAuto=1 //  0:手工填写DNS，1：自动获取DNS
    /**
     * Set by applyA33MeshModeLockIfNeeded; while true, isBtnEnable always turns the next button
     * off.
     */
    private var isA33MeshLock = false

    companion object {

        /**
         * Stores cfg as a Serializable under "wan_config", the key onCreate reads back.
         */
        @JvmStatic
        fun newInstance(cfg: WanBasicCfg) =
            FragmentNetworkPPPoE().apply {
                arguments = Bundle().apply {
                    putSerializable("wan_config",cfg)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mWanCfg = it.getSerializable("wan_config") as WanBasicCfg
        }
    }

    /**
     * Fills the form from mWanCfg. The watchers and click handlers are registered before the
     * fields are filled below. The mesh lock is applied last, so it overrides any button state set
     * during filling.
     */
    override fun lazyInit() {
        mISPType = (activity as NetworkConfigActivity).getIspType()
        // The account is limited by mASCIIFilter and to 128 bytes.
        mBinding!!.editPppoeAccount.addFilter(mASCIIFilter,ByteLenFilter(128))
        mBinding!!.layoutPppoeManual.visible(mISPType == "manual")
        setPageViewAction()

        interId=mWanCfg.wanBasicCfg.vlanId?:""
        iptvId=mWanCfg.wanBasicCfg.iptvVlanId?:""
       macType = mWanCfg.wanAdvCfg.macClone
        // PPPoE WAN type
        if(mWanCfg.wanBasicCfg.wanType==2){
            mDnsAuto = mWanCfg.wanBasicCfg.wanDnsAuto
            mMtu = mWanCfg.wanAdvCfg.wanMTU
            mMacAddr = mWanCfg.wanAdvCfg.macAddr
        }
        mBinding!!.editServer.filters = arrayOf(mASCIIFilter)
        mBinding!!.editService.filters = arrayOf(mASCIIFilter)
        mBinding!!.editInternet.setText(interId)
        mBinding!!.editIptv.setText(iptvId)
        mBinding!!.editPppoeAccount.setText(mWanCfg.wanBasicCfg.wanPPPoEUser)
        mBinding!!.editPppoePwd.setText(mWanCfg.wanBasicCfg.wanPPPoEPwd)
        mBinding!!.textMtu.text = mMtu
        mBinding!!.editServer.setText(mWanCfg.wanAdvCfg.wanServerName)
        mBinding!!.editService.setText(mWanCfg.wanAdvCfg.wanServiceName)
        mBinding!!.textDnsMode.setText(if (mDnsAuto==1)
            getString(R.string.internet_advance_dns_automi)else
            getString(R.string.internet_advance_dns_manual))
        mBinding!!.layoutDns.visible(mDnsAuto!=1)
        mBinding!!.editDnsPrimary.setText(mWanCfg.wanBasicCfg.wanDns1)
        mBinding!!.editDnsSub.setText(mWanCfg.wanBasicCfg.wanDns2)
        // Example: macType "default" shows the default label, while an unlisted type shows the
        // stored address such as "AA:BB:CC:DD:EE:FF".
        mBinding!!.textMac.text = when (macType) {
            "default" -> getString(R.string.internet_advance_mac_default)
            "clone" -> getString(R.string.internet_advance_mac_native)
            else -> {mMacAddr}
        }
        // In right-to-left layouts the MTU and DNS value views are right-aligned.
        if (BusinessUtil.isRtl()) {
            mBinding?.mtuView?.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            mBinding?.dnsView?.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        }
        applyA33MeshModeLockIfNeeded()
    }

    private fun applyA33MeshModeLockIfNeeded() {
        // The lock state is kept in a field so that later isBtnEnable calls keep the next button
        // off.
        isA33MeshLock = Utils.isA33MeshWorkMode()
        mBinding?.layoutMeshTip?.visible(isA33MeshLock)
        if (!isA33MeshLock) return

        (activity as? NetworkConfigActivity)?.setNextBtnEnable(false)
        // Disabling has to run before dimming, because the dimming pass chooses views by their
        // isEnabled state.
        disableInteractiveViews(mBinding!!.root)
        applyDisableAlphaToInteractiveViews(mBinding!!.root)
    }

    /**
     * Recurses through the tree and skips the mesh tip subtree, so the tip stays usable.
     */
    private fun disableInteractiveViews(view: View) {
        if (view.id == com.obrelor.router.R.id.layout_mesh_tip) return
        when (view) {
            is ScrollView -> {
                for (i in 0 until view.childCount) {
                    disableInteractiveViews(view.getChildAt(i))
                }
            }
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    disableInteractiveViews(view.getChildAt(i))
                }
                // Container rows are disabled only when they react to taps, and only after their
                // children have been handled.
                if (view.isClickable || view.hasOnClickListeners()) {
                    view.isEnabled = false
                    view.isClickable = false
                }
            }
            is EditText -> {
                view.isEnabled = false
                view.isFocusable = false
                view.isFocusableInTouchMode = false
            }
            else -> {
                if (view.isClickable || view.hasOnClickListeners()) {
                    view.isEnabled = false
                    view.isClickable = false
                }
            }
        }
    }

    /**
     * Applies 0.6 alpha to views that the disabling pass turned off. Scroll containers and enabled
     * views keep full opacity, and the mesh tip is skipped.
     */
    private fun applyDisableAlphaToInteractiveViews(view: View) {
        if (view.id == com.obrelor.router.R.id.layout_mesh_tip) return
        when (view) {
            is ScrollView -> {
                for (i in 0 until view.childCount) {
                    applyDisableAlphaToInteractiveViews(view.getChildAt(i))
                }
            }
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    applyDisableAlphaToInteractiveViews(view.getChildAt(i))
                }
                if ((view.isClickable || view.hasOnClickListeners()) && !view.isEnabled) {
                    view.alpha = 0.6f
                }
            }
            else -> {
                // This also covers the EditTexts disabled above, since they are not ViewGroups.
                if (!view.isEnabled) {
                    view.alpha = 0.6f
                }
            }
        }
    }

    /**
     * Evaluates whether the next button should be enabled. With a manual ISP, a blank internet
     * VLAN disables it at once. Otherwise the account and password must be non-blank after
     * trimming, and, unless DNS is automatic, the primary DNS must be filled. Example: an account
     * and password with manual DNS and an empty primary DNS give false.
     */
    private fun isBtnEnable() {
        if (isA33MeshLock) {
            (activity as NetworkConfigActivity).setNextBtnEnable(false)
            return
        }
        var valid = false
        if(mISPType == "manual"){
            if (mBinding!!.editInternet.text.toString().isBlank()){
                (activity as NetworkConfigActivity).setNextBtnEnable(valid)
                return
            }
        }
        valid = mBinding!!.editPppoeAccount.text.toString().trim().isNotBlank()
                && mBinding!!.editPppoePwd.text.toString().trim().isNotBlank() && (
                mDnsAuto==1||mBinding!!.editDnsPrimary.text
            .toString().isNotBlank())

        (activity as NetworkConfigActivity).setNextBtnEnable(valid)
    }

    /**
     * Every change to the watched fields re-checks the button and updates the host's IPTV tip.
     */
    private fun setPageViewAction() {
        addAfterTextChanged(mBinding!!.editInternet, mBinding!!.editPppoeAccount, mBinding!!.editPppoePwd,
            mBinding!!.editDnsPrimary,mBinding!!.editIptv){
            isBtnEnable()
            (activity as NetworkConfigActivity).showIptvTip(mBinding!!.editIptv.text.toString())

            // Changing the account away from the saved user clears the server and service names
            // that still hold saved values. Typing the saved user again refills whichever of them
            // are blank from the saved config.
            if (mBinding!!.editPppoeAccount.text.toString() != mWanCfg.wanBasicCfg.wanPPPoEUser){
               if (mWanCfg.wanAdvCfg.wanServerName==mBinding!!.editServer.text.toString()){
                   mBinding!!.editServer.setText("")
               }
                if (mWanCfg.wanAdvCfg.wanServiceName==mBinding!!.editService.text.toString()){
                    mBinding!!.editService.setText("")
                }
            }else{
                if (mBinding!!.editServer.text.toString().isBlank()){
                    mBinding!!.editServer.setText(mWanCfg.wanAdvCfg.wanServerName)
                }
                if (mBinding!!.editService.text.toString().isBlank()){
                    mBinding!!.editService.setText(mWanCfg.wanAdvCfg.wanServiceName)
                }
            }
        }

        setOnClick(mBinding!!.btnAdvance, mBinding!!.textDnsMode, mBinding!!.textMtu,mBinding!!.textMac){
            when(it.id){
                com.obrelor.router.R.id.btn_advance ->{
                    // Toggles the advanced section and swaps the arrow icon to match.
                    isAdvance = !isAdvance
                    mBinding!!.btnAdvance.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,
                        if (isAdvance)R.mipmap.ic_arrow_up else R.mipmap.ic_arrow_down,0)
                    mBinding!!.layoutAdvance.visibility = if(isAdvance)View.VISIBLE else View.GONE
                }
                com.obrelor.router.R.id.text_mtu ->{
                    // The current label is read back first so that the menu preselects the MTU on
                    // screen.
                    mMtu = mBinding!!.textMtu.text.toString()
                    showMtuChoice(mMtu)
                }
                com.obrelor.router.R.id.text_mac ->{
                    showMacChoice(mBinding!!.textMac.text.toString())
                }
                com.obrelor.router.R.id.text_dns_mode ->{
                    showDnsMode()
                }
            }
        }
    }



    /**
     * Validates the form and writes it into mWanCfg, returning null after a warning at the first
     * failing check. Checks run in this order: account, password, manual DNS, VLAN IDs. The basic
     * account and DNS fields are written before the VLAN checks, so a VLAN failure still leaves
     * them updated in mWanCfg.
     */
    fun getNetworkConfig(): WanBasicCfg? {
        val pppoeAccount = mBinding!!.editPppoeAccount.text.toString()
        val pppoePwd = mBinding!!.editPppoePwd.text.toString()
        if (!RouterUtil.verifyPPPOE(pppoeAccount)) {
            TToast.showToastWarning(R.string.tw_ipv6_invalid_pppoe_user)
            return null
        }
        if (!RouterUtil.verifyPPPOE(pppoePwd)) {
            TToast.showToastWarning(R.string.tw_ipv6_invalid_pppoe_spwd)
            return null
        }
        val prDNS = mBinding!!.editDnsPrimary.text.toString()
        val subDNS = mBinding!!.editDnsSub.text.toString()

        //校验vlan id
        interId = mBinding!!.editInternet.text.toString().ifBlank { "0" }
        // A blank internet VLAN becomes "0" above, while a blank IPTV ID stays blank and is later
        // treated as not set.
        iptvId = mBinding!!.editIptv.text.toString()
        // Manual DNS (0) writes both DNS entries after verifyDns passes. Automatic DNS leaves the
        // stored DNS values untouched.
        when(mDnsAuto){
            0->{
                if (!RouterUtil.verifyDns(prDNS, subDNS))return null
                mWanCfg.wanBasicCfg.apply {
                    wanType = 2
                    wanDnsAuto = mDnsAuto
                    wanPPPoEUser = pppoeAccount
                    wanPPPoEPwd = pppoePwd
                    wanDns1 = prDNS
                    wanDns2 = subDNS
                }
            }
            else->{
                mWanCfg.wanBasicCfg.apply {
                    wanType = 2
                    wanDnsAuto = mDnsAuto
                    wanPPPoEUser = pppoeAccount
                    wanPPPoEPwd = pppoePwd
                }
            }
        }

        if (mISPType=="manual"){
            val inId = interId.toInt()
            // Accepts 2 to 4094. Example: 1 and 4095 are rejected, 100 passes.
            if (2 > inId ||inId >= 4095) {
                TToast.showToastWarning(getString(R.string.em_netset_isp_vlan_id)+getStringWithArabicNumbers(this,
                    R.string.common_range_format, 2, 4094)
                )
                return null
            }
            if (iptvId.isNotBlank()){
                val iptvId = iptvId.toInt()
                if (2 > iptvId ||iptvId >= 4095) {
                    TToast.showToastWarning(getString(R.string.em_netset_isp_iptv_id)+getStringWithArabicNumbers(this,
                        R.string.common_range_format, 2, 4094)
                    )
                    return null
                }
            }
            // Equal IDs are rejected unless either is "0". A blank IPTV ID gives null from
            // toIntOrNull, so it never matches.
            if(interId.toInt()==iptvId.toIntOrNull()&&interId!="0"&&iptvId!="0"){
                TToast.showToastWarning(R.string.internet_vlan_id_same)
                return null
            }

            mWanCfg.wanBasicCfg.apply {
                vlanId = interId
                iptvVlanId= iptvId
            }

        }
        // The advanced settings are written on every successful call, whatever the ISP type.
        mWanCfg.wanAdvCfg.apply {
            wanServerName= mBinding!!.editServer.text.toString()
            wanServiceName=mBinding!!.editService.text.toString()
            macClone = macType
            // A cleared mMacAddr keeps the previously stored address rather than erasing it.
            if (mMacAddr.isNotEmpty()) macAddr = mMacAddr
            if (macType == "clone") {
                // 获取手机连接wifi的ip（clone mode）
                ipAddr = NetworkUtil.getIpAddressByWifi()
            }
            wanMTU = mMtu
        }
        return mWanCfg
    }

    /**
     * The dialog starts from the stored macAddr, allows at most 17 characters (the length of the
     * colon-separated form), and stays open until RegexUtil.isMAC accepts the input.
     */
    private fun showEditMac() {
        PopupEditDialog(requireContext())
            .setTitle(
                getString(R.string.internet_advance_mac_custom),
                getString(R.string.common_cancel), getString(R.string.common_save),
                "XX:XX:XX:XX:XX:XX", "", mWanCfg.wanAdvCfg.macAddr
            )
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
            }
            ).showPopupWindow()
    }


    /**
     * The last option is treated as the custom entry. A label that matches no option, such as a
     * raw address, selects it and is passed to setCustom for display.
     */
    private fun showMacChoice(macStr: String) {
        val options = macCloneOptions(Utils.getCurrentManageDevice()?.productType)
        val macModeArr = ArrayList<String>()
        options.forEach { macModeArr.add(getString(it.labelRes)) }

        var index = macModeArr.indexOf(macStr)
        if (index == -1) index = macModeArr.size - 1
        BottomMenu(requireContext())
            .setMenu(macModeArr)
            .setTitle(getString(R.string.internet_advance_mac))
            .setSelection(index)
            .setCustom(if (index == macModeArr.size - 1) macStr else "")
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, checked: Boolean) {
                    if (position == macModeArr.size - 1) {
                        showEditMac()
                    } else {
                        // Choosing a preset clears any custom address.
                        mMacAddr = ""
                        mBinding!!.textMac.text = macModeArr[position]
                    }
                    // The chosen option's type is also copied into NetworkTypeActivity.netMacType.
                    macType = options[position].type
                    NetworkTypeActivity.netMacType = macType
                }
            }).showMenu()
    }

    /**
     * Accepts only whole numbers from 1280 to 1492, with at most 4 characters. Example: "1500"
     * shows the range warning and keeps the dialog open, while "1400" is saved.
     */
    private fun showEditMtu() {
        PopupEditDialog(requireContext(),if (PhoneUtil.isPad()) 16
        else
        80)
            .setTitle(
                "MTU"+getString(R.string.internet_advance_custom),getString(R.string.common_cancel), getString(R.string.common_save),
                getString(R.string.internet_internet_vlan_tip),"",mMtu
            )
            .setKeyboardType(InputType.TYPE_CLASS_NUMBER)
            .setInputFilter(ByteLenFilter(4))
            .setEditListener(object : PopupEditDialog.EditListener {
                override fun showContent(dialog: BasePopupWindow, content: String) {
                    val mtu = content.toIntOrNull()
                    if (mtu != null && mtu in 1280..1492){
                        mMtu = content
                        mBinding!!.textMtu.text = mMtu
                        dialog.dismiss()
                    }else{
                        TToast.showToastWarning(
                            getStringWithArabicNumbers(
                                this@FragmentNetworkPPPoE,
                                R.string.em_internet_mtu_tips,
                                1280, 1492
                            )
                        )
                    }
                }
            }
            ).showPopupWindow()
    }

    /**
     * Offers four presets plus a custom entry last. An MTU that is not a preset, such as "1300",
     * selects the custom entry and is shown through setCustom.
     */
    private fun showMtuChoice(mtu: String) {
        val mtuArr = mutableListOf(
            "1400",
            "1450",
            "1480",
            "1492",
            getString(R.string.internet_advance_custom)
        )
        var index = mtuArr.indexOf(mtu)
        if (index == -1) index = mtuArr.size-1
        BottomMenu(requireContext())
            .setMenu(mtuArr)
            .setTitle("MTU")
            .setSelection(index)
            .setCustom(if(index == mtuArr.size-1) mtu else "")
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, checked: Boolean) {
                    if (position == mtuArr.size-1) {//自定义
                        showEditMtu()
                    }else{
                        mMtu = mtuArr[position]
                        mBinding!!.textMtu.text = mMtu
                    }
                }
            }).showMenu()
    }

    /**
     * Position 0 means automatic (mDnsAuto 1) and position 1 means manual (0). The button is
     * re-checked right away because the rule for the primary DNS depends on this mode.
     */
    private fun showDnsMode(){
        val dnsModeArr = mutableListOf(
            getString(R.string.internet_advance_dns_automi),
            getString(R.string.internet_advance_dns_manual)
        )
        val index = dnsModeArr.indexOf(mBinding!!.textDnsMode.text.toString())
        BottomMenu(requireContext())
            .setMenu(dnsModeArr)
            .setTitle(getString(R.string.mesh_setting_dns))
            .setSelection(index)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, checked: Boolean) {
                    mDnsAuto = if(position == 0)1 else 0
                    isBtnEnable()
                    mBinding!!.textDnsMode.text = dnsModeArr[position]
                    mBinding!!.layoutDns.visibility = if (position==0) View.GONE else View.VISIBLE
                }
            }).showMenu()
    }
}
