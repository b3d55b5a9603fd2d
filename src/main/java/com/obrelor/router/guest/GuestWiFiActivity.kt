/*
 * Shows and edits the router's guest Wi-Fi settings. initValues first sets input filters and
 * registers the view listeners. It then registers observers on the ViewModel's LiveData, and
 * outside travel mode it requests the IPTV config over MQTT. The observers fill the fields and
 * cache the main Wi-Fi, IoT and IPTV SSIDs. The save handler checks the guest SSIDs against those
 * cached SSIDs and checks password lengths, then builds a GuestConfig for setGuestWiFi, and
 * mGuestResult closes the progress dialog. mValidTime and mBandWith are set by the loaded config
 * and by the pick dialogs, and save reads whatever they hold last.
 */
package com.obrelor.router.guest

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.convert
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.GuestConfig
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.IotWiFiInfo
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.mSpaceFilter
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.PopupBandDialog
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityGuestWifiBinding

/**
 * 访客网络
 *
 * */
class GuestWiFiActivity : BaseVMActivity<ActivityGuestWifiBinding, GuestWiFiViewModel>() {
    /**
     * Set once in initValues from the managed device's productType, and never changed afterwards.
     * It decides which set of SSID and password fields the save handler reads, and whether the
     * IPTV config is fetched.
     */
    private var isTravelMode: Boolean = false
    /**
     * The last config delivered by mGuestCfg. The save handler checks whether its guestSSID_5g and
     * guestSSID_6g are null to decide whether those bands are sent. The double-band switch writes
     * a derived 5G name into it.
     */
    private var mGuestConfig: GuestConfig? = null
    private var isGuestOpen: Boolean = false// 访客网络开关
    /**
     * Validity period in hours, where 0 means always. The dialog only offers 4, 8 or 0, but a
     * loaded config may hold any value.
     */
    private var mValidTime: Int = 0// 有效期
    /**
     * Downstream limit as a string: "0" means none, and any other value is a number of Mbps. It is
     * either a preset (8, 16 or 20) or a custom value accepted by showEditBand.
     */
    private var mBandWith: String = ""// 访客网络带宽
    /**
     * True when the loaded config has a non-null 5G SSID that differs from the 2.4G one. In travel
     * mode it is also true whenever the double-band switch is off. Every 5G-specific check in the
     * save handler depends on it.
     */
    private var needShow5g: Boolean = false// 是否显示访客5Gssid
    private var isSupport6G: Boolean = false// 是否支持6G
    private var mIotWiFiInfo: IotWiFiInfo? = null
    /**
     * Inclusive bounds checked by showEditBand for a custom bandwidth.
     */
    private val MIN_BAND: Int = 1
    private val MAX_BAND: Int = 1000
    /**
     * Main Wi-Fi SSIDs taken from mWiFiConfig. They remain empty strings until that data arrives,
     * and save compares both guest names against them.
     */
    private var wifiName24G = ""
    private var wifiName5G = ""
    /**
     * Filled asynchronously by getIPTVConfig and cleared on failure. It stays null in travel mode,
     * and while it is null save skips the IPTV SSID check.
     */
    private var mIPTVInfo: IPTVConfig? = null


    override fun onResume() {
        super.onResume()
        // Records a page-view statistic on every resume, not just on first creation.
        StatisticUtil.statisticMqttSaveEvent("page_statistics", "guest_wifi_setting_page", javaClass.name)
    }

    override fun viewModelClass(): Class<GuestWiFiViewModel> = GuestWiFiViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_visitor)
        val device = Utils.getCurrentManageDevice()
        // A productType of 4 switches the whole screen to the travel layout and travel validation
        // rules.
        isTravelMode = device != null && device.productType == 4

        // SSID inputs are capped with ByteLenFilter(32). The double-band handler keeps the 5G name
        // it derives within the same 32-byte bound.
        mBinding.editGuest.addFilter(ByteLenFilter(32))
        mBinding.editGuest5g.addFilter(ByteLenFilter(32))
        mBinding.editGuest6g.addFilter(ByteLenFilter(32))

        mBinding.editGuest24gTravel.addFilter(ByteLenFilter(32))
        mBinding.editGuest5gTravel.addFilter(ByteLenFilter(32))
        mBinding.editGuestPwd.addFilter(mSpaceFilter)
        mBinding.editGuestPwd24gTravel.addFilter(mSpaceFilter)
        mBinding.editGuestPwd5gTravel.addFilter(mSpaceFilter)

        if (isTravelMode) {
            // In travel mode the password fields allow 63 characters, which matches the 8 to 63
            // range that save enforces.
            mBinding.editGuestPwd24gTravel.setPasswdLength(63)
            mBinding.editGuestPwd5gTravel.setPasswdLength(63)
        }
        // Listeners are registered before the observers, so they are already in place when loaded
        // values are pushed into the switches.
        setPageViewAction()
        setDataObserver()
        if (!isTravelMode) {
            // Outside travel mode only, so in travel mode the IPTV SSID check never runs.
            getIPTVConfig()
        }
        mBinding.editGuestPwd.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding.scroll.scrollY -= 100 // 向上移动100像素
            }
        }
    }

    private fun setDataObserver() {
        mViewModel.mGuestCfg.observe(this) { cfg ->
            mGuestConfig = cfg
            // 6G support is inferred only from the loaded config having a 6G SSID.
            isSupport6G = cfg.guestSSID_6g != null
            isGuestOpen = cfg.guestEn
            mValidTime = cfg.guestValidTime.toInt()
            mBandWith = cfg.guestDownSpeed
            // For example, "Guest" and "Guest_5G" give true. Identical names, or a null 5G name,
            // give false, and the single name field is labelled as a plain Wi-Fi name.
            needShow5g = cfg.guestSSID != cfg.guestSSID_5g && cfg.guestSSID_5g != null
            mBinding.run {
                // 开关
                imageGuestSwitch.isChecked = isGuestOpen
                // Only the validity row follows the loaded state here. The guest info layouts are
                // toggled by the switch listener when the checked state changes.
                layoutTime.visible(isGuestOpen)
                // ssid
                editGuest.setText(cfg.guestSSID)
                editGuest5g.setText(cfg.guestSSID_5g)
                editGuest6g.setText(cfg.guestSSID_6g ?: "")
                editGuestPwd.setText(cfg.guestPwd)
                textVisibleTime.text = if (mValidTime > 0) {
                    getStringWithArabicNumbers(this@GuestWiFiActivity, R.string.guest_wifi_time_hour, mValidTime)
                } else {
                    getString(R.string.guest_wifi_time_always)
                }
                btnBand.text = parseBandStr(mBandWith)
                textGuestLabel.text = getString(if (needShow5g) R.string.guest_wifi_24_name else R.string.quick_wifi_name)
                textGuest5gLabel.visible(needShow5g)
                editGuest5g.visible(needShow5g)
                // travel 部分
                if (isTravelMode) {
                    // If supportGuestDownSpeed is null, the bandwidth row keeps whatever
                    // visibility it already had.
                    cfg.supportGuestDownSpeed?.let { isShow ->
                        layoutBandwidth.visible(isShow)
                    }
                    // Double band counts as on only when guestDoubleband equals 1. Null or any
                    // other value shows the separate 5G travel row and the 2.4G label.
                    imageDoublebandSwitch.isChecked = cfg.guestDoubleband != null && cfg.guestDoubleband == 1
                    editGuest24gTravel.setText(cfg.guestSSID)
                    editGuest5gTravel.setText(cfg.guestSSID_5g)
                    layoutGuest5gTravel.visible(cfg.guestDoubleband == null || cfg.guestDoubleband != 1)
                    textGuest24gLabel.text =
                        getString(if (cfg.guestDoubleband == null || cfg.guestDoubleband != 1) R.string.guest_wifi_24_name else R.string.quick_wifi_name)
                    editGuestPwd24gTravel.setText(cfg.guestPwd)
                    editGuestPwd5gTravel.setText(cfg.guestPwd_5g)
                }
            }
        }
        // The progress dialog is closed on both outcomes, but only a success shows a toast.
        mViewModel.mGuestResult.observe(this) { isSuccess ->
            hideDialog()
            if (isSuccess) {
                TToast.showToastSuccess(R.string.common_save_success)
            }
        }
        // Saving and toggling guest Wi-Fi are allowed only while page.wifi.status is 1.
        mViewModel.mPageData.observe(this) { page ->
            val isEnable = page.wifi.status == 1
            mBinding.run {
                pageTitle.titleMenu.isEnabled = isEnable
                imageGuestSwitch.isEnabled = isEnable
            }
        }
        mViewModel.mWiFiConfig.observe(this) { cfg ->
            mBinding.apply {
                cfg?.let {
                    // The first wifi_info entry is taken as the 2.4G name. A second entry, if
                    // present, is taken as the 5G name; otherwise wifiName5G keeps its previous
                    // value.
                    wifiName24G = it.wifi_basic.wifi_info[0].ssid
                    if (it.wifi_basic.wifi_info.size > 1) {
                        wifiName5G = it.wifi_basic.wifi_info[1].ssid
                    }
                }
            }
        }
        // Cached only for the IoT SSID clash check in save.
        mViewModel.mIotWiFiConfig.observe(this) { info ->
            mIotWiFiInfo = info
        }
    }


    private fun setPageViewAction() {
        // 访客网络开关
        mBinding.imageGuestSwitch.setOnCheckedChangeListener { _, isOpen ->
            if (isTravelMode) {
                // Travel and standard modes use different info layouts, so the switch toggles only
                // the layout that belongs to the current mode.
                mBinding.layoutDoublebandSwitch.visible(isOpen)
                mBinding.layoutGuestInfoTravel.visible(isOpen)
            } else {
                mBinding.layoutGuestInfo.visible(isOpen)
            }
            mBinding.layoutTime.visible(isOpen)
            isGuestOpen = isOpen
            if (isOpen) {
                // When switched on, save is enabled only if the 2.4G name is non-empty and, when
                // 5G is separate, the 5G name is also non-empty. When switched off, save is always
                // enabled.
                mBinding.pageTitle.titleMenu.isEnabled = !(mBinding.editGuest.text.toString().isEmpty() || needShow5g && mBinding.editGuest5g.text.toString().isEmpty())
            } else {
                mBinding.pageTitle.titleMenu.isEnabled = true
            }
        }
        // 双频合一开关
        mBinding.imageDoublebandSwitch.setOnCheckedChangeListener { _, isOpen ->
            mBinding.textGuest24gLabel.text = getString(if (isOpen) R.string.quick_wifi_name else R.string.guest_wifi_24_name)
            mBinding.layoutGuest5gTravel.visible(!isOpen)
            // Turning double band off makes 5G a separate network, which turns on the 5G
            // validation checks in save.
            needShow5g = !isOpen
            if (!isOpen) {
                mGuestConfig?.let {
                    // The 5G name is derived by appending "_5G" and trimming characters from the
                    // base until the UTF-8 result fits in 32 bytes. For example, a 30-character
                    // ASCII name gives 33 bytes, so one character is dropped, giving 29 + 3 = 32
                    // bytes.
                    var basicName = it.guestSSID
                    var guestNet5G = "${basicName}_5G"
                    while (guestNet5G.toByteArray().size > 32) {
                        basicName = basicName.dropLast(1)
                        guestNet5G = "${basicName}_5G"
                    }
                    it.guestSSID_5g = guestNet5G
                    mBinding.editGuest5gTravel.setText(it.guestSSID_5g)
                }
            }
        }
        // Recomputes save enablement whenever any of the three SSID fields changes. Unlike the
        // switch listener, it ignores whether guest Wi-Fi is on.
        addAfterTextChanged(mBinding.editGuest, mBinding.editGuest5g, mBinding.editGuest6g) {
            mBinding.pageTitle.titleMenu.isEnabled = mBinding.editGuest.text.toString().isNotEmpty()
                    && (!needShow5g || mBinding.editGuest5g.text.toString().isNotEmpty())
        }
        setOnClick(mBinding.pageTitle.btnBack, mBinding.pageTitle.titleMenu, mBinding.textVisibleTime, mBinding.btnBand) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> {
                    onBackPressed()
                }
                com.obrelor.base.R.id.title_menu -> {
                    KeyboardUtils.hideSoftInput(this)
                    var guestNet24G = mBinding.editGuest.text.toString()
                    var guestNet5G = mBinding.editGuest5g.text.toString()
                    val guestNet6G = mBinding.editGuest6g.text.toString()
                    var guestPwd = mBinding.editGuestPwd.text.toString()
                    var doubleBand = 0
                    var guestNet24G_travel = ""
                    var guestNet5G_travel = ""
                    var guestPwd_travel = ""
                    var guestPwd5g_travel = ""
                    if (isTravelMode) {
                        guestNet24G_travel = mBinding.editGuest24gTravel.text.toString()
                        guestNet5G_travel = mBinding.editGuest5gTravel.text.toString()
                        doubleBand = if (mBinding.imageDoublebandSwitch.isChecked) 1 else 0
                        guestPwd_travel = mBinding.editGuestPwd24gTravel.text.toString()
                        guestPwd5g_travel = mBinding.editGuestPwd5gTravel.text.toString()

                        // In travel mode the travel fields replace the standard values. An empty
                        // 2.4G travel name stops the save without showing a warning.
                        guestNet24G = guestNet24G_travel
                        guestNet5G = guestNet5G_travel
                        guestPwd = guestPwd_travel
                        if (guestNet24G.isEmpty()) {
                            return@setOnClick
                        }
                    }

                    // A name that starts with a space is rejected for either band, even when 5G is
                    // not separate.
                    if (guestNet24G.startsWith(" ") || guestNet5G.startsWith(" ")) {
                        TToast.showToastWarning(R.string.error_ssid_no_begin_space)
                        return@setOnClick
                    }
                    // The two bands may share a name only when 5G is not shown as a separate
                    // network.
                    if (needShow5g && guestNet24G == guestNet5G) {
                        TToast.showToastWarning(R.string.tw_wifi_duplicate_ssid)
                        return@setOnClick
                    }

                    // A guest name must not equal either main Wi-Fi SSID. The 5G guest name is
                    // checked only when it is separate.
                    if (guestNet24G == wifiName24G || guestNet24G == wifiName5G) {
                        TToast.showToastWarning(R.string.em_guest_same_ssid_tips)
                        return@setOnClick
                    }

                    if (needShow5g) {
                        if (guestNet5G == wifiName24G || guestNet5G == wifiName5G) {
                            TToast.showToastWarning(R.string.em_guest_same_ssid_tips)
                            return@setOnClick
                        }
                    }

                    // The IoT check runs only after mIotWiFiConfig has delivered data.
                    mIotWiFiInfo?.let {
                        if (guestNet24G == it.wifiSSID || guestNet24G == it.wifiSSID_5g) {
                            TToast.showToastWarning(R.string.manage_dev_iot_wifi_name_guest_same)
                            return@setOnClick
                        }
                        if (needShow5g && (guestNet5G == it.wifiSSID || guestNet5G == it.wifiSSID_5g)) {
                            TToast.showToastWarning(R.string.manage_dev_iot_wifi_name_guest_same)
                            return@setOnClick
                        }
                    }
                    // The IPTV clash check applies only when wifiIptvEn is exactly 1.
                    mIPTVInfo?.run {
                        if (wifiIptvEn != null && wifiIptvEn == 1) {
                            if (guestNet24G == wifiSSID || guestNet24G == wifiSSID_5g) {
                                TToast.showToastWarning(R.string.tw_ssid_name_same_warning)
                                return@setOnClick
                            }
                            if (needShow5g && (guestNet5G == wifiSSID || guestNet5G == wifiSSID_5g)) {
                                TToast.showToastWarning(R.string.tw_ssid_name_same_warning)
                                return@setOnClick
                            }
                        }
                    }

                    // 密码为空时不校验长度
                    if (isTravelMode) {
                        // An empty password passes. Otherwise the length must be 8 to 63, so 7 and
                        // 64 characters fail while 63 passes. With double band off both travel
                        // passwords are checked; with it on only the 2.4G password is checked.
                        if (doubleBand == 0 && (guestPwd.isNotEmpty() && (8 > guestPwd.length || guestPwd.length >= 64) || guestPwd5g_travel.isNotEmpty() && (8 > guestPwd5g_travel.length || guestPwd5g_travel.length >= 64)) ||
                            doubleBand == 1 && guestPwd.isNotEmpty() && (8 > guestPwd.length || guestPwd.length >= 64)
                        ) {
                            TToast.showToastWarning(getStringWithArabicNumbers(this@GuestWiFiActivity, R.string.error_invalid_wifi_pwd_gateway_tip, 8, 63))
                            return@setOnClick
                        }
                    } else {
                        if (guestPwd.isNotEmpty() && (8 > guestPwd.length || guestPwd.length >= 64)) {
                            TToast.showToastWarning(R.string.error_invalid_wifi_pwd_tip)
                            return@setOnClick
                        }
                    }
                    // 已经全部验证无误 进行提交逻辑处理
                    showMsgDialog(R.string.common_save_ing)
                    // The 5G SSID is null if the loaded config had none. Otherwise it is the
                    // separate 5G name, or the 2.4G name when 5G is merged. The 6G SSID is sent
                    // only if the loaded config had one. In travel mode, guestPwd holds the 2.4G
                    // travel password.
                    val config = GuestConfig(
                        isGuestOpen,
                        guestNet24G,
                        if (mGuestConfig!!.guestSSID_5g == null) null else if (needShow5g) guestNet5G else guestNet24G,
                        if (mGuestConfig!!.guestSSID_6g == null) null else guestNet6G,
                        guestPwd,
                        mValidTime.toString(),
                        mBandWith,
                        doubleBand, guestPwd5g_travel, null, null
                    )
                    mViewModel.setGuestWiFi(config)
                }
                com.obrelor.router.R.id.text_visible_time -> {
                    showValidTimeDialog()
                }
                com.obrelor.router.R.id.btn_band -> {
                    showBandDialog()
                }
            }
        }
    }

    private fun parseBandStr(bandStr: String): String {
        // "0" maps to the none label, and 8, 16 or 20 map to the value plus the Mbps unit.
        // Anything else is shown as custom with the value in parentheses, so "50" displays as
        // custom(50 plus the unit).
        if (bandStr == "0") return getString(R.string.guest_wifi_bandwidth_none)!!
        if (listOf("8", "16", "20").contains(bandStr)) return bandStr + getString(R.string.novaInternetInfo_mbps)
        return getString(R.string.internet_advance_custom) + "(" + bandStr + getString(R.string.novaInternetInfo_mbps) + ")"
    }


    private fun showValidTimeDialog() {
        val optionsArr = mutableListOf(
            getStringWithArabicNumbers(this, R.string.guest_wifi_time_hour, 4),
            getStringWithArabicNumbers(this, R.string.guest_wifi_time_hour, 8),
            getString(R.string.guest_wifi_time_always)
        )
        // Maps hours to a menu index. Any value other than 4 or 8, including a value loaded from
        // the device such as 12, preselects "always".
        val position = when (mValidTime) {
            4 -> 0
            8 -> 1
            else -> 2
        }
        BottomMenu(this).setTitle(getString(R.string.guest_wifi_time)).setMenu(optionsArr).setSelection(position)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(dialogView: View, position: Int, status: Boolean) {
                    // Reverse mapping: the last entry stores 0, meaning always.
                    mValidTime = when (position) {
                        0 -> 4
                        1 -> 8
                        else -> 0
                    }
                    mBinding.textVisibleTime.text = if (mValidTime > 0) {
                        getStringWithArabicNumbers(this@GuestWiFiActivity, R.string.guest_wifi_time_hour, mValidTime)
                    } else {
                        getString(R.string.guest_wifi_time_always)
                    }
                }
            }).showMenu()
    }

    private fun showBandDialog() {
        val optionsArr = mutableListOf(
            getString(R.string.guest_wifi_bandwidth_none),
            "8" + getString(R.string.novaInternetInfo_mbps),
            "16" + getString(R.string.novaInternetInfo_mbps),
            "20" + getString(R.string.novaInternetInfo_mbps),
            getString(R.string.internet_advance_custom)
        )
        // Preselects by matching the button text against the option labels. Custom labels never
        // match a menu entry, so they fall back to the last index, which also triggers prefilling
        // the current custom value.
        var position = optionsArr.indexOf(mBinding.btnBand.text.toString())
        if (position == -1) {
            position = optionsArr.size - 1
        }
        BottomMenu(this)
            .setTitle(getString(R.string.guest_wifi_bandwidth))
            .setMenu(optionsArr)
            .setSelection(position)
            .setCustom(if (position == optionsArr.size - 1) mBandWith + getString(R.string.novaInternetInfo_mbps) else "")
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(dialogView: View, position: Int, status: Boolean) {
                    when (position) {
                        0 -> {
                            mBandWith = "0"
                            mBinding.btnBand.text = optionsArr[position]
                        }
                        1 -> {
                            mBandWith = "8"
                            mBinding.btnBand.text = optionsArr[position]
                        }
                        2 -> {
                            mBandWith = "16"
                            mBinding.btnBand.text = optionsArr[position]
                        }
                        3 -> {
                            mBandWith = "20"
                            mBinding.btnBand.text = optionsArr[position]
                        }
                        else -> {
                            // Choosing custom does not change mBandWith by itself. Only a value
                            // accepted in showEditBand does.
                            showEditBand()
                        }
                    }
                }
            }).showMenu()
    }


    private fun showEditBand() {
        // The none value "0" is not prefilled, so the custom field opens empty.
        PopupBandDialog(this).setTitle(getString(R.string.guest_wifi_bandwidth_custom), if (mBandWith == "0") "" else mBandWith)
            .setEditListener(object : PopupBandDialog.EditListener {
                override fun showContent(dialog: PopupBandDialog, content: String) {
                    // The accepted range is 1..1000 inclusive. Empty or non-numeric input is
                    // rejected the same way. An out-of-range value keeps the dialog open.
                    val band = content.toIntOrNull()
                    if (band == null || band !in this@GuestWiFiActivity.MIN_BAND..this@GuestWiFiActivity.MAX_BAND) {
                        TToast.showToastWarning(getString(R.string.mesh_qos_speed_range))
                        return
                    }
                    // The dialog is closed only after the value passes the range check, and
                    // mBandWith is then updated.
                    dialog.dismiss()
                    mBandWith = content
                    mBinding.btnBand.text = parseBandStr(mBandWith)
                }
            }).showPopupWindow()
    }

    private fun getIPTVConfig() {
        // The request is asynchronous. A save made before the reply arrives runs without the IPTV
        // check.
        MqttRequestManager.get().getIPTVConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A missing resp_data leaves mIPTVInfo null, just as a failure does.
                mIPTVInfo = baseMsg.resp_data?.convert(IPTVConfig::class.java)
            }

            override fun onMessageFailed(errCode: Int) {
                mIPTVInfo = null
            }

        })
    }

}
