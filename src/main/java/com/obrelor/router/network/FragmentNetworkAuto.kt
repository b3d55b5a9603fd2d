/*
 * Shows and edits WAN settings, read from a WanBasicCfg passed in the fragment arguments. onCreate
 * takes the config from the arguments, and lazyInit fills the inputs from it. Bottom menus and
 * popup editors then change the MTU, MAC clone type and DNS mode fields. Each change keeps the
 * host NetworkConfigActivity's next button enabled or disabled to match. The host later calls
 * getNetworkConfig, which validates the inputs, writes them into that same config object in place
 * and returns it, or returns null after showing a warning.
 */
package com.obrelor.router.network

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.elvishew.xlog.XLog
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
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentNetworkAutoBinding
import razerdp.basepopup.BasePopupWindow

class FragmentNetworkAuto : BaseFragment<FragmentNetworkAutoBinding>() {
    /**
     * Set once in onCreate from the arguments; getNetworkConfig changes this instance and returns
     * it to the caller.
     */
    private lateinit var mWanCfg: WanBasicCfg
    /**
     * Comes from the host activity; "manual" shows the VLAN inputs and makes the internet VLAN id
     * required.
     */
    private var mISPType="normal"
    var mMtu="1500"
    /**
     * Holds "default", "clone" or whatever type macCloneOptions supplies; textMac shows a label
     * for the first two and the raw address otherwise.
     */
    var mMacType="default"
    /**
     * Written to the config only when it is not empty; picking any menu option other than the last
     * one clears it.
     */
    var mMacAddr=""
    private var interId = ""
    private var iptvId = ""
    /**
     * 1 means automatic DNS and 0 means manual; it decides whether the DNS inputs are shown and
     * validated.
     */
    private var mDnsAuto=1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Expects the key that newInstance stores; lazyInit reads mWanCfg, so it must be set
            // here.
            mWanCfg= getSerializable("wan_config") as WanBasicCfg
        }

    }


    override fun lazyInit() {
        // The host must be a NetworkConfigActivity, because the cast is unchecked.
        mISPType= (activity as NetworkConfigActivity).getIspType()
        mBinding!!.layoutManual.visible(mISPType== "manual")
        interId = mWanCfg.wanBasicCfg.vlanId ?: ""
        iptvId = mWanCfg.wanBasicCfg.iptvVlanId ?: ""
        mMacType=mWanCfg.wanAdvCfg.macClone
        // DNS mode, MTU and MAC address come from the saved config only when wanType is 0;
        // otherwise the defaults stay (auto DNS, 1500, empty address).
        if (mWanCfg.wanBasicCfg.wanType==0) {
            mDnsAuto=mWanCfg.wanBasicCfg.wanDnsAuto
            mMtu=mWanCfg.wanAdvCfg.wanMTU
            mMacAddr=mWanCfg.wanAdvCfg.macAddr
        }

        mBinding!!.run {
            editInternet.setText(interId)
            editIptv.setText(iptvId)
            textMtu.setText(mMtu)
            textDnsMode.setText(if (mDnsAuto==1){
                getString(R.string.internet_advance_dns_automi)
            }else{
                getString(R.string.internet_advance_dns_manual)
            })
            layoutDns.visible(mDnsAuto!=1)
            editDnsPrimary.setText(mWanCfg.wanBasicCfg.wanDns1)
            editDnsSub.setText(mWanCfg.wanBasicCfg.wanDns2)
            // Any type other than "default" or "clone" shows the stored address itself.
            textMac.setText(when(mMacType){
                "default"->getString(R.string.internet_advance_mac_default)
                "clone"->getString(R.string.internet_advance_mac_native)
                else ->mMacAddr
            })
        }
        // In right-to-left layouts, these two views are aligned to the right.
        if (BusinessUtil.isRtl()){
            mBinding?.mtuView?.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            mBinding?.dnsView?.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        }

        // Runs once after the fields are filled, so the button matches the loaded values before
        // the user edits anything.
        isBtnEnable()
        setPageViewAction()
    }



    /**
     * 控制下一步按钮状态
     */
    private fun isBtnEnable() {
        // With a manual ISP, a blank internet VLAN id disables the button at once, whatever the
        // DNS state.
        if (mISPType=="manual"&&mBinding!!.editInternet.text.toString().isBlank()){
            (activity as NetworkConfigActivity).setNextBtnEnable(false)
            return
        }
        var enable=true
        // Manual DNS needs only the primary server here; the secondary is checked later by
        // verifyDns.
        if (mDnsAuto!=1&&mBinding!!.editDnsPrimary.text!!.toString().trim().isBlank()){
            enable=false
        }
        (activity as NetworkConfigActivity).setNextBtnEnable(enable)

    }

    private fun setPageViewAction() {
        mBinding?.apply {
            /**
             * 监听文本框改变事件
             */
            addAfterTextChanged(editInternet, editDnsPrimary, editIptv) {
                // Each edit to these three inputs checks the button again and passes the current
                // IPTV text to the activity.
                isBtnEnable()
                (activity as NetworkConfigActivity).showIptvTip(editIptv.text.toString())
            }

            setOnClick(textMtu, textMac, textDnsMode) {
                when (it) {
                    textMtu -> {
                        // Reads the shown label so showMtuChoice can preselect it; a value that is
                        // not a preset, such as the default 1500, falls to the custom entry.
                        mMtu=mBinding!!.textMtu.text.toString()
                        showMtuChoice(mMtu)
                    }
                    textMac -> showMacChoice(mBinding!!.textMac.text.toString())

                    textDnsMode->showDnsMode()
                }
            }

        }

    }

    /**
     * Validates in order: DNS, then the VLAN range, then whether the two VLAN ids match. It
     * returns null on the first failure and writes each part into mWanCfg as it passes.
     */
    fun getNetworkConfig():WanBasicCfg?{
        val dns1 = mBinding!!.editDnsPrimary.text.toString()
        val dns2 = mBinding!!.editDnsSub.text.toString()

        interId = mBinding!!.editInternet.text.toString()
        iptvId = mBinding!!.editIptv.text.toString()

        if (mDnsAuto==0){
            // When DNS is manual, both addresses go through RouterUtil.verifyDns; a failure
            // returns null before anything else is written.
            if (!RouterUtil.verifyDns(dns1,dns2))return null
            mWanCfg.wanBasicCfg.apply {
                wanType=0
                wanDnsAuto=mDnsAuto
                wanDns1=dns1
                wanDns2=dns2
            }
        }else{
            mWanCfg.wanBasicCfg.apply {
                wanType=0
                wanDnsAuto=mDnsAuto
            }
        }

        if (mISPType=="manual") {
            if (interId.isNotBlank()) {
                // An id outside 2..4094, for example 1 or 4095, shows a warning naming the range
                // and returns null; a blank id skips this check.
                interId.toInt().takeIf { it in 2..4094 } ?: run {
                    TToast.showToastWarning(
                        getString(R.string.em_netset_isp_vlan_id) +
                                getStringWithArabicNumbers(this, R.string.common_range_format, 2, 4094)
                    )
                    return null
                }
            }

            if (iptvId.isNotBlank()) {
                iptvId.toInt().takeIf { it in 2..4094 } ?: run {
                    TToast.showToastWarning(
                        getString(R.string.em_netset_isp_iptv_id) +
                                getStringWithArabicNumbers(this, R.string.common_range_format, 2, 4094)
                    )
                    return null
                }

            }
            // Also compares the ids as numbers, so "010" and "10" count as the same VLAN and are
            // rejected.
            if ((interId == iptvId || interId.toIntOrNull() != null && interId.toIntOrNull() == iptvId.toIntOrNull()) && interId != "0" && iptvId != "0") {
                TToast.showToastWarning(R.string.internet_vlan_id_same)
                return null
            }

            mWanCfg.wanBasicCfg.apply {
                vlanId = interId
                iptvVlanId = iptvId
            }
        }

        mWanCfg.wanAdvCfg.apply {
            macClone=mMacType
            wanMTU=mMtu
            // An empty address leaves the macAddr already in the config unchanged.
            if (mMacAddr.isNotEmpty()) {
                macAddr=mMacAddr
            }

            // Clone mode records the phone's current Wi-Fi IP address with the config.
            if (mMacType=="clone"){ //镜像地址改变
                ipAddr=NetworkUtil.getIpAddressByWifi()
            }
        }
        return mWanCfg
    }

    /**
     * 自定义 mac
     */
    fun showEditMac(){
        // Opens prefilled with the saved address. The 17-byte limit fits six hex pairs plus five
        // colons: 12 + 5 = 17.
        PopupEditDialog(requireContext())
            .setTitle(getString(R.string.internet_advance_mac_custom),getString(R.string.common_cancel), getString(
                                R.string.common_save), "XX:XX:XX:XX:XX:XX", "",mWanCfg.wanAdvCfg.macAddr)
            .setInputFilter(ByteLenFilter(17))
            .setEditListener(object : PopupEditDialog.EditListener {
                override fun showContent(window: BasePopupWindow, content: String) {
                    // Invalid input keeps the dialog open and shows a warning; only an address
                    // that passes RegexUtil.isMAC is kept.
                    if (!RegexUtil.isMAC(content)){
                        TToast.showToastWarning(R.string.em_static_ip_invalid_mac)
                        return
                    }
                    mMacAddr=content
                    mBinding!!.textMac.setText(mMacAddr)
                    window.dismiss()
                    // The soft keyboard is hidden 500 ms after the dialog is dismissed.
                    mBinding!!.textMac.postDelayed({
                        KeyboardUtils.hideSoftInput(activity)
                    }, 500)
                }

            })
            .showPopupWindow()
    }

    /**
     * 选择mac地址
     */
    private fun showMacChoice(macStr: String) {
        val currentManageDevice = Utils.getCurrentManageDevice()
        // The options depend on the managed device's product type; the last option is treated as
        // the custom-address entry.
        val macCloneOptions = macCloneOptions(currentManageDevice?.productType)
        val mList = macCloneOptions.map {
            getString(it.labelRes)
        }
        // A label that is not in the list, such as a custom address, selects the last entry and
        // fills that text into its custom slot.
        var index = mList.indexOf(macStr)
        if (index ==-1){
            index=mList.size-1
        }
        BottomMenu(requireContext()).setMenu(mList).setTitle(getString(R.string.internet_advance_mac))
            .setSelection(index)
            .setCustom(if (index==mList.size-1) macStr else "")
            .setSingleClick(object :BottomMenu.SingleItemClick{
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // Choosing the last entry opens the address editor, but mMacType is updated
                    // below right away, before any address is saved.
                    if (position ==mList.size-1){
                        showEditMac()
                    }else{
                        mMacAddr=""
                        mBinding!!.textMac.setText(mList[position])
                    }
                    mMacType=macCloneOptions[position].type
                    // The chosen type is also copied to a static field on NetworkTypeActivity.
                    NetworkTypeActivity.netMacType = mMacType
                    XLog.d("macClone  ====  $mMacType  position === $position")
                }

            })
            .showMenu()
    }


    /**
     * 自定义mtu
     */
    fun showEditMtu(){
        PopupEditDialog(
            requireContext(), if (PhoneUtil.isPad()) 16 else 80).setTitle( "MTU${getString(R.string.internet_advance_custom)}",
            getString(R.string.common_cancel), getString(R.string.common_save), getString(R.string.internet_internet_vlan_tip), "", mMtu)
            .setKeyboardType(InputType.TYPE_CLASS_NUMBER)
            .setInputFilter(ByteLenFilter(4))

            .setEditListener(object : PopupEditDialog.EditListener {
                override fun showContent(window: BasePopupWindow, content: String) {
                    // Text that is not a number counts as 0 and fails. For example, "1300" is
                    // accepted and closes the dialog, while "1000" shows the 1280–1500 warning and
                    // leaves the dialog open.
                    if ((content.toIntOrNull() ?: 0) in 1280..1500){
                        mMtu=content
                        mBinding!!.textMtu.setText(mMtu)
                        window.dismiss()
                        return
                    }
                    TToast.showToastWarning(getStringWithArabicNumbers(this@FragmentNetworkAuto,R.string.em_internet_mtu_tips,1280,1500))

                }
            }).showPopupWindow()
    }

    /**
     * 选择mtu
     */
    private fun showMtuChoice(mtu:String) {
        // These are the four presets plus a final custom entry; any MTU not in the list, such as
        // 1500, maps to the custom entry.
        val mList = mutableListOf("1400", "1450", "1480", "1492",getString(R.string.internet_advance_custom))
        var index = mList.indexOf(mtu)
        if (index ==-1){
            index=mList.size-1
        }
        BottomMenu(requireContext()).setMenu(mList)
            .setTitle("MTU").setSelection(index)
            .setCustom(if (index==mList.size-1) mtu else "")
            .setSingleClick(object :BottomMenu.SingleItemClick{
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    if (position ==mList.size-1){
                        showEditMtu()
                    }else{
                        mMtu=mList[position]
                        mBinding!!.textMtu.setText(mMtu)
                    }
                }

            })
            .showMenu()
    }


    private fun showDnsMode() {
        val mList = mutableListOf(getString(R.string.internet_advance_dns_automi),getString(R.string.internet_advance_dns_manual))
        // The current label is always one of these two strings, so the index points at the active
        // mode.
        val index = mList.indexOf(mBinding!!.textDnsMode.text.toString())
        BottomMenu(requireContext()).setMenu(mList)
            .setTitle(getString(R.string.mesh_setting_dns)).setSelection(index)
            .setSingleClick(object :BottomMenu.SingleItemClick{
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // Position 0 is the automatic label, which maps to mDnsAuto 1.
                    mDnsAuto= if (position==0) 1 else 0
                    isBtnEnable()
                    mBinding!!.textDnsMode.setText(mList[position])
                    // The DNS inputs are hidden in automatic mode and shown in manual mode.
                    mBinding!!.layoutDns.visibility = if (position==0) View.GONE else View.VISIBLE
                }

            })
            .showMenu()
    }
    /**
     * Callers should use newInstance, so the arguments carry the config that onCreate reads.
     */
    companion object {
        /**
         * @param cfg 当前的 WAN 配置
         */
        @JvmStatic
        fun newInstance(cfg: WanBasicCfg) =
            FragmentNetworkAuto().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in onCreate.
                    putSerializable("wan_config", cfg)

                }
            }
    }
}
