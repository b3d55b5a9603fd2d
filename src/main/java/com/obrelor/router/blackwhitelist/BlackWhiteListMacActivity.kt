/*
 * Screen for typing a device name and MAC to add to the black or white list. The caller passes the
 * mode and the current list in the intent extras. On a valid save, the new TerminalBlack is
 * returned through setResult under KEY_MAC_ITEM and the screen finishes. The save menu is enabled
 * only while both fields are non-empty. The click handler checks, in this order, for blank fields,
 * MAC format, adding this phone in black mode, and duplicates, and stops with a warning toast at
 * the first check that fails.
 */
package com.obrelor.router.blackwhitelist

import android.content.Intent
import android.os.Bundle
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.mqtt.TerminalBlack
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityBlackWhiteListMacBinding
import com.obrelor.router.parent.ParentDeviceViewModel

class BlackWhiteListMacActivity : BaseVMActivity<ActivityBlackWhiteListMacBinding,ParentDeviceViewModel>() {
    private var isBlackMode = true
    /**
     * Entries already in the list, taken from the "black_white_list" extra; judgeDevExist searches
     * it for duplicates.
     */
    private lateinit var showDevList:MutableList<TerminalBlack>
    override fun viewModelClass(): Class<ParentDeviceViewModel> = ParentDeviceViewModel::class.java
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_info_blackwhite_list_add_mac)
        mBinding.pageTitle.titleMenu.isEnabled = false
        intent.extras?.apply {
            // Falls back to black mode when the extra is missing.
            isBlackMode = getBoolean("is_black_mode",true)
            showDevList = getSerializable("black_white_list") as MutableList<TerminalBlack>
        }
        setPageViewAction()
    }

    private fun setPageViewAction(){
        mBinding.apply {
            etDevName.addFilter(ByteLenFilter(60))
            addAfterTextChanged(etDevName,etMac) {
                val name = etDevName.text.toString()
                val mac =  etMac.text.toString()
                // isNotEmpty lets whitespace-only text enable the menu; the click handler then
                // rejects it through isBlank.
                pageTitle.titleMenu.isEnabled = name.isNotEmpty() && mac.isNotEmpty()
            }
            setOnClick(pageTitle.btnBack,pageTitle.titleMenu) {
                if (it == pageTitle.btnBack) {
                    onBackPressed()
                } else if (it == pageTitle.titleMenu) {
                    val name = etDevName.text.toString()
                    val mac =  etMac.text.toString()
                    if (name.isBlank()) {
                        TToast.showToastWarning(R.string.em_static_ip_device_name_hint)
                        return@setOnClick
                    }
                    if (mac.isBlank()) {
                        TToast.showToastWarning(R.string.em_black_input_mac_hint)
                        return@setOnClick
                    }
                    if (RegexUtil.isMAC(mac)){
                        if (isBlackMode) {//黑名单去除添加本机
                            // Compares against this phone's MAC, ignoring case; in white mode this
                            // check is skipped, so the phone itself may be added.
                            if (mac.equals(NetworkUtil.getMacAddress(), true)) {
                                TToast.showToastWarning(R.string.tw_add_dev_self_tip)
                                return@setOnClick
                            }
                        }
                        if (judgeDevExist(mac)){
                            TToast.showToastWarning(R.string.tw_add_dev_exist)
                        }else{
                            // Only dev_mac and dev_name are set; the other TerminalBlack fields
                            // keep whatever defaults the class gives them.
                            val terminalBlack = TerminalBlack(
                                    dev_mac = etMac.text.toString(),
                                    dev_name = etDevName.text.toString()
                            )
                            val intent = Intent()
                            intent.putExtra(KEY_MAC_ITEM,terminalBlack)
                            setResult(RESULT_OK,intent)
                            finish()
                        }
                    }else {
                        TToast.showToastWarning(R.string.em_static_ip_invalid_mac)
                    }
                }
            }
        }
    }

    /**
     * True when any entry's dev_mac equals the argument, ignoring case, e.g. "aa:bb:cc:dd:ee:ff"
     * matches "AA:BB:CC:DD:EE:FF".
     */
    private fun judgeDevExist(ip:String):Boolean = showDevList.find {
        ip.equals(it.dev_mac, true)
    }!=null
}
/**
 * Extra key under which the result intent carries the new TerminalBlack.
 */
const val KEY_MAC_ITEM = "mac_item"
