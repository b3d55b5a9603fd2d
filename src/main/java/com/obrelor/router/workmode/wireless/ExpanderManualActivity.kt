/*
 * Collects an upstream Wi-Fi network typed in by hand: SSID, password, security mode and, for a
 * router, the band. It checks the entry before use. initValues reads the launch extras first,
 * because setPageViewAction builds the security options, titles and prefill from them. On next, an
 * expander gets the entry back as an activity result under KEY_CHOICE_WIFI. A router instead sends
 * it to WorkModeViewModel.setWorkMode and shows a reboot prompt once mModeSet fires. Back also
 * returns the current entry, flagged with "choice_wifi_back" so the caller can keep it without
 * applying it.
 */
package com.obrelor.router.workmode.wireless

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityExpanderManualBinding
import com.obrelor.router.workmode.WorkModeViewModel

//手动输入
const val BAND_24G = 0//2.4GHz、
const val BAND_5G = 1//5GHz、

class ExpanderManualActivity : BaseVMActivity<ActivityExpanderManualBinding, WorkModeViewModel>() {

    private var isExpander = false

    /**
     * Band sent for a router, one of BAND_24G or BAND_5G; it is set from the prefill or from the
     * band menu.
     */
    private var mBandType = BAND_24G

    private var mPageIndex = 0//index 0：24   index 1：5

    private var mRepeatWiFi: RepeatWiFi? = null  //中继WiFi对象

    /**
     * Security value that is actually sent; a menu pick always sets it to an entry of
     * mSecurityTypes, but a prefill may set any stored value.
     */
    private var mSecurityMode = "WPA2-PSK" //设置时的加密模式

    /**
     * mSsid holds the last SSID text that fit in mNameMax bytes; mPasswd mirrors the password box
     * exactly as typed.
     */
    private var mSsid = ""
    private var mPasswd = ""
    /**
     * Limit for the SSID, counted in UTF-8 bytes, not characters.
     */
    private var mNameMax = 32
    /**
     * mBandArray/mBandTypes and mSecurityArray/mSecurityTypes are parallel lists: the label at
     * index i maps to the value at the same index, so both lists of a pair must keep the same
     * order.
     */
    private var mBandArray = mutableListOf<String>()
    private var mBandTypes = mutableListOf<Int>()
    private var mSecurityArray = mutableListOf<String>()
    private var mSecurityTypes = mutableListOf<String>()
    /**
     * Passed as the mode in RepeatModeConfig on the router path; replaced by the "work_mode"
     * extra, which reads 0 if extras exist without that key.
     */
    private var mWorkMode = 2

    override fun viewModelClass() = WorkModeViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(getString(R.string.add_device_repeater_wifi_handle))
        //从启动参数读取配置
        intent.extras?.let { bundle ->
            mWorkMode = bundle.getInt("work_mode")
            mPageIndex = bundle.getInt("page_type")
            isExpander = bundle.getBoolean("device_type")
            // The caller may pass a null entry on first open, and then nothing is prefilled.
            bundle.getSerializable(KEY_CHOICE_WIFI)?.let {
                mRepeatWiFi = it as RepeatWiFi
            }
        }
        // Must run after the extras are read, since the option lists and titles depend on
        // isExpander and mPageIndex.
        setPageViewAction()
        setDataObserve()
    }

    /**
     * Either guide-finished event closes this screen, also while it is stopped; the observers go
     * with the screen.
     */
    override fun initLiveEventBus() {
        LiveEventBus.get("extender_guide_finish_success", String::class.java)
            .observe(this) {
                finish()
            }
        LiveEventBus.get("router_guide_finish_success", String::class.java)
            .observe(this) {
                finish()
            }
    }


    private fun setDataObserve(){
        mViewModel.mModeSet.observe(this) {
            // Fires after a setWorkMode call: the saving dialog shown on next is closed and the
            // user is asked about rebooting.
            hideDialog()
            showRebootDialog()
        }
    }

    private fun setPageViewAction() {
        mBandTypes.addAll(listOf(BAND_24G, BAND_5G))
        mBandArray.addAll(
            listOf(
                getString(R.string.common_access_24g),
                getString(R.string.common_access_5g)
            )
        )

        // 扩展器第一页不提供WPA3安全模式选项
        mSecurityTypes = if(isExpander && mPageIndex == 0  ) mutableListOf("NONE", "WPA-PSK", "WPA2-PSK", "WPA/WPA2-PSK")
        else mutableListOf("NONE", "WPA-PSK", "WPA2-PSK", "WPA/WPA2-PSK", "WPA3-SAE", "WPA3-SAE/WPA2-PSK")
        // Labels line up with the values above; for example, index 4 is the WPA3-SAE label only in
        // the six-item list.
        mSecurityArray = if(isExpander && mPageIndex == 0) mutableListOf(getString(R.string.tw_wifi_security_none), getString(R.string.tw_wifi_security_wpa_psk),getString(R.string.tw_wifi_security_wpa2_psk), getString(R.string.wifi_sec_wpa_mixed))
        else mutableListOf(getString(R.string.tw_wifi_security_none), getString(R.string.tw_wifi_security_wpa_psk),getString(R.string.tw_wifi_security_wpa2_psk), getString(R.string.wifi_sec_wpa_mixed), getString(R.string.tw_wifi_security_wpa3_sae), getString(R.string.wifi_sec_wpa3_sae_mixed))

        mBinding.textWifiTitle.setText(
            if (!isExpander) getString(R.string.quick_wifi_name)//路由器
            else {//扩展器
                if (mPageIndex == 0) getString(R.string.guest_wifi_24_name)
                else getString(R.string.guest_wifi_5g_name)
            }
        )
        // Only a router chooses a band; an expander's band comes from mPageIndex, so the band row
        // is hidden.
        mBinding.textBandTitle.visible(!isExpander)
        mBinding.textBand.visible(!isExpander)
        //回填已选的中继WiFi
        mRepeatWiFi?.let { data ->
            mBinding.editSsid.setText(data.ssid)
            mBinding.editPasswd.setText(data.passwd)
            // A stored security value absent from the current list leaves the label on the first
            // entry and the password fields as they were. An example is WPA3-SAE on an expander's
            // first page. mSecurityMode below still takes the stored value.
            mSecurityTypes.indexOf(data.security).let {
                if(it != -1) {
                    mBinding.editPasswd.visible(mSecurityTypes[it] != "NONE")
                    mBinding.textPasswdTitle.visible(mSecurityTypes[it] != "NONE")
                    mBinding.textSecurity.setText(mSecurityArray[it])
                }
                else mBinding.textSecurity.setText(mSecurityArray[0])//不在范围内默认取第一项
            }
            mSsid = data.ssid
            mPasswd = data.passwd
            mSecurityMode = data.security
            mBandType = data.type
            // Same fallback for the band: an unknown type shows the first band label.
            val bandIndex = mBandTypes.indexOf(mBandType)
            mBinding.textBand.setText(mBandArray[if(bandIndex == -1) 0 else bandIndex])
        }

        addAfterTextChanged(mBinding.editSsid, mBinding.editPasswd) {
            if(mBinding.editSsid.text.toString().isNotEmpty()) {
                // Length is measured in UTF-8 bytes. Eleven three-byte characters make 33 bytes,
                // which is over 32, so the box is reset to the last accepted mSsid and the cursor
                // is placed at its end.
                if(mBinding.editSsid.text.toString().toByteArray().size > mNameMax) {//范围1-32
                    mBinding.editSsid.setText(mSsid)
                    mBinding.editSsid.setSelection(mSsid.length)
                }
                else mSsid = mBinding.editSsid.text.toString()
            }
            else mSsid = mBinding.editSsid.text.toString()
            mPasswd = mBinding.editPasswd.text.toString()
        }
        setOnClick(
            mBinding.pageTitle.btnBack, mBinding.pageTitle.titleMenu,
            mBinding.textBand, mBinding.textSecurity
        ) { view ->
            when (view.id) {
                com.obrelor.base.R.id.btn_back -> {
                    onBackPressed()
                }
                com.obrelor.base.R.id.title_menu -> {//下一步
                    // The SSID limit counts bytes while the password limit counts characters; an
                    // SSID of 0 bytes, or over mNameMax, stops here with a warning.
                    val ssidLen = mSsid.toByteArray().size
                    // An open network sends an empty password, whatever was typed; mPasswd keeps the box's text.
                    val passwd = if(mSecurityMode == "NONE") "" else mPasswd
                    val pwdLen = passwd.length
                    if (ssidLen !in 1..mNameMax) {
                        TToast.showToastWarning(
                            getStringWithArabicNumbers(
                                this,
                                R.string.tw_wifi_ssid_tips,
                                1,
                                mNameMax
                            )
                        )
                        return@setOnClick
                    }
                    // Open networks skip the password check; others need 8 to 63 characters, so 7
                    // or 64 characters are refused.
                    if (mSecurityMode != "NONE" && pwdLen !in 8..63) {
                        TToast.showToastWarning(
                            getStringWithArabicNumbers(
                                this,
                                R.string.error_wifi_pwd,
                                8,
                                63
                            )
                        )
                        return@setOnClick
                    }
                    //保存当前配置
                    val repeatWiFi = RepeatWiFi(
                        if(isExpander) mPageIndex else mBandType,1,
                        mSsid,"",passwd,
                        mSecurityMode, "tkip+aes"
                    )
                    // For an expander the type is mPageIndex, which lines up with
                    // BAND_24G/BAND_5G. The fourth argument, which scan picks fill with a MAC, is
                    // empty here. The launching screen applies this result with mScanInfo null, so
                    // no weak-signal check runs.
                    if(isExpander) {//扩展器
                        val intent = Intent()
                        intent.putExtra(KEY_CHOICE_WIFI, repeatWiFi)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {//路由器
                        val msg = getString(R.string.common_saving_configs)
                        // The dialog stays up until mModeSet fires and the observer in
                        // setDataObserve closes it.
                        showMsgDialog(msg)
                        mViewModel.setWorkMode(RepeatModeConfig(mWorkMode,
                            mutableListOf(repeatWiFi)))
                    }
                }
                com.obrelor.router.R.id.text_band -> {
                    showBandDialog()
                }
                com.obrelor.router.R.id.text_security -> {
                    PhoneUtil.hideSoftInput(this)
                    showSecurityDialog()
                }
            }

        }
    }

    private fun showRebootDialog() {
        DialogUtil.showNormalRebootDialog { _, isRebootNow ->
            if (isRebootNow) {
                // Only the reboot-now choice navigates to the main route.
                ARouter.getInstance().build("/home/module/main").navigation()
            }
        }.show()
    }

    private fun showBandDialog() {
        // The current selection is found by matching the shown label, so the label text must equal
        // a menu entry; an unmatched label gives -1.
        val index = mBandArray.indexOf(mBinding.textBand.text.toString())
        BottomMenu(this).setTitle(getString(R.string.internet_info_band))
            .setSelection(index)
            .setMenu(mBandArray)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    mBinding.textBand.setText(mBandArray[position])
                    // Label and value are set from the same position, which keeps the parallel
                    // lists in step.
                    mBandType = mBandTypes[position]
                }
            }).showMenu()

    }

    private fun showSecurityDialog() {
        val index = mSecurityArray.indexOf(mBinding.textSecurity.text.toString())
        BottomMenu(this).setTitle(getString(R.string.tw_wifi_security_title))
            .setSelection(index)
            .setMenu(mSecurityArray)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    mBinding.textSecurity.setText(mSecurityArray[position])
                    mSecurityMode = mSecurityTypes[position] //更新需要发送的安全模式数据
                    // Choosing NONE hides the password fields, but mPasswd keeps whatever was
                    // typed.
                    mBinding.editPasswd.visible(mSecurityMode != "NONE")
                    mBinding.textPasswdTitle.visible(mSecurityMode != "NONE")
                }
            }).showMenu()
    }

    /**
     * Unlike next, back does no validation and sends mPasswd unchanged, even for NONE. The
     * "choice_wifi_back" flag tells the caller to keep the entry only for prefill, not apply it.
     */
    override fun onBackPressed() {
        // 返回时也回传当前填写的配置
        val repeatWiFi = RepeatWiFi(
            if(isExpander) mPageIndex else mBandType,1,
            mSsid,"",mPasswd,
            mSecurityMode, "tkip+aes"
        )
        val intent = Intent()
        intent.putExtra(KEY_CHOICE_WIFI, repeatWiFi)
        intent.putExtra("choice_wifi_back", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
