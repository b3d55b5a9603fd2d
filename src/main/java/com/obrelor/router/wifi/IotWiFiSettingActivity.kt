/*
 * Drives the settings screen for an IoT WiFi network with a 2.4G band and, unless the managed
 * device's product type is 4, a 5G band. The view model publishes the IoT WiFi config, the main
 * WiFi config and the guest config through observers. The activity fills the form from these and
 * keeps the master switch and the two band switches in step. The save button is enabled only when
 * each enabled band has a name and, unless its security is "NONE", a password. Picks from the
 * security and mode menus are written straight into the held IotWiFiInfo. On save, a chain of
 * checks runs in a fixed order, then the form is copied into that same object and passed to the
 * view model, whose result either leaves the page or shows a failure toast.
 */
package com.obrelor.router.wifi

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.convert
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.setOnCheck
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.GuestConfig
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.IotWiFiInfo
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.mSpaceFilter
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityIotWifiSettingBinding

/**
 * IoT WiFi设置页面
 */
class IotWiFiSettingActivity : BaseVMActivity<ActivityIotWifiSettingBinding, IotWiFiSettingViewModel>() {

    private var mWorkMode = 0
    /**当前设备是否是路由器和Mesh */
    private var isRouter = true
    private var isExtender = false
    /**
     * Last config received from the view model. Menu picks and saving change this same object in
     * place. The menu handlers check it for null first, but saveIotWiFiConfig dereferences it with
     * !!, so a config must have arrived before a save.
     */
    private var mIotWiFiInfo: IotWiFiInfo? = null
    /**
     * Holds the raw value (such as "NONE" or "WPA2-PSK"), not the localized label. "NONE" hides
     * the password row, and both setBtnEnable and the save checks then skip the password.
     */
    private var mWep24G: String = "" //当前选取的2.4G加密类型
    private var mWep5G: String = "" //当前选取的5G加密类型
    private var mMode24G: String = "" //当前选取的2.4G网络模式
    private var mMode5G: String = "" //当前选取的5G网络模式

    /** 当前wep菜单是选择2.4G,还是5G; 0为2.4G,1为5G */
    private var mWiFiType = 0
    /** 当前模式菜单是选择2.4G,还是5G; 0为2.4G,1为5G */
    private var mWiFiModeType = 0
    /**
     * Main WiFi info, used only to reject IoT names that equal a main SSID. It stays null until
     * mWiFiConfig delivers a non-null value, and while it is null that check is skipped.
     */
    private var mWiFiInfo: WiFiBasic? = null
    /**
     * Filled by getIPTVConfig. It stays null on devices without 5G or when the request fails, and
     * the IPTV name check is then skipped.
     */
    private var mIPTVInfo: IPTVConfig? = null
    /**
     * Guest config from the view model; while it is null the guest name check is skipped.
     */
    private var mGuestConfig : GuestConfig? = null

    override fun onResume() {
        super.onResume()
        // Sends the page statistic on every resume, so returning from another screen counts again.
        StatisticUtil.statisticMqttSaveEvent("page_statistics", "iot_wifi_setting_page", javaClass.name)
    }

    /** 当前管理的设备是否支持5G(产品类型为4的设备不支持) */
    private fun is5GSupported(): Boolean {
        // With no managed device, productType is null rather than 4, so 5G counts as supported.
        if (Utils.getCurrentManageDevice()?.productType == 4) {
            return false
        }
        return true
    }

    override fun viewModelClass(): Class<IotWiFiSettingViewModel> {
        return IotWiFiSettingViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.run {
            mWorkMode = getInt("work_mode", 0)
        }
        isRouter = (Utils.getMageDevType() == "router" || Utils.getMageDevType() == "mesh")
        isExtender = (Utils.getMageDevType() == "extender")

        // Chooses the title with the same product type test that is5GSupported uses.
        mBinding.pageTitle.textTitle.text = if (Utils.getCurrentManageDevice()?.productType == 4) {
            getString(R.string.gateway_dev_iot_wifi_title)
        } else {
            getString(R.string.manage_dev_iot_wifi_title)
        }
        // Both band fields get a ByteLenFilter sized from the limit getters, which the save
        // handler also enforces by counting UTF-8 bytes.
        mBinding.editWifi.addFilter(ByteLenFilter(getWifi24GSsidLengthLimit()))
        mBinding.editWifi5g.addFilter(ByteLenFilter(getWifi5GSsidLengthLimit()))
        mBinding.editPasswd.addFilter(mSpaceFilter)
        mBinding.editPasswd5g.addFilter(mSpaceFilter)

        // 不支持5G的设备隐藏5G相关部分
        if (!is5GSupported()) {
            // Hides the 5G block, the 2.4G hide row and the 2.4G band switch. The master switch
            // alone then drives 2.4G, as the btnIotSwitch handler shows.
            mBinding.layout5g.gone()
            mBinding.llHideWifi.gone()//隐藏wifi
            mBinding.btn24g.gone()//2.4g按钮
            mBinding.textIotTitle.text = getString(R.string.gateway_dev_iot_wifi_title)
            mBinding.textWifiTitle.text = getString(R.string.manage_dev_iot_wifi_24g_title)
        }

        setPageViewAction()
        setDataObserver()

        // Without 5G the IPTV config is never requested, so mIPTVInfo stays null and the IPTV name
        // check is skipped.
        if (is5GSupported()) {//不支持5G的设备不获取iptv配置
            getIPTVConfig()
        }
    }

    private fun setPageViewAction() {
        mBinding.run {
            //监听edittext
            addAfterTextChanged(editWifi, editPasswd, editWifi5g, editPasswd5g) {
                setBtnEnable()
            }

            //加点击事件
            setOnClick(pageTitle.btnBack, pageTitle.titleMenu, textWep, textWep5g, textMode, textMode5g) {
                when (it) {
                    pageTitle.btnBack -> {
                        onBackPressed()
                    }
                    pageTitle.titleMenu -> {
                        // All four fields are read once. The checks below run in a fixed order,
                        // and the first one that fails shows a toast and returns without saving.
                        val ssid24 = editWifi.text.toString()
                        val ssid5 = editWifi5g.text.toString()
                        val pwd24 = editPasswd.text.toString()
                        val pwd5 = editPasswd5g.text.toString()
                        //首空格验证
                        if ((btn24g.isChecked() && ssid24.startsWith(" ")) || (btn5g.isChecked() && ssid5.startsWith(" "))) {
                            TToast.showToastWarning(R.string.error_ssid_no_begin_space)
                            return@setOnClick
                        }
                        //wifi24名称长度验证
                        val mWifi24GSsidLengthLimit = getWifi24GSsidLengthLimit()
                        if (btn24g.isChecked()){
                            // Counts UTF-8 bytes, not characters. For example, 11 Chinese
                            // characters take 33 bytes, which fails against a limit of 32 even
                            // though it is only 11 characters.
                            val length = ssid24.toByteArray().size
                            // Accepts 1 to the limit inclusive, so an empty name on an enabled
                            // band is also caught here.
                            if (1 > length || length > mWifi24GSsidLengthLimit){
                                val msg = getString(R.string.guest_wifi_24_name) + getStringWithArabicNumbers(R.string.em_dev_remark_length,1, mWifi24GSsidLengthLimit)
                                TToast.showToastWarning(msg)
                                return@setOnClick
                            }
                        }

                        //wifi5名称长度验证
                        val mWifi5GSsidLengthLimit = getWifi5GSsidLengthLimit()
                        if (btn5g.isChecked()){
                            val length = ssid5.toByteArray().size
                            if (1 > length || length > mWifi5GSsidLengthLimit){
                                val msg = getString(R.string.guest_wifi_5g_name) + getStringWithArabicNumbers(R.string.em_dev_remark_length,1, mWifi5GSsidLengthLimit)
                                TToast.showToastWarning(msg)
                                return@setOnClick
                            }
                        }

                        //ssid名称一致
                        if (btn24g.isChecked() && btn5g.isChecked() && ssid24 == ssid5) {
                            TToast.showToastWarning(R.string.tw_wifi_duplicate_ssid)
                            return@setOnClick
                        }

                        //2.4G密码位数验证
                        if (btn24g.isChecked() && mWep24G != "NONE" && !verifyIotWiFiPassword(pwd24)) {
                            return@setOnClick
                        }

                        //5G密码位数验证
                        if (btn5g.isChecked() && mWep5G != "NONE" && !verifyIotWiFiPassword(pwd5)) {
                            return@setOnClick
                        }

                        //名称不能与主wifi名一致
                        mWiFiInfo?.run {
                            // Entries of type 0 and 1 are treated as the main 2.4G and 5G
                            // networks, and the first match of each is used. Each enabled IoT name
                            // is compared with both main SSIDs, across bands as well. A missing
                            // entry skips its comparison.
                            val wifi24 = wifi_info.find { it.type == 0 }
                            val wifi5 = wifi_info.find { it.type == 1 }
                            if (wifi24 != null && ((btn24g.isChecked() && ssid24 == wifi24.ssid) || (btn5g.isChecked() && ssid5 == wifi24.ssid))) {
                                TToast.showToastWarning(R.string.manage_dev_iot_wifi_name_same)
                                return@setOnClick
                            }
                            if (wifi5 != null && ((btn24g.isChecked() && ssid24 == wifi5.ssid) || (btn5g.isChecked() && ssid5 == wifi5.ssid))) {
                                TToast.showToastWarning(R.string.manage_dev_iot_wifi_name_same)
                                return@setOnClick
                            }
                        }


                        //不能与访客wifi一致
                        mGuestConfig?.run {
                            // Runs only while guest WiFi is enabled, and compares against all
                            // three guest SSIDs (2.4G, 5G and 6G).
                            if (guestEn) {
                                if (btn24g.isChecked() && (ssid24 == guestSSID ||ssid24 == guestSSID_5g ||ssid24 == guestSSID_6g)) {
                                    TToast.showToastWarning(R.string.manage_dev_iot_wifi_name_guest_same)
                                    return@setOnClick
                                }

                                // The 5G name is only checked while the 5G block is visible, which
                                // needs the master switch on and 5G support.
                                if (layout5g.isVisible() && btn5g.isChecked() && (ssid5 == guestSSID ||ssid5 == guestSSID_5g ||ssid5 == guestSSID_6g)) {
                                    TToast.showToastWarning(R.string.manage_dev_iot_wifi_name_guest_same)
                                    return@setOnClick
                                }
                            }
                        }

                        //iptv名称不能一致
                        mIPTVInfo?.run {
                            // wifiIptvEn is nullable, and only a value of exactly 1 turns on the
                            // IPTV name check.
                            if(wifiIptvEn != null && wifiIptvEn == 1){
                                if(btn24g.isChecked() && (ssid24 == wifiSSID ||ssid24 == wifiSSID_5g) ){
                                    TToast.showToastWarning(R.string.tw_ssid_name_same_warning)
                                    return@setOnClick
                                }
                                if (layout5g.isVisible() && btn5g.isChecked() && (ssid5 == wifiSSID ||ssid5 == wifiSSID_5g)) {
                                    TToast.showToastWarning(R.string.tw_ssid_name_same_warning)
                                    return@setOnClick
                                }
                            }
                        }

                        // Reached only after every check above has passed.
                        saveIotWiFiConfig()
                    }
                    textWep -> {
                        // In the four menu branches, the band index is stored before the menu
                        // opens because the shared menu callback reads mWiFiType or mWiFiModeType
                        // to decide which band it updates.
                        val wepInfo = mIotWiFiInfo
                        if (wepInfo != null) {
                            PhoneUtil.hideSoftInput(this@IotWiFiSettingActivity)
                            mWiFiType = 0
                            lifecycleScope.timeFlow(100L) {
                                showWepDialog(wepInfo.securityList, wepInfo.wifiSecurityMode)
                            }
                        }
                    }
                    textWep5g -> {
                        val wepInfo = mIotWiFiInfo
                        if (wepInfo != null) {
                            PhoneUtil.hideSoftInput(this@IotWiFiSettingActivity)
                            mWiFiType = 1
                            lifecycleScope.timeFlow(100L) {
                                showWepDialog(wepInfo.securityList_5g, wepInfo.wifiSecurityMode_5g)
                            }
                        }
                    }
                    textMode -> {
                        val wepInfo = mIotWiFiInfo
                        if (wepInfo != null) {
                            PhoneUtil.hideSoftInput(this@IotWiFiSettingActivity)
                            mWiFiModeType = 0
                            lifecycleScope.timeFlow(100L) {
                                // Passes the label currently shown, not the raw mode.
                                // showModeDialog therefore looks up the selection among the
                                // localized labels.
                                showModeDialog(wepInfo.modeList, textMode.text.toString())
                            }
                        }
                    }
                    textMode5g -> {
                        val wepInfo = mIotWiFiInfo
                        if (wepInfo != null) {
                            PhoneUtil.hideSoftInput(this@IotWiFiSettingActivity)
                            mWiFiModeType = 1
                            lifecycleScope.timeFlow(100L) {
                                showModeDialog(wepInfo.modeList_5g, textMode5g.text.toString())
                            }
                        }
                    }
                }
            }

            //监听开关
            setOnCheck(btnIotSwitch, btn24g, btn5g) { btn, check ->
                when(btn) {
                    btnIotSwitch -> {
                        // The 5G block is shown only when the device supports 5G.
                        layout24g.visible(check)
                        layout5g.visible(check && is5GSupported())

                        // Without 5G the 2.4G band switch is hidden, so the master switch is
                        // copied into btn24g and 5G is forced off.
                        if (!is5GSupported()){
                            btn24g.setChecked(check)
                            btn5g.setChecked(false)//不支持5G,强制false
                        }
                        // Turning the master on re-enables the supported bands. Turning it off
                        // leaves the band switches as they are and only hides their blocks.
                        if (check) {
                            btn24g.setChecked(true)//主开关打开时,强制打开
                            if (is5GSupported()) {
                                btn5g.setChecked(true)//主开关打开时,强制打开
                            }
                        }
                        setBtnEnable()
                    }
                    btn24g -> {
                        setEditable24G(check)
                        // Turning off the last enabled band also turns the master off. This
                        // applies only with 5G support, since otherwise btn24g is tied to the
                        // master above.
                        if (is5GSupported() && !check && !btn5g.isChecked()) {//当5G也关掉的话,主开关也必须关
                            btnIotSwitch.setChecked(false)
                        }
                        setBtnEnable()
                    }

                    btn5g -> {
                        setEditable5G(check)
                        if (is5GSupported() && !check && !btn24g.isChecked()) {//当2.4G也关掉的话,主开关也必须关
                            btnIotSwitch.setChecked(false)//主开关置为false
                        }
                        setBtnEnable()
                    }
                }
            }
        }
    }

    //设置2.4G部分是否可编辑
    private fun setEditable24G(isCheck: Boolean) {
        // Disabled views are dimmed to 40% opacity. The hide switch only has isEnabled changed and
        // relies on its row llHideWifi for dimming.
        mBinding.run {
            editWifi.isEnabled = isCheck
            editWifi.alpha = if (isCheck) 1f else 0.4f

            tvSafeMode24g.isEnabled = isCheck
            tvSafeMode24g.alpha = if (isCheck) 1f else 0.4f
            llSecurity.isEnabled = isCheck
            llSecurity.alpha = if (isCheck) 1f else 0.4f
            textWep.isEnabled = isCheck
            textWep.alpha = if (isCheck) 1f else 0.4f

            editPasswd.isEnabled = isCheck
            editPasswd.alpha = if (isCheck) 1f else 0.4f

            llMode.isEnabled = isCheck
            llMode.alpha = if (isCheck) 1f else 0.4f
            textMode.isEnabled = isCheck
            textMode.alpha = if (isCheck) 1f else 0.4f

            llHideWifi.isEnabled = isCheck
            llHideWifi.alpha = if (isCheck) 1f else 0.4f
            btnHideWifiSwitch.isEnabled = isCheck
        }
    }

    //设置5G部分是否可编辑
    private fun setEditable5G(isCheck: Boolean) {
        mBinding.run {
            editWifi5g.isEnabled = isCheck
            editWifi5g.alpha = if (isCheck) 1f else 0.4f

            tvSafeMode5g.isEnabled = isCheck
            tvSafeMode5g.alpha = if (isCheck) 1f else 0.4f
            llSecurity5g.isEnabled = isCheck
            llSecurity5g.alpha = if (isCheck) 1f else 0.4f
            textWep5g.isEnabled = isCheck
            textWep5g.alpha = if (isCheck) 1f else 0.4f

            editPasswd5g.isEnabled = isCheck
            editPasswd5g.alpha = if (isCheck) 1f else 0.4f

            llMode5g.isEnabled = isCheck
            llMode5g.alpha = if (isCheck) 1f else 0.4f
            textMode5g.isEnabled = isCheck
            textMode5g.alpha = if (isCheck) 1f else 0.4f

            llHideWifi5g.isEnabled = isCheck
            llHideWifi5g.alpha = if (isCheck) 1f else 0.4f
            btnHideWifiSwitch5g.isEnabled = isCheck
        }
    }

    /**
     * With the master off, save is always allowed, because saving then turns IoT WiFi off. With
     * the master on, save is blocked when an enabled band has an empty name, or has non-NONE
     * security and an empty password. For example: master on, 2.4G on, WPA2-PSK, name "iot",
     * password empty gives false.
     */
    private fun setBtnEnable() {
        mBinding.run {
            pageTitle.titleMenu.isEnabled = if (!btnIotSwitch.isChecked()) true else {
                if (btn24g.isChecked() && (editWifi.text.toString().isNullOrEmpty() || (mWep24G != "NONE" && editPasswd.text.toString().isNullOrEmpty()))) false else {
                    if (btn5g.isChecked() && (editWifi5g.text.toString().isNullOrEmpty() || (mWep5G != "NONE" && editPasswd5g.text.toString().isNullOrEmpty()))
                    ) false else true
                }
            }
        }
    }

    private fun setDataObserver() {
        mViewModel.run {
            mIotWiFiResult.observe(this@IotWiFiSettingActivity) {
                // Closes the saving dialog opened in saveIotWiFiConfig before reporting the
                // result.
                hideDialog()
                if (it) {
                    TToast.showToastSuccess(R.string.common_save_success)
                    // On success, onDelayBackPressed is called to leave the page.
                    onDelayBackPressed()
                } else {
                    TToast.showToastError(R.string.common_save_failed)
                }
            }
            mWiFiConfig.observe(this@IotWiFiSettingActivity) {
                if (it != null) {
                    // Null configs are ignored, so the previous main WiFi info is kept.
                    this@IotWiFiSettingActivity.mWiFiInfo = it.wifi_basic
                }
            }
            mGuestCfg.observe(this@IotWiFiSettingActivity) {
                this@IotWiFiSettingActivity.mGuestConfig = it
            }
            mIotWiFiConfig.observe(this@IotWiFiSettingActivity){
                with(mBinding){
                    contentLayout.visible(true)

                    // With no IoT config, save is disabled and every section is hidden.
                    if(it == null){
                        pageTitle.titleMenu.isEnabled = false
                        layoutIotSwitch.gone()
                        layout24g.gone()
                        layout5g.gone()


                    }else{
                        mIotWiFiInfo = it
                        layoutIotSwitch.visible(true)

                        //2.4G部分
                        var visible24 = mIotWiFiInfo!!.wifiEn == 1

                        //支持5G时取IoT总开关,否则跟随2.4G开关
                        btnIotSwitch.setChecked(if (is5GSupported()) mIotWiFiInfo!!.wifiIotEn == 1 else visible24)
                        layout24g.visible(btnIotSwitch.isChecked())
                        layout5g.visible(btnIotSwitch.isChecked() && is5GSupported())//每次更新数据的时候,先刷新总开关,再联动更新

                        btn24g.setChecked(visible24)

                        editWifi.setText(mIotWiFiInfo!!.wifiSSID)
                        editPasswd.setText(mIotWiFiInfo!!.wifiPwd)

                        //如果加密方式是none,则密码框隐藏
                        //加密方式
                        mWep24G = mIotWiFiInfo!!.wifiSecurityMode
                        // "NONE" is shown through a localized label, while other security values
                        // are shown raw.
                        textWep.text = if (mWep24G == "NONE") getString(R.string.tw_wifi_security_none) else mWep24G
                        layoutPasswd.visible(mWep24G != "NONE")
                        //网络
                        textMode.text = showNetMode(mIotWiFiInfo!!.wifiMode)
                        // Compared ignoring case: only "bgn" gets the OK tip, and every other 2.4G
                        // mode gets the invalid tip.
                        textModeTip.text = if (mIotWiFiInfo!!.wifiMode.equals("bgn",true)){
                                //11bgn
                            getString(R.string.tw_iot_wifi_netmode_ok_tips)
                        }else {
                            getString(R.string.tw_iot_wifi_netmode_invalid_tips)//请选择802.11bgn网络
                        }

                        //是否隐藏
                        btnHideWifiSwitch.setChecked(mIotWiFiInfo!!.wifiHideSSID == 1)

                        //通过2.4G的用户控制来设置可否编辑
                        setEditable24G(visible24)

                        //5G部分
                        var visible5 = if (is5GSupported()){
                            mIotWiFiInfo!!.wifiEn_5g == 1
                        }else false
                        btn5g.setChecked(visible5)

                        editWifi5g.setText(mIotWiFiInfo!!.wifiSSID_5g)
                        editPasswd5g.setText(mIotWiFiInfo!!.wifiPwd_5g)

                        //如果加密方式是none,则密码框隐藏
                        //加密方式
                        mWep5G = mIotWiFiInfo!!.wifiSecurityMode_5g
                        textWep5g.text = if (mWep5G == "NONE") getString(R.string.tw_wifi_security_none) else mWep5G
                        layoutPasswd5g.visible(mWep5G != "NONE")
                        //网络
                        textMode5g.text = showNetMode( mIotWiFiInfo!!.wifiMode_5g)
                        textModeTip5g.text = if (mIotWiFiInfo!!.wifiMode_5g.equals("an+ac",true)){
                            //11anac
                            getString(R.string.tw_iot_wifi_netmode_ok_tips)
                        }else {
                            getString(R.string.tw_iot_wifi_netmode_invalid_tips)//请选择802.11an/ac网络
                        }

                        //是否隐藏
                        btnHideWifiSwitch5g.setChecked(mIotWiFiInfo!!.wifiHideSSID_5g == 1)

                        //通过5G的用户控制来设置可否编辑
                        setEditable5G(visible5)

                        //获取范围回来为空的话,就隐藏当前这一行
                        if (it.securityList.isEmpty()) {
                            mBinding.llSecurity.visible(false)
                        }
                        if (it.securityList_5g.isEmpty()) {
                            mBinding.llSecurity5g.visible(false)
                        }
                        if (it.modeList.isEmpty()) {
                            mBinding.llMode.visible(false)
                            mBinding.textModeTip.visible(false)
                        }
                        if (it.modeList_5g.isEmpty()) {
                            mBinding.llMode5g.visible(false)
                            mBinding.textModeTip5g.visible(false)
                        }
                    }
                }
            }
        }
    }

    private fun showWepDialog(securityList: List<String>?, wifiSecurityMode: String) {
        // Maps the five known raw values to localized labels; any other value gets no label.
        val wepArr = ArrayList<String>()
        securityList?.forEach {
            if (it == "NONE") {
                wepArr.add(getString(R.string.tw_wifi_security_none))
            }
            if (it == "WPA-PSK") {
                wepArr.add(getString(R.string.tw_wifi_security_wpa_psk))
            }
            if (it == "WPA2-PSK") {
                wepArr.add(getString(R.string.tw_wifi_security_wpa2_psk))
            }
            if (it == "WPA/WPA2-PSK") {
                wepArr.add(getString(R.string.tw_wifi_security_wpa_wpa2_psk))
            }
            if (it == "WPA3-SAE/WPA2-PSK") {
                wepArr.add(getString(R.string.tw_wifi_security_wpa3_sae_wpa2_psk))
            }
        }
        // wifiSecurityMode is matched against the raw securityList entries, which share the menu's
        // order. If no entry equals it, the menu falls back to the first item.
        var selectIndex = securityList?.indexOf(wifiSecurityMode) ?: -1
        if (selectIndex < 0) selectIndex = 0

        BottomMenu(this).setTitle(getString(R.string.tw_wifi_security_title))
                .setMenu(wepArr).setSelection(selectIndex)
                .setSingleClick(object : BottomMenu.SingleItemClick {
                    override fun onItemClick(view: View, itemPosition: Int, isSelected: Boolean) {
                        // The tapped index is mapped back into securityList to get the raw value.
                        // That value goes into both the band field and mIotWiFiInfo, so saving
                        // sends it. The password row and the save button are then updated, because
                        // "NONE" drops the password requirement.
                        when (mWiFiType) {
                            0 -> {
                                mBinding.textWep.setText(wepArr[itemPosition])

                                mWep24G = securityList!![itemPosition]
                                mIotWiFiInfo!!.wifiSecurityMode = mWep24G
                                mBinding.layoutPasswd.visible(mWep24G != "NONE")
                                setBtnEnable()
                            }
                            1 -> {
                                mBinding.textWep5g.setText(wepArr[itemPosition])

                                mWep5G = securityList!![itemPosition]
                                mIotWiFiInfo!!.wifiSecurityMode_5g = mWep5G
                                mBinding.layoutPasswd5g.visible(mWep5G != "NONE")
                                setBtnEnable()
                            }
                        }
                    }
                })
                .showMenu()
    }

    private fun showModeDialog(modeList: List<String>?, wifiMode: String) {
        val modeArr = ArrayList<String>()
        // modeList is asserted non-null; the caller passes the list from mIotWiFiInfo.
        modeList!!.forEach {
            modeArr.add(showNetMode(it))
        }

        // Matches on the label because the caller passes the text view's contents. For example, a
        // text equal to showNetMode("bgn") selects that entry, and an unknown text selects index
        // 0.
        var selectIndex = modeArr.indexOf(wifiMode)
        if (selectIndex < 0) selectIndex = 0

        BottomMenu(this).setTitle(getString(R.string.tw_wifi_net_mode_title))
                .setMenu(modeArr).setSelection(selectIndex)
                .setSingleClick(object : BottomMenu.SingleItemClick {
                    override fun onItemClick(view: View, itemPosition: Int, isSelected: Boolean) {
                        when (mWiFiModeType) {
                            0 -> {
                                // The raw code from modeList is stored for saving, while the
                                // screen shows its label. The tip compares the label with the
                                // tw_wifi_mode_bgn string.
                                mMode24G = modeList[itemPosition]
                                mIotWiFiInfo!!.wifiMode = mMode24G
                                mBinding.textMode.setText(modeArr[itemPosition])
                                mBinding.textModeTip.text = if (modeArr[itemPosition].equals(getString(R.string.tw_wifi_mode_bgn),true)){//11bgn
                                    getString(R.string.tw_iot_wifi_netmode_ok_tips)
                                }else {
                                    getString(R.string.tw_iot_wifi_netmode_invalid_tips)//请选择802.11bgn网络
                                }
                            }
                            1 -> {
                                mMode5G = modeList[itemPosition]
                                mIotWiFiInfo!!.wifiMode_5g = mMode5G
                                mBinding.textMode5g.setText(modeArr[itemPosition])
                                mBinding.textModeTip5g.text = if (modeArr[itemPosition].equals(getString(R.string.tw_wifi_mode_anac),true)){//11anac
                                    getString(R.string.tw_iot_wifi_netmode_ok_tips)
                                }else {
                                    getString(R.string.tw_iot_wifi_netmode_invalid_tips)//请选择802.11an/ac网络
                                }
                            }
                        }
                    }
                })
                .showMenu()
    }

    /**
     * 显示网络模式: 802.11b/ 802.11g/ 802.11bg/ 802.11bgn/802.11bgn+ac/802.11bgn+ax/802.11bgn+ac+ax/802.11bgn+ax+be /802.11an / 802.11ac / 802.11an ac
    /802.11ax/ 802.11an+ ac + ax/ 802.11an+ ac + ax+be, 未知模式返回空字符串
     */
    private fun showNetMode(mode: String): String {
        // Maps raw mode codes to display labels. "b" and "g" are returned as literal text, and any
        // unknown code returns "", which leaves the mode text blank.
        when(mode){
            "bgn+ac+ax"-> {
                return getString(R.string.tw_wifi_mode_bgnacax)
            }

            "bgn+ax+be" -> {
                return getString(R.string.tw_wifi_mode_bgnaxbe)
            }

            "bgn+ac" -> {
                return getString(R.string.tw_wifi_mode_bgnac)
            }

            "bgn+ax" -> {
                return getString(R.string.tw_wifi_mode_bgnax)
            }

            "an" -> {
                return getString(R.string.tw_wifi_mode_an)
            }

            "b" -> {
                return "802.11b"
            }

            "g" -> {
                return "802.11g"
            }

            "bg" -> {
                return getString(R.string.tw_wifi_mode_bg)
            }

            "bgn" -> {
                return getString(R.string.tw_wifi_mode_bgn)
            }

            "ac" -> {
                return getString(R.string.tw_wifi_mode_ac)
            }

            "ax" -> {
                return getString(R.string.tw_wifi_mode_ax)
            }

            "an+ac" -> {
                return getString(R.string.tw_wifi_mode_anac)
            }

            "an+ac+ax" -> {
                return getString(R.string.tw_wifi_mode_anacax)
            }

            "an+ac+ax+be" -> {
                return getString(R.string.tw_wifi_mode_anacaxbe)
            }

            else -> {
                return ""
            }

        }
    }

    /**
     * 获取iptv配置,用于校验名称是否与iptv的wifi名称重复
     */
    private fun getIPTVConfig() {
        // The reply arrives asynchronously. If the user saves before it comes back, mIPTVInfo is
        // still null and the IPTV name check is skipped.
        MqttRequestManager.get().getIPTVConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A null resp_data leaves mIPTVInfo null.
                mIPTVInfo = baseMsg.resp_data?.convert(IPTVConfig::class.java)
            }

            override fun onMessageFailed(errCode: Int) {
                mIPTVInfo = null
            }
        })
    }

    /**
     * 保存参数 mIotWiFiInfo
     */
    private fun saveIotWiFiConfig() {
        // Shows the saving dialog before filling the config; the mIotWiFiResult observer closes
        // it.
        val ssid24 = mBinding.editWifi.text.toString()
        val ssid5 = mBinding.editWifi5g.text.toString()
        showMsgDialog(R.string.common_save_ing)
        //设置是否使能
        mIotWiFiInfo!!.wifiIotEn = if (is5GSupported() && !mBinding.btnIotSwitch.isChecked()) 0 else 1

        //2.4g部分
        val pwd24 = mBinding.editPasswd.text.toString()

        //设置是否使能
        mIotWiFiInfo!!.wifiEn = if (mBinding.btn24g.isChecked()) 1 else 0
        //设置是名称
        mIotWiFiInfo!!.wifiSSID = ssid24
        //设置是密码,设置前需要验证密码正确性
        mIotWiFiInfo!!.wifiPwd = pwd24
        //是否隐藏
        mIotWiFiInfo!!.wifiHideSSID = if (mBinding.btnHideWifiSwitch.isChecked()) 1 else 0

        //5g部分
        val pwd5 = mBinding.editPasswd5g.text.toString()
        //设置是否使能
        mIotWiFiInfo!!.wifiEn_5g = if (is5GSupported() && mBinding.btn5g.isChecked()) 1 else 0
        //设置是名称
        mIotWiFiInfo!!.wifiSSID_5g = ssid5
        //设置是密码,设置前需要验证密码正确性
        mIotWiFiInfo!!.wifiPwd_5g = pwd5
        //是否隐藏
        mIotWiFiInfo!!.wifiHideSSID_5g = if (mBinding.btnHideWifiSwitch5g.isChecked()) 1 else 0
        // The outcome comes back through mIotWiFiResult, which setDataObserver handles.
        mViewModel.setIotWiFiConfig(mIotWiFiInfo!!)
    }

    /**
     * 验证密码位数,8-63位
     */
    private fun verifyIotWiFiPassword(password: String): Boolean {

        // Counts UTF-16 characters, not bytes, unlike the SSID check.
        val length = password.length
        val productType = Utils.getCurrentManageDevice()?.productType
        var isGateway = false
        // Product type 4 gets a message with 8 and 63 filled in; other devices get a fixed
        // message.
        if (productType == 4) {
            isGateway = true
        }
        //8-63位
        var result: Boolean = 8 <= length && length < 64
        // Length 7 fails, 8 passes, 63 passes and 64 fails.
        if (!result) {
                if (isGateway){
                    TToast.showToastWarning(getStringWithArabicNumbers(R.string.error_invalid_wifi_pwd_gateway_tip,8,63))//8-63位
                } else{
                    TToast.showToastWarning(R.string.error_invalid_wifi_pwd_tip)
                }
        }
        return result
    }

    /**
     * 2.4G的wifi名称字节长度上限
     */
    private fun getWifi24GSsidLengthLimit(): Int {
        // A fixed 32 bytes is used both for the input filter and for the save check.
        return 32
    }

    /**
     * 5G的wifi名称字节长度上限
     */
    private fun getWifi5GSsidLengthLimit(): Int {
        return 32
    }
}
