/*
 * Shows and edits the router's IPTV setup: a master switch, an IGMP switch, wired or wireless
 * set-top-box access, a bound port, a VLAN choice and, for wireless access, an SSID and password
 * per band. initValues seeds IPTV SSIDs from the Wi-Fi config passed in the intent, wires the
 * controls, then observes the view model's data. The IPTV config, port list and WAN basic info
 * each copy values into activity fields and call refreshViewLayout, which pushes those fields back
 * into the views; the body stays hidden until both the port list and the WAN info have arrived.
 * Saving runs preSaveIptv to validate and decide on a reboot, then saveIptv builds an IPTVConfig
 * from fields and views and hands it to the view model, whose observed result toasts and may show
 * a reboot notice.
 */
package com.obrelor.router.iptv

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.enable
import com.obrelor.base.base.gone
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.invisible
import com.obrelor.base.base.safeToInt
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.PortDetail
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.bean.router.mqtt.WiFiInfo
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.PopupEditDialog
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityIptvBinding
import razerdp.basepopup.BasePopupWindow

/**
 * IPTV
 **/
class IPTVActivity : BaseVMActivity<ActivityIptvBinding, IPTVViewModel>() {
    override fun viewModelClass() = IPTVViewModel::class.java
    /**
     * Labels for the band menu; their list positions 0 and 1 become the value of mWiFiBand.
     */
    private val BAND24G = "2.4G"
    private val BAND5G = "5G"

    /**
     * Set once a loaded config carries iptvGlobalEnable and never reset here. While false the
     * screen works in STB-only mode: preSaveIptv checks the port against mEnableList and compares
     * mLastSTB to decide on a reboot.
     */
    private var isSupportIPTV = false
    /**
     * Only evaluated while isSupportIPTV is true. Gates the access-type row and whether saveIptv
     * sends the chosen wired/wireless flags or forces wired.
     */
    private var isSupportWirelessIPTV = false
    private var mIptvGlobleEnable = false
    /**
     * mWiredEn and mWifiIptvEn are kept as opposites by setWiredStatus and the access-type menu; 1
     * means that mode is chosen.
     */
    private var mWiredEn = 0
    private var mWifiIptvEn = 0

    /**
     * Per-band enable flags from the loaded config, used only to pick mWiFiBand; when both are 1
     * the 5G check runs last and wins.
     */
    private var mWifiEn = 0
    private var mWifiEn_5g = 0
    /**
     * Selected band, 0 for 2.4G and 1 for 5G. Decides which SSID/password pair the edit fields
     * show and write, which one is validated, and which band saveIptv enables.
     */
    private var mWiFiBand = 0
    private var mWiFiInfo: WiFiBasic? = null

    /**
     * STB switch state as loaded. Compared at save time in STB-only mode, and required to be on
     * before saving is allowed when shouldDisableStb holds.
     */
    private var mLastSTB = false
    /**
     * Decided by preSaveIptv before each save and read afterwards by the save-result observer to
     * show the reboot notice.
     */
    private var isShowReboot = false
    /**
     * Parallel lists built from the port list: display label and whether that port may be chosen.
     * Both are indexed by port number minus one in preSaveIptv and in the port menu.
     */
    private val mPortList = ArrayList<String>()
    private val mEnableList = ArrayList<Boolean>()
    private var mIPTVInfo: IPTVConfig? = null

    /**
     * ISP flags set by the WAN basic info observer; they pick which rows refreshViewLayout hides
     * or disables.
     */
    private var isUnifi = false
    private var isMaxis = false
    private var isManual = false
    private var isMaxisOrManual = false
    private var hideIgmp = false
    private var mPisoWiFiEnable = 0

    /**
     * ISP type and area from WAN basic info; they drive row hiding, STB locking and the internet
     * VLAN id lookup in getInternetVlanId.
     */
    internal var mIspType = "normal"
    internal var mArea = ""
    /**
     * Chosen port number as text, 1-based; blank until the config or the port list supplies one.
     */
    private var mPortIndex = ""
    /**
     * VLAN text as shown: the localized Default label or a numeric id. In STB-only mode it and
     * mLastWan, the port at load time, are compared against the current values to decide on a
     * reboot.
     */
    internal var mLastVlan = ""
    private var mLastWan = ""

    private var portInfos: List<PortDetail> = ArrayList()
    /**
     * Both become 1 once their data arrives; showContent and the save-button gates wait on them.
     */
    private var portListInit = -1
    private var wanBasicInfoInit = -1

    /**
     * Starts at 1, so a WAN port with status 0 counts as selectable unless the adaptive setting
     * has arrived as 0. It is only read while the port list is built, so it only has an effect if
     * it arrives before that list.
     */
    private var wanLanAdaptiveEn: Int = 1

    /** VLAN type: "default" or "manual" */
    internal var mVlanType: String = "default"

    /**
     * SSID/password per band. Seeded by initSSID, overwritten by any values present in the loaded
     * config, updated by the edit fields for the selected band, and both pairs are sent on save.
     */
    private var mWifiSSID = ""
    private var mWifiSSIDPwd = ""
    private var mWifiSSID5G = ""
    private var mWifiSSID5GPwd = ""

    /** true while the switch listeners are being set up, so the PisoWiFi check is skipped */
    private var isInitProcess = true

    /**
     * SSIDs are seeded before the observers are registered, so values from the loaded config can
     * replace them. Controls are wired before data starts arriving.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.run {
            // A missing or differently typed value under this key makes the cast throw; with no
            // extras at all mWiFiInfo stays null and initSSID seeds nothing.
            mWiFiInfo = getSerializable("wifi_config") as WiFiBasic
        }
        initSSID()
        // Keeps the SSID within 32 bytes.
        mBinding.editWifi.filters = arrayOf<InputFilter>(ByteLenFilter(32))

        mBinding.pageTitle.textTitle.text = getString(R.string.mesh_iptv_title)
        setPageViewAction()
        setDataObserver()
    }

    /**
     * Derives IPTV SSIDs from the normal ones: adds _IPTV unless the name already contains iptv in
     * any letter case, cutting to 27 characters so the result stays at most 32. E.g. a
     * 30-character 2.4G name becomes its first 27 characters plus _IPTV, 32 in total. Passwords
     * are copied unchanged. A band with no matching entry keeps its empty default.
     */
    private fun initSSID() {
        if (mWiFiInfo != null) {
            val temp = getWiFiInfo(mWiFiInfo!!, 0)
            if (temp != null) {
                var ssid24 = temp.ssid
                if (!ssid24.lowercase().contains("iptv")) {
                    if (ssid24.length >= 27) ssid24 = ssid24.substring(0, 27)
                    ssid24 += "_IPTV"
                }
                mWifiSSID = ssid24
                mWifiSSIDPwd = temp.passwd
            }
            val temp5G = getWiFiInfo(mWiFiInfo!!, 1)
            if (temp5G != null) {
                var ssid5G = temp5G.ssid
                // For 5G the cut to 27 characters happens even when the name already contains iptv
                // and no suffix is added.
                if (ssid5G.length >= 27) ssid5G = ssid5G.substring(0, 27)
                if (!ssid5G.lowercase().contains("iptv")) {
                    ssid5G += "_IPTV"
                }
                mWifiSSID5G = ssid5G
                mWifiSSID5GPwd = temp5G.passwd
            }
        }

    }

    /**
     * Returns the first entry whose type matches, 0 for 2.4G and 1 for 5G as initSSID uses it, or
     * null when none does.
     */
    private fun getWiFiInfo(mWiFiInfo: WiFiBasic, type: Int): WiFiInfo? {
        for (it in mWiFiInfo.wifi_info) {
            if (it.type == type) {
                return it
            }
        }
        return null
    }

    //is special ISP type need igmp invisible
    private fun shouldHideIgmp(ispType: String): Boolean {
        // True for the listed ISP types; refreshViewLayout then hides both the IGMP row and the
        // VLAN rows.
        return when (ispType) {
            "unifi", "maxis", "manual", "germany-deutsche-telekom", "vietnam-viettel",
            "portugal-vodafone", "singapore-singtel" -> return true

            else -> false
        }
    }

    /**
     * True makes the STB switch read-only and lets saving proceed only while the loaded STB state
     * was on. For one ISP type only one area matches; other areas of it stay editable.
     */
    private fun shouldDisableStb(ispType: String, area: String): Boolean {
        if (ispType == "maxis" || ispType == "manual" || (ispType == "germany-deutsche-telekom" && area == "deutsche-telekom-7")) {
            return true
        }
        return false
    }

    /**
     * The model is read only for logging. Wireless support comes from Utils.judgeSupportFunction
     * for /iptv/get and is left unchanged while isSupportIPTV is false.
     */
    private fun checkWirelessIPTVSupport() {
        val basicInfo = Utils.getRouterBasic()
        val model = basicInfo?.model ?: ""
        if (isSupportIPTV) {
            isSupportWirelessIPTV = Utils.judgeSupportFunction("/iptv/get")
            XLog.d("设备型号：${model}")
        }
    }

    /**
     * 数据监听处理
     */
    private fun setDataObserver() {
        // Hides the saving dialog; on success the reboot notice follows only if preSaveIptv set
        // isShowReboot.
        mViewModel.mIPTVSet.observe(this) {
            hideDialog()
            if (it) {
                TToast.showToastSuccess(R.string.common_save_success)
                if (isShowReboot) showRebootDialog()
            } else {
                TToast.showToastError(R.string.common_save_failed)
            }
        }
        // Copies the loaded config into fields, then redraws. Missing optional values leave the
        // current field values, so SSIDs seeded by initSSID survive a config without them.
        mViewModel.mIPTVConfig.observe(this) { info ->
            mIPTVInfo = info
            if (info.iptvGlobalEnable != null) {
                isSupportIPTV = true
            }
            checkWirelessIPTVSupport()
            mIptvGlobleEnable = info.iptvGlobalEnable == 1
            mPortIndex = info.portBind
            mLastWan = mPortIndex
            mLastSTB = info.stbEn == 1
            mWifiIptvEn = info.wifiIptvEn ?: 0
            mWiredEn = info.wiredEn ?: 0
            if (info.vlanType == "default") {
                mLastVlan = getString(R.string.common_default)
            } else if (info.vlanType == "manual") {
                // toInt throws on a blank or non-numeric id; numeric ids outside 2..4096 are shown
                // as Default.
                val id = info.vlanId.toInt()
                mLastVlan = if (id in 2..4096) {
                    info.vlanId.toString()
                } else {
                    getString(R.string.common_default)
                }
            }
            mVlanType = info.vlanType
            info.wifiEn?.let { mWifiEn = it }
            info.wifiSSID?.let { mWifiSSID = it }
            info.wifiSSID_5g?.let { mWifiSSID5G = it }
            info.wifiEn_5g?.let { mWifiEn_5g = it }
            info.wifiPwd?.let { mWifiSSIDPwd = it }
            info.wifiPwd_5g?.let { mWifiSSID5GPwd = it }
            // If neither band is enabled, mWiFiBand keeps its previous value.
            if (mWifiEn == 1) mWiFiBand = 0
            if (mWifiEn_5g == 1) mWiFiBand = 1
            refreshViewLayout()
        }

        // Builds the port menu: LAN ports are always selectable; a WAN port is selectable only
        // with status 0 and adaptive mode on, otherwise its label gets a WAN suffix and it is
        // marked unselectable. E.g. LAN 1, LAN 2 and a WAN 3 with status 1 give enable list true,
        // true, false.
        mViewModel.mPortList.observe(this) {
            portInfos = it.port_info_list
            for (i in portInfos.indices) {
                //Type= 0: LAN Type =1 :WAN
                val item = portInfos[i]
                if (item.type == 1) {
                    if (item.status == 0 && wanLanAdaptiveEn != 0) {
                        mEnableList.add(true)
                        mPortList.add(getStringWithArabicNumbers(this, R.string.tw_iptv_port_format, item.index))
                    } else {
                        mEnableList.add(false)
                        mPortList.add(
                            getStringWithArabicNumbers(
                                this,
                                R.string.tw_iptv_port_format,
                                item.index
                            ) + "(" + getString(R.string.manage_details_port_wan) + ")"
                        )
                    }
                } else {
                    mEnableList.add(true)
                    mPortList.add(
                        getStringWithArabicNumbers(
                            this,
                            R.string.tw_iptv_port_format,
                            item.index
                        )
                    )
                }
            }

            // With no port bound in the config, the last listed port becomes the default and also
            // the load-time port. last() throws on an empty list.
            if (mPortIndex.isBlank()) {
                mPortIndex = portInfos.last().index.toString()
                mLastWan = portInfos.last().index.toString()
            }
            // toInt throws if mPortIndex is not numeric.
            mBinding.textWan.text = getStringWithArabicNumbers(this, R.string.tw_iptv_port_format, mPortIndex.toInt())
            portListInit = 1
            refreshViewLayout()
            showContent()
        }

        // A null ISP type falls back to normal, which neither hides rows nor locks the STB switch.
        mViewModel.mWanBasicInfo.observe(this) { info ->
            mIspType = info.ispType ?: "normal"
            mArea = info.area ?: ""
            isUnifi = mIspType == "unifi"
            isMaxis = mIspType == "maxis"
            isManual = mIspType == "manual"
            isMaxisOrManual = mIspType == "maxis" || mIspType == "manual"
            hideIgmp = shouldHideIgmp(mIspType)
            refreshViewLayout()
            wanBasicInfoInit = 1
            showContent()
        }

        // Null results are ignored; a missing pisoWiFiEnable counts as off.
        mViewModel.mWanLanAdaptive.observe(this) {
            if (it == null) {
                return@observe
            }
            wanLanAdaptiveEn = it.wanLanAdaptive.wanLanAdaptiveEn
            mPisoWiFiEnable = it.wanLanAdaptive.pisoWiFiEnable ?: 0
        }

    }

    /**
     * Switches modes in one place: sets the access label, keeps mWifiIptvEn and mWiredEn opposite,
     * shows the wireless or wired block, refreshes the VLAN and band labels, then rechecks the
     * save button.
     */
    private fun setWiredStatus(wifiIptvEn: Boolean) {
        if (wifiIptvEn) {
            mBinding.textStbAccessMode.text = getString(R.string.router_access_wireless_ios)
        } else {
            mBinding.textStbAccessMode.text = getString(R.string.tw_iptv_con_type_wired_acc)
        }
        mWifiIptvEn = if (wifiIptvEn) 1 else 0
        mWiredEn = if (!wifiIptvEn) 1 else 0

        mBinding.layoutWirelessConfig.visible(wifiIptvEn)
        mBinding.layoutWireConfig.visible(!wifiIptvEn)
        // textVlan2 mirrors textVlan for the wireless block.
        mBinding.textVlan2.text = if (mVlanType == "default") getString(R.string.common_default) else mLastVlan
        mBinding.textWifiBand.text = getString(if (mWiFiBand == 0) R.string.novaDevInfo_title_24G else R.string.novaDevInfo_title_5G)
        updateSaveButtonState()
    }

    /**
     * 设置点击事件
     */
    private fun setPageViewAction() {
        // Turning IGMP on while mPisoWiFiEnable is 1 is undone at once and a notice is shown;
        // turning it off is never blocked.
        mBinding.btnIgmp.setOnCheckedChangeListener { _, isChecked ->
            if (!isInitProcess && isChecked) {
                if (mPisoWiFiEnable == 1) {
                    mBinding.btnIgmp.setChecked(false)
                    shoPisoWifiDialog()
                }
            }
        }
        // Same guard as IGMP. A blocked switch-on returns early, before mIptvGlobleEnable and the
        // sub-layout are updated.
        mBinding.btnIptvMaster.setOnCheckedChangeListener { _, isChecked ->
            if (!isInitProcess && isChecked) {
                if (mPisoWiFiEnable == 1) {
                    mBinding.btnIptvMaster.setChecked(false)
                    shoPisoWifiDialog()
                    return@setOnCheckedChangeListener
                }
            }
            mIptvGlobleEnable = isChecked
            mBinding.layoutIptvSub.visible(isChecked)
            // The access-type row is only offered when both IPTV support flags are true.
            if (isSupportIPTV && isSupportWirelessIPTV) {
                mBinding.layoutStbAccessType.visible(isChecked)
            } else {
                mBinding.layoutStbAccessType.gone()
            }
        }

        mBinding.layoutStbAccessType.setOnClickListener { showStbAccessTypeModeDialog() }
        mBinding.textWifiBandLayout.setOnClickListener { showWiFiBandDialog() }

        // Edits are stored into the pair for the currently selected band, then the save button is
        // rechecked.
        addAfterTextChanged(mBinding.editWifi) {
            if (mWiFiBand == 0) {
                mWifiSSID = it
            } else {
                mWifiSSID5G = it
            }
            updateSaveButtonState()
        }
        addAfterTextChanged(mBinding.editPasswd) {
            if (mWiFiBand == 0) {
                mWifiSSIDPwd = it
            } else {
                mWifiSSID5GPwd = it
            }
            updateSaveButtonState()
        }
        // One handler for back, save and the VLAN and port rows, dispatched by view id.
        setOnClick(mBinding.pageTitle.btnBack, mBinding.pageTitle.titleMenu, mBinding.layoutVlan2, mBinding.layoutVlan, mBinding.textWan) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> onBackPressed()
                com.obrelor.base.R.id.title_menu -> preSaveIptv()
                com.obrelor.router.R.id.layout_vlan_2, com.obrelor.router.R.id.layout_vlan -> showVlanDialog()
                com.obrelor.router.R.id.text_wan -> showWanChoiceDialog()
            }
        }
        // Cleared at the end of setup, so switch changes from here on go through the
        // mPisoWiFiEnable check.
        isInitProcess = false
    }

    /**
     * The body appears only after both the WAN info and the port list observers have run, in
     * either order.
     */
    private fun showContent() {
        XLog.d("showContent  wanBasicInfoInit $wanBasicInfoInit  portListInit $portListInit")
        mBinding.layoutContent.visible(wanBasicInfoInit == 1 && portListInit == 1)
    }

    /**
     * Validates the VLAN text in wireless manual mode: blank fails, the localized Default passes,
     * otherwise the id must lie in 2..4094 and differ from the ISP's internet VLAN id. E.g. if
     * getInternetVlanId gives 10, an id of 10 is rejected; an unknown ISP gives 0, which never
     * clashes.
     */
    private fun checkVlanId(): Boolean {
        var temp = mBinding.textVlan.text.toString()
        if (StringUtils.isTrimEmpty(temp)) {
            TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.wanError_malausia_id_error, 2, 4094))
            return false
        }
        if (temp == getString(R.string.common_default)) temp = "default"
        if (temp != "default") {
            if (temp.toInt() !in 2..4094) {
                TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.wanError_malausia_id_error, 2, 4094))
                return false
            }
        }
        if (temp != "default") {
            if (temp.toInt() == getInternetVlanId(mIspType, mArea)) {
                TToast.showToastWarning(R.string.internet_vlan_id_same)
                return false
            }
        }
        return true
    }

    /**
     * Validates, then either asks about a reboot or saves directly. isShowReboot is reset first
     * because the save-result observer reads it later.
     */
    private fun preSaveIptv() {
        isShowReboot = false
        if (!isSupportIPTV) {
            // STB-only mode with the switch on: a chosen port marked unselectable blocks saving.
            // The index is port number minus one, matching mEnableList order; numbers outside the
            // list skip the check.
            if (mBinding.btnIptvMaster.isChecked && !mPortIndex.isBlank()) {
                val index = mPortIndex.toInt() - 1
                if (index in 0..mEnableList.size - 1) {
                    if (!mEnableList[index]) {
                        TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.tw_iptv_port_used, getString(R.string.manage_details_port_wan)))
                        return
                    }
                }
            }
        }

        // Wireless mode checks the VLAN only for manual type, then the chosen band's password
        // length of 8 to 63 and SSID clashes; wired mode checks port availability as above.
        if (mWifiIptvEn == 1) {
            //check vlan
            if (mVlanType == "manual") {
                if (!checkVlanId()) {
                    return
                }
            }
            //check wifi
            val tempPwd = if (mWiFiBand == 0) mWifiSSIDPwd else mWifiSSID5GPwd
            if (tempPwd.length < 8 || tempPwd.length > 63) {
                TToast.showToastWarning(R.string.error_invalid_wifi_pwd_tip)
                return
            }

            //与互联网名称相同
            val tempSSID = if (mWiFiBand == 0) mWifiSSID else mWifiSSID5G
            if (checkSSIDConflict(tempSSID)) {
                return
            }
        } else {
            if (!mPortIndex.isBlank()) {
                //有线接入
                val index = mPortIndex.toInt() - 1
                if (index in 0..mEnableList.size - 1) {
                    if (!mEnableList[index]) {
                        TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.tw_iptv_port_used, getString(R.string.manage_details_port_wan)))
                        return
                    }
                }
            }
        }
        //判定是否需要重启
        mIPTVInfo?.run {
            // Inside run, unqualified iptvGlobalEnable, wifiIptvEn and portBind are the loaded
            // config's values; with no config loaded no reboot is asked. STB-only mode asks for
            // one when the STB switch changed, or it is on and the VLAN text or port differs from
            // load time.
            if (!isSupportIPTV && (mLastSTB != mBinding.btnIptvMaster.isChecked || (mBinding.btnIptvMaster.isChecked && (mLastVlan != mBinding.textVlan.text || mLastWan != mPortIndex)))) {
                isShowReboot = true
            } else {
                // Otherwise a change of the global switch in either direction needs a reboot. With
                // it on, a changed access mode, a changed wired port or VLAN, or a changed
                // wireless VLAN also does; return@run leaves the block at the first hit.
                if (iptvGlobalEnable == 1 && !mIptvGlobleEnable || iptvGlobalEnable == 0 && mIptvGlobleEnable) {
                    isShowReboot = true
                }
                // 判定基础iptv设置是否改变
                if (!isShowReboot && mIptvGlobleEnable) {
                    if (wifiIptvEn != null && wifiIptvEn != mWifiIptvEn) {
                        isShowReboot = true
                        return@run
                    }
                    if (mWiredEn == 1) {
                        if (portBind != mPortIndex) {
                            isShowReboot = true
                            return@run
                        }
                        if(isVlanChanged(this)) {
                            isShowReboot = true
                            return@run
                        }
                    }
                    if(mWifiIptvEn == 1) {
                        if(isVlanChanged(this)) {
                            isShowReboot = true
                            return@run
                        }
                    }
                }
            }
        }

        //是否显示重设备提示弹窗
        if (isShowReboot) {
            showRebootTipDialog()
        } else {
            saveIptv()
        }
    }

    /**
     * Compares type and id, treating Default as an empty id on both sides. E.g. loaded manual/100
     * against UI text 100 with mVlanType manual gives no change; switching the UI to Default
     * changes the type and reports a change.
     */
    private fun isVlanChanged(config: IPTVConfig): Boolean {
        // 获取当前 UI 上选定的 VLAN 信息
        val selectedVlanText = mBinding.textVlan.text.toString()
        val currentVlanId = if (selectedVlanText == getString(R.string.common_default)) "" else selectedVlanText
        val savedVlanId = if (config.vlanType == "default") "" else config.vlanId

        return config.vlanType != mVlanType || savedVlanId != currentVlanId
    }

    /**
     * Builds the request from fields and views. Without wireless support the access flags are
     * forced to wired only. The master switch feeds both stbEn and iptvGlobalEnable.
     */
    private fun saveIptv() {
        // True when no config is loaded or it lacks iptvGlobalEnable; passed to the view model as
        // is.
        val isStbSupportOnly = mIPTVInfo?.iptvGlobalEnable == null
        val wifiIptvEn = if (isSupportWirelessIPTV) mWifiIptvEn else 0
        val wiredEn = if (isSupportWirelessIPTV) mWiredEn else 1
        val vlan = mBinding.textVlan.text.toString()
        val stbEn = if (mBinding.btnIptvMaster.isChecked) 1 else 0
        val iptvGlobalEnable = if (mBinding.btnIptvMaster.isChecked) 1 else 0
        val igmpEn = if (mBinding.btnIgmp.isChecked) 1 else 0
        val portBind = mPortIndex
        val vlanType = if (vlan == getString(R.string.common_default)) "default" else "manual"
        val vlanId = if (vlan == getString(R.string.common_default)) "3" else vlan
        // Only the selected band is enabled, and only in wireless mode; both SSID/password pairs
        // are still sent.
        val wifiEn = if (wifiIptvEn == 1 && mWiFiBand == 0) 1 else 0
        val wifiSSID = mWifiSSID
        val wifiPwd = mWifiSSIDPwd
        val wifiEn_5g = if (wifiIptvEn == 1 && mWiFiBand == 1) 1 else 0
        val wifiSSID_5g = mWifiSSID5G
        val wifiPwd_5g = mWifiSSID5GPwd
        val config = IPTVConfig(
            stbEn, igmpEn,
            portBind,
            vlanId, vlanType,
            wifiIptvEn,
            wifiEn, wifiSSID, wifiPwd,
            wifiEn_5g, wifiSSID_5g, wifiPwd_5g,
            wiredEn, iptvGlobalEnable
        )
        // The VLAN type and id given to the constructor are replaced here: the id becomes empty
        // for Default. Wireless mode takes the type from mVlanType, wired mode derives it from the
        // shown text.
        if (wifiIptvEn == 1) {
            config.vlanType = mVlanType
            config.vlanId = if (vlan == getString(R.string.common_default)) "" else vlan
        } else {
            config.vlanType = if (vlan == getString(R.string.common_default)) "default" else "manual"
            config.vlanId = if (vlan == getString(R.string.common_default)) "" else vlan
        }
        mViewModel.setIPTVConfig(config, isStbSupportOnly)
        // The saving dialog is hidden by the mIPTVSet observer.
        showMsgDialog(R.string.common_save_ing)
    }

    /**
     * 刷新界面视图
     */
    private fun refreshViewLayout() {
        // Redraws from fields and is called by each data observer, so it copes with data not yet
        // arrived: hasPortData stays false until the port list is in, keeping save and the port
        // row off.
        val isSpecialIsp = shouldDisableStb(mIspType, mArea)
        val hasPortData = portListInit == 1 && portInfos.isNotEmpty()
        mBinding.run {
            //STB
            if (!isSupportWirelessIPTV) {
                // Without wireless support the master switch is labelled STB and shows the loaded
                // STB flag; otherwise it shows the global enable flag.
                textIptvMaster.text = "STB"
                textIptvMasterTips.visible()
                btnIptvMaster.setChecked(mLastSTB)
            } else {
                textIptvMaster.text = getString(R.string.mesh_iptv_title)
                textIptvMasterTips.gone()
                btnIptvMaster.setChecked(mIptvGlobleEnable)
            }
            //Igmp
            btnIgmp.setChecked(mIPTVInfo?.igmpEn == 1)
            textVlan.text = mLastVlan
            //save button
            val isEnable = mIPTVInfo != null && (if (isSpecialIsp) mLastSTB && hasPortData else hasPortData)
            pageTitle.titleMenu.invisible(isEnable)
            pageTitle.titleMenu.isEnabled = isEnable
            pageTitle.titleMenu.alpha = if (isEnable) 1.0f else 0.4f

            XLog.d("refreshViewLayout mIspType : $mIspType")

            //STB switch
            if (isSpecialIsp) {
                btnIptvMaster.isEnabled = false
                btnIptvMaster.alpha = 0.5f
            } else {
                btnIptvMaster.isEnabled = true
                btnIptvMaster.alpha = 1.0f
            }
            //vlan layout
            if (isUnifi || isMaxis || isManual || hideIgmp) {
                layoutVlan.gone()
            } else {
                layoutVlan.visible()
            }
            layoutVlan2.visible(!isUnifi && !isMaxis && !isManual && !hideIgmp)
            //WAN port choice
            layoutWan.visible(hasPortData)
            //IGMP
            if (hideIgmp) {
                layoutIgmp.gone()
            } else {
                layoutIgmp.visible()
            }
            //maxis & manual: IGMP and VLAN disabled
            if (isMaxisOrManual) {
                btnIgmp.isEnabled = false
                textVlan.isEnabled = false
            } else {
                btnIgmp.isEnabled = true
                textVlan.isEnabled = true
            }
        }

        // setWiredStatus and setWifiSSID both end in updateSaveButtonState, which sets the save
        // button's enabled state again after the checks above.
        setWiredStatus(mWifiIptvEn == 1)
        setWifiSSID()

        // The access-type row stays hidden unless both support flags are true, whatever the master
        // switch shows.
        if (!isSupportIPTV || !isSupportWirelessIPTV) {
            mBinding.layoutStbAccessType.gone()
        }
    }

    /**
     * Loads the selected band's pair into the edit fields, then rechecks the save button.
     */
    private fun setWifiSSID() {
        if (mWiFiBand == 0) {
            mBinding.editWifi.setText(mWifiSSID)
            mBinding.editPasswd.setText(mWifiSSIDPwd)
        } else {
            mBinding.editWifi.setText(mWifiSSID5G)
            mBinding.editPasswd.setText(mWifiSSID5GPwd)
        }
        updateSaveButtonState()
    }

    /**
     * Saving first needs the config, the port data and, for locked ISPs, the previous STB state
     * on. Wireless mode also needs a non-blank SSID and an 8 to 63 character password for the
     * selected band. Wired mode needs nothing more.
     */
    private fun updateSaveButtonState() {
        val hasPortData = portListInit == 1 && portInfos.isNotEmpty()
        // Same gate as in refreshViewLayout.
        val canSave = mIPTVInfo != null && (if (shouldDisableStb(mIspType, mArea)) mLastSTB && hasPortData else hasPortData)
        if (!canSave) {
            mBinding.pageTitle.titleMenu.enable(false)
            return
        }
        if (mWifiIptvEn == 1) {
            val temp = if (mWiFiBand == 0) mWifiSSID else mWifiSSID5G
            val tempPwd = if (mWiFiBand == 0) mWifiSSIDPwd else mWifiSSID5GPwd
            if (!temp.isBlank() && tempPwd.length >= 8 && tempPwd.length <= 63) {
                mBinding.pageTitle.titleMenu.enable(true)
            } else {
                mBinding.pageTitle.titleMenu.enable(false)
            }
        } else {
            mBinding.pageTitle.titleMenu.enable(true)
        }
    }

    /**
     * Returns true and warns if the SSID equals an IoT or guest SSID, or any main Wi-Fi SSID,
     * taken from the view model's cached values; a value not yet loaded skips its check. The
     * parameter hides the field of the same name, so the caller's chosen-band SSID is compared.
     */
    private fun checkSSIDConflict(mWifiSSID: String): Boolean {
        var isPreConflict = false
        val wiFiConfig = mViewModel.mWiFiConfig.value
        wiFiConfig?.wifi_basic?.wifi_info?.forEach { conf ->
            if (conf.ssid == mWifiSSID) {
                //互联网网络名称或者Mesh CGI WiFi SSID不能相同
                isPreConflict = true
            }
        }
        mViewModel.mIotWiFiInfo.value?.run {
            if (wifiSSID == mWifiSSID || wifiSSID_5g == mWifiSSID) {
                //IoT WiFi SSID是否相同
                TToast.showToastWarning(R.string.tw_ssid_name_same_warning)
                return true
            }
        }
        mViewModel.mGuestConfig.value?.run {
            //检测访客WiFi SSID是否相同
            if (guestSSID == mWifiSSID || guestSSID_5g == mWifiSSID) {
                TToast.showToastWarning(R.string.tw_ssid_name_same_warning)
                return true
            }
        }
        return if (isPreConflict) {
            TToast.showToastWarning(R.string.tw_ssid_name_same_warning)
            true
        } else false
    }

    /**
     * Fixed internet VLAN id per ISP type and, for some, per area; unknown types or areas give 0.
     * checkVlanId and the edit dialog reject an IPTV VLAN equal to it, and 0 lies outside 2..4094,
     * so it never clashes.
     */
    internal fun getInternetVlanId(isp: String, area: String): Int {
        return when (isp) {
            "singapore-singtel" -> 10
            "portugal-vodafone" -> 100
            "vietnam-viettel" -> 35
            "celcom" -> when (area) {
                "east-biz" -> return 601
                "west-biz" -> return 626
                "east-home" -> return 101
                "west-home" -> return 623
                else -> 0
            }

            "digi" -> when (area) {
                "digi" -> return 1001
                "digi-sacofa" -> return 1000
                "digi-time" -> return 221
                "digi-allo" -> return 1600
                "digi-tnb" -> return 1400
                "digi-cts" -> return 150
                "digi-tm" -> return 629
                else -> 0
            }

            "maxis" -> when (area) {
                "maxis" -> return 621
                "maxis-special" -> return 11
                else -> 0
            }

            "unifi" -> 500
            "new-zealand-ufb" -> 10
            "germany-deutsche-telekom" -> when (area) {
                "deutsche-telekom-7" -> return 7
                "deutsche-telekom-8" -> return 7
                else -> 7
            }

            "philippines-pldt" -> 1030
            "usa-centurylink" -> 201
            "thailand-ais" -> 10
            "germany-vodafone" -> 7
            "portugal-meo" -> 12
            "australia-nbn" -> 100
            "australia-tpg-network" -> 100
            "australia-hfc" -> 100

            else -> 0
        }
    }

    /**
     * 保存成功后的重启提示
     */
    private fun showRebootDialog() {
        // The dialog's button callback does nothing further.
        DialogUtil.showNormalRebootDialog { _, _ -> }.show()
    }

    /**
     * 选择WAN端口
     */
    private fun showWanChoiceDialog() {
        // Entries come from mPortList and selectability from mEnableList; the selection is port
        // number minus one, and picking position p stores port p+1. E.g. tapping the third entry
        // sets mPortIndex to 3; an unselectable entry only shows a warning.
        BottomMenu(this, enableList = mEnableList)
            .setTitle(getString(R.string.tw_iptv_port_title))
            .setMenu(mPortList)
            .setSelection(mPortIndex.safeToInt() - 1)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, isClickable: Boolean) {
                    if (isClickable) {
                        mPortIndex = (position + 1).toString()
                        mBinding.textWan.text = getStringWithArabicNumbers(
                            this@IPTVActivity,
                            R.string.tw_iptv_port_format,
                            mPortIndex.toInt()
                        )
                    } else {
                        TToast.showToastWarning(
                            getStringWithArabicNumbers(
                                this@IPTVActivity,
                                R.string.tw_iptv_port_used,
                                getString(R.string.manage_details_port_wan)
                            )
                        )
                    }
                }
            }).showMenu()
    }

    /**
     * VLAN设置：默认或自定义
     */
    private fun showVlanDialog() {
        // Text matching neither option counts as custom, so a numeric id preselects the second
        // entry with that id prefilled.
        val temp = mBinding.textVlan.text.toString()
        val vlanChoice = mutableListOf(
            getString(R.string.common_default),
            getString(R.string.internet_advance_custom)
        )
        var current = vlanChoice.indexOf(temp)
        if (current == -1) current = vlanChoice.size - 1
        BottomMenu(this)
            .setTitle(getString(R.string.em_iptv_vlan_title))
            .setMenu(vlanChoice)
            .setSelection(current)
            .setCustom(if (current != vlanChoice.size - 1) "" else temp)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, isClickable: Boolean) {
                    // Custom opens the id editor; Default applies at once, clears mLastVlan and
                    // sets type default.
                    if (position > 0) {
                        showEditDialog()
                    } else {
                        mBinding.textVlan.text = vlanChoice[position]
                        mBinding.textVlan2.text = vlanChoice[position]
                        mLastVlan = ""
                        mVlanType = "default"
                    }
                }
            }).showMenu()
    }

    /**
     * VLAN自定义编辑对话框
     */
    private fun showEditDialog() {
        // Prefills the current id unless Default is shown. Input must be 2..4094 and differ from
        // the ISP's internet VLAN id; rejected input leaves the dialog open. Accepted input sets
        // both VLAN labels, mLastVlan and manual type.
        val isPad = PhoneUtil.isPad()
        val desc = getStringWithArabicNumbers(this, R.string.common_range_format, 2, 4094)
        var vlanId = ""
        if (mBinding.textVlan.text.toString() != getString(R.string.common_default))
            vlanId = mBinding.textVlan.text.toString()
        PopupEditDialog(this, if (isPad) Gravity.CENTER_VERTICAL else Gravity.BOTTOM)
            .setTitle(
                getString(R.string.tw_iptv_stb_vlan_id_pop_title),
                getString(R.string.common_cancel),
                getString(R.string.common_save),
                desc, null, vlanId
            )
            .setInputFilter(ByteLenFilter(4))
            .setKeyboardType(InputType.TYPE_CLASS_NUMBER)
            .setEditListener(object : PopupEditDialog.EditListener {
                override fun showContent(dialog: BasePopupWindow, content: String) {
                    if (StringUtils.isTrimEmpty(content) || content.toInt() !in 2..4094) {
                        TToast.showToastWarning(desc)
                        return
                    }
                    if (content != "default" && (content.toInt() == getInternetVlanId(mIspType, mArea))) {
                        TToast.showToastWarning(R.string.internet_vlan_id_same)
                        return
                    }
                    dialog.dismiss()
                    mBinding.textVlan.text = content
                    mBinding.textVlan2.text = content
                    mLastVlan = content
                    mVlanType = "manual"
                }
            }).showPopupWindow()
    }

    /**
     * Confirm saves; cancel does nothing, and the next preSaveIptv resets isShowReboot.
     */
    private fun showRebootTipDialog() {
        DialogUtil.buildNormalDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.em_netset_reboot_tips),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            false,
            false,
            {
                saveIptv()
            },
            {
            }
        )
            .show()
    }

    /**
     * 弹窗接入方式
     */
    private fun showStbAccessTypeModeDialog() {
        // Position 0 is wired and 1 wireless; the current position comes from mWifiIptvEn.
        val modeList = mutableListOf(
            getString(R.string.tw_iptv_con_type_wired_acc),
            getString(R.string.router_access_wireless_ios)
        )
        val current = if (mWifiIptvEn == 1) 1 else 0
        BottomMenu(this)
            .setTitle(getString(R.string.tw_iptv_con_type_title))
            .setMenu(modeList)
            .setSelection(current)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, isClickable: Boolean) {
                    if (position == 0) {
                        mWifiIptvEn = 0
                        mWiredEn = 1
                        setWiredStatus(false)
                    } else {
                        mWifiIptvEn = 1
                        mWiredEn = 0
                        setWiredStatus(true)
                    }
                    mBinding.textStbAccessMode.text = modeList[position]
                }
            }).showMenu()
    }

    /**
     * Changing band swaps the edit fields to that band's pair; both pairs are kept and sent on
     * save.
     */
    private fun showWiFiBandDialog() {
        val bandList = mutableListOf(BAND24G, BAND5G)
        BottomMenu(this)
            .setTitle(getString(R.string.g0_aplist_band))
            .setMenu(bandList)
            .setSelection(mWiFiBand)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, isClickable: Boolean) {
                        mWiFiBand = position
                        mBinding.textWifiBand.text = bandList[position]
                        setWifiSSID()
                        XLog.d("无线频段选择: ${mWiFiBand}")
                }
            }).showMenu()
    }

    /**
     * Notice shown when mPisoWiFiEnable blocks turning IPTV or IGMP on; its button does nothing
     * else.
     */
    private fun shoPisoWifiDialog() {
        DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.tw_piso_wifi_tips_iptv),
            getString(R.string.common_ok),
            false
        ) {
        }.show()
    }

}
