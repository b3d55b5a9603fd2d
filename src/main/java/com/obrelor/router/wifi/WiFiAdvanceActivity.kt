/*
 * Lets the user view and change the mode, channel, bandwidth and hide setting of up to three Wi-Fi
 * bands held in a WiFiBasic passed through the intent, then returns the edited object as the
 * activity result. initValues reads the extras, showAdvanceData fills the 2.4G, 5G and 6G sections
 * from wifi_info entries 0, 1 and 2 and enables or disables their rows, and setPageViewAction
 * routes taps to the mode, channel and bandwidth dialogs. Each tap first stores the band index in
 * mWiFiType, which the dialogs and their item callbacks read to pick the entry and the cached m*
 * fields to update. Dialogs find the current choice by matching the row's displayed text, so the
 * formats of showNetMode, showChannel and showFrequency must stay in step with that parsing.
 * onBackPressed copies the hide switch into wifi_info and sends wifi_config back with RESULT_OK.
 */
package com.obrelor.router.wifi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.safeToInt
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityWifiAdvanceBinding
import com.obrelor.router.network.net.util.LogUtil

class WiFiAdvanceActivity : BaseActivity<ActivityWifiAdvanceBinding>() {
    /**
     * When either flag is true, all band sections are shown and the hide switch starts from entry
     * 0. On back, the same hide value is written into every wifi_info entry.
     */
    private var isDouble: Boolean = false
    private var isTriple: Boolean = false
    /**
     * Band index into wifi_info: 0 for the 2.4G section, 1 for 5G and 2 for 6G. It starts as the
     * intent's band and is overwritten by every tap before a dialog opens. The dialog callbacks,
     * getChannelByType and onBackPressed all read it.
     */
    private var mWiFiType = 0
    /**
     * Band whose channel and bandwidth rows are disabled when the router work mode is apclient or
     * wisp; any other value disables none.
     */
    private var mBridgeChkHz = 0
    private lateinit var mWiFiInfo: WiFiBasic
    /**
     * Configured 2.4G channel, where 0 means automatic; mChannelCurr is the channel actually in
     * use, shown in brackets after the automatic label.
     */
    private var mChannel = 0
    private var mChannelCurr = 0
    /**
     * Configured 2.4G bandwidth in MHz, 0 for automatic; getChannelByType picks the channel list
     * from it, so it must be updated whenever the bandwidth changes.
     */
    private var mBand24G = 0
    /**
     * The 5G and 6G fields below follow the same rules as the 2.4G channel and bandwidth fields.
     */
    private var mChannel5G = 0
    private var mChannelCurr5G = 0
    private var mBand5G = 0
    private var mChannel6G = 0
    private var mChannelCurr6G = 0
    private var mBand6G = 0
    private var original24GBandWidth = 0
    /**
     * Bandwidth in use as reported by the device, shown in brackets after an automatic bandwidth
     * label; mBandCurr5G and mBandCurr6G do the same for the other bands.
     */
    private var mBandCurr = 0
    private var mBandCurr5G = 0
    private var mBandCurr6G = 0

    /**
     * Set by both showAdvanceData and setWifiState; the later call overwrites the earlier value
     * for the same band.
     */
    private var isLimit24G = false
    private var isLimit5G = false
    private var isLimit6G = false
    /**
     * On A33 devices a value of 1 re-enables the hide switch after the earlier checks have
     * disabled it.
     */
    private var meshSyncStatus = 0
    private var isExtender : Boolean = false


    private val CHANNLE_52 = 52
    private val CHANNLE_56 = 56
    private val CHANNLE_60 = 60
    private val CHANNLE_64 = 64
    /**
     * Channels in this list get a "(DFS)" suffix, and in the 5G and 6G sections they also show the
     * tip layouts toggled by showChannel.
     */
    private val mDFSList = mutableListOf(CHANNLE_52, CHANNLE_56, CHANNLE_60, CHANNLE_64)
    private val MHZ = "MHz"
    /**
     * Parsed to 0 to store an automatic channel or bandwidth.
     */
    private val AUTO_DEFALUT = "0"

    private val BAND20 = 20
    private val BAND40 = 40
    private val BAND80 = 80
    private val BAND160 = 160

    /**
     * Raw 5G mode code; with automatic bandwidth it decides whether getChannelByType offers the
     * 40MHz or the 80MHz channel list.
     */
    private var mNetMode5G: String = ""

    /**
     * Labels of the channel dialog last opened, in the same order as the channel numbers they were
     * built from, so a clicked position maps back to a number.
     */
    private var mChannelList = mutableListOf<String>()
    /**
     * Labels of the bandwidth dialog last opened, index-aligned with the raw bandwidth strings.
     */
    private var mBandList = mutableListOf<String>()
    private var isRouter: Boolean = true
    /**
     * Extender work mode from the intent: 1 keeps the visible sections shown, while other values
     * hide them unless the A33 router or agent case applies.
     */
    private var mWorkMode = 0
    /**
     * While true, every mode row shows the MLO notice instead of the mode dialog; channel and
     * bandwidth rows are unaffected.
     */
    private var mMloEnabled: Boolean = false


    /**
     * Extras must be read before showAdvanceData, which reads mWiFiInfo unconditionally. The
     * caller must therefore supply wifi_config, because this lateinit field is set only here.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.internet_advance)
        // number display according to local regional habits
        mBinding.textWifiDfsTips.text = getStringWithArabicNumbers(
            this, R.string.tw_wifi_dfs_tips, 90
        )
        intent.extras?.let {
            isDouble = it.getBoolean("advance_double")
            isTriple = it.getBoolean("advance_triple")
            mWiFiType = it.getInt("wifi_range")
            mBridgeChkHz = it.getInt("upper_bridge")
            mWiFiInfo = it.getSerializable("wifi_config") as WiFiBasic
            mWorkMode = it.getInt("work_mode",0)
            mMloEnabled = it.getBoolean("mlo_enabled",false)
            meshSyncStatus = it.getInt(KEY_MESHSYNCSTATUS)

        }
        isRouter = Utils.getMageDevType() == "router" || Utils.getMageDevType() == "mesh"
        isExtender = Utils.getMageDevType() == "extender"
        // Views are filled and enabled before click handling is wired up.
        showAdvanceData()
        setPageViewAction()
    }

    @SuppressLint("SetTextI18n")
    private fun showAdvanceData() {
        val routerBasic = Utils.getRouterBasic()
        // A null router basic leaves workmode null, so every work-mode comparison below is false
        // and no band is limited by it.
        var workmode = routerBasic?.workmode
        // In combined mode the hide switch reflects entry 0 only, and the 6G section appears only
        // when isTriple is set.
        if (isDouble || isTriple) {
            mBinding.btnCloseWifi.setChecked(mWiFiInfo.wifi_info[0].hide == 1)
            mBinding.layoutAdvance24g.visible()
            mBinding.layoutAdvance5g.visible()
            mBinding.layoutAdvance6g.visible(isTriple)
        } else {
            // A band index outside 0 to 2 leaves the switch and section visibility as the layout
            // defines them.
            when (mWiFiType) {
                0 -> {
                    mBinding.btnCloseWifi.setChecked(mWiFiInfo.wifi_info[0].hide == 1)
                    mBinding.layoutAdvance24g.visible()
                    mBinding.layoutAdvance5g.gone()
                    mBinding.layoutAdvance6g.gone()
                }
                1 -> {
                    mBinding.btnCloseWifi.setChecked(mWiFiInfo.wifi_info[1].hide == 1)
                    mBinding.layoutAdvance24g.gone()
                    mBinding.layoutAdvance5g.visible()
                    mBinding.layoutAdvance6g.gone()
                }
                2 -> {
                    mBinding.btnCloseWifi.setChecked(mWiFiInfo.wifi_info[2].hide == 1)
                    mBinding.layoutAdvance24g.gone()
                    mBinding.layoutAdvance5g.gone()
                    mBinding.layoutAdvance6g.visible()
                }
            }
        }

        // Only the band the device bridges through is limited here. Example: mBridgeChkHz 1 with
        // workmode "wisp" disables the 5G channel and bandwidth rows, while the 5G mode row stays
        // enabled.
        when (mBridgeChkHz) {
            0 -> {
                isLimit24G = "apclient" == workmode || "wisp" == workmode
                mBinding.textChannel.isEnabled = !isLimit24G
                mBinding.textBandwidth.isEnabled = !isLimit24G
                mBinding.networkChannelLayout.isEnabled = !isLimit24G
                mBinding.networkBandwithLayout.isEnabled = !isLimit24G
            }
            1 -> {
                isLimit5G = "apclient" == workmode || "wisp" == workmode
                mBinding.textChannel5g.isEnabled = !isLimit5G
                mBinding.textBandwidth5g.isEnabled = !isLimit5G
                mBinding.networkChannelLayout5g.isEnabled = !isLimit5G
                mBinding.networkBandwithLayout5g.isEnabled = !isLimit5G
            }
            2 -> {
                isLimit6G = "apclient" == workmode || "wisp" == workmode
                mBinding.textChannel6g.isEnabled = !isLimit6G
                mBinding.textBandwidth6g.isEnabled = !isLimit6G
                mBinding.networkChannelLayout6g.isEnabled = !isLimit6G
                mBinding.networkBandwithLayout6g.isEnabled = !isLimit6G
            }
        }

        // Entry 0 is read without a size check, so wifi_info must hold at least one entry.
        val wifiInfo24G = mWiFiInfo.wifi_info[0]
        mChannel = wifiInfo24G.channel
        mChannelCurr = wifiInfo24G.channel_current
        mBand24G = wifiInfo24G.bandwidth
        mBandCurr = wifiInfo24G.bandwidth_current.safeToInt()


        // In A33 mesh work mode the hide switch is disabled and dimmed; the meshSyncStatus check
        // further down can enable it again.
        if (Utils.isA33MeshWorkMode())
        {
            mBinding.btnCloseWifi.isEnabled = false
            mBinding.btnCloseWifi.alpha = 0.5F

        }
        else {
            mBinding.btnCloseWifi.isEnabled = true
            mBinding.btnCloseWifi.alpha = 1F
        }


        mBinding.textMode.text = showNetMode(wifiInfo24G.mode)
        // A radio whose enable is null counts as enabled; any other value besides 1 disables its
        // rows. Example: enable 0 on entry 0 greys out the 2.4G mode, channel and bandwidth rows.
        mBinding.networkModeLayout.isEnabled = mBinding.networkModeLayout.isEnabled &&
                !Utils.isA33MeshWorkMode() && (wifiInfo24G.enable == 1 || wifiInfo24G.enable == null)
        mBinding.textMode.isEnabled = mBinding.textMode.isEnabled &&
                !Utils.isA33MeshWorkMode() && (wifiInfo24G.enable == 1 || wifiInfo24G.enable == null)

        mBinding.textChannel.text = showChannel(0, mChannel, mChannelCurr, mBand24G)
        mBinding.networkChannelLayout.isEnabled = mBinding.networkChannelLayout.isEnabled &&
                !Utils.isA33MeshWorkMode() && (wifiInfo24G.enable == 1 || wifiInfo24G.enable == null)
        mBinding.textChannel.isEnabled = mBinding.textChannel.isEnabled &&
                !Utils.isA33MeshWorkMode() && (wifiInfo24G.enable == 1 || wifiInfo24G.enable == null)


        original24GBandWidth = wifiInfo24G.bandwidth

        // bandwidth_list must be non-null for every entry present. With automatic bandwidth, the
        // label shows the list's last option.
        mBinding.textBandwidth.text = showFrequency(
            0, wifiInfo24G.bandwidth, wifiInfo24G.bandwidth_current.safeToInt(),
            wifiInfo24G.bandwidth_list!!
        )

        mBinding.networkBandwithLayout.isEnabled = mBinding.networkBandwithLayout.isEnabled &&
                !Utils.isA33MeshWorkMode() && (wifiInfo24G.enable == 1 || wifiInfo24G.enable == null)
        mBinding.textBandwidth.isEnabled = mBinding.textBandwidth.isEnabled &&
                !Utils.isA33MeshWorkMode() && (wifiInfo24G.enable == 1 || wifiInfo24G.enable == null)

        // 5G
        if (mWiFiInfo.wifi_info.size > 1) {
            val wifiInfo5G = mWiFiInfo.wifi_info[1]
            mChannel5G = wifiInfo5G.channel
            mChannelCurr5G = wifiInfo5G.channel_current
            mBand5G = wifiInfo5G.bandwidth
            mBandCurr5G = wifiInfo5G.bandwidth_current.safeToInt()
            // Seeding mNetMode5G here lets getChannelByType choose the right 5G channel list
            // before the user changes the mode.
            mNetMode5G = wifiInfo5G.mode

            mBinding.textMode5g.text = showNetMode(wifiInfo5G.mode)
            mBinding.networkModeLayout5g.isEnabled = mBinding.networkModeLayout5g.isEnabled &&
                    !Utils.isA33MeshWorkMode() && (wifiInfo5G.enable == 1 || wifiInfo5G.enable == null)
            mBinding.textMode5g.isEnabled = mBinding.textMode5g.isEnabled &&
                    !Utils.isA33MeshWorkMode() && (wifiInfo5G.enable == 1 || wifiInfo5G.enable == null)


            // This call also shows or hides the DFS tip layout for the configured 5G channel and
            // bandwidth.
            mBinding.textChannel5g.text = showChannel(1, mChannel5G, mChannelCurr5G, mBand5G)
            mBinding.networkChannelLayout5g.isEnabled = mBinding.networkChannelLayout5g.isEnabled &&
                    !Utils.isA33MeshWorkMode() && (wifiInfo5G.enable == 1 || wifiInfo5G.enable == null)
            mBinding.textChannel5g.isEnabled = mBinding.textChannel5g.isEnabled &&
                    !Utils.isA33MeshWorkMode() && (wifiInfo5G.enable == 1 || wifiInfo5G.enable == null)

            // For band 1 with automatic bandwidth, showFrequency ignores this list and takes the
            // last entry of get5GBandwidthOptions instead.
            mBinding.textBandwidth5g.text = showFrequency(
                1, wifiInfo5G.bandwidth, wifiInfo5G.bandwidth_current.safeToInt(),
                wifiInfo5G.bandwidth_list!!
            )
            mBinding.networkBandwithLayout5g.isEnabled = mBinding.networkBandwithLayout5g.isEnabled &&
                    !Utils.isA33MeshWorkMode() && (wifiInfo5G.enable == 1 || wifiInfo5G.enable == null)
            mBinding.textBandwidth5g.isEnabled = mBinding.textBandwidth5g.isEnabled &&
                    !Utils.isA33MeshWorkMode() && (wifiInfo5G.enable == 1 || wifiInfo5G.enable == null)

        }

        // 6G
        if (mWiFiInfo.wifi_info.size > 2) {
            val wifiInfo6G = mWiFiInfo.wifi_info[2]
            mChannel6G = wifiInfo6G.channel
            mChannelCurr6G = wifiInfo6G.channel_current
            mBand6G = wifiInfo6G.bandwidth
            mBandCurr6G = wifiInfo6G.bandwidth_current.safeToInt()

            mBinding.textMode6g.text = showNetMode(wifiInfo6G.mode)
            mBinding.networkModeLayout6g.isEnabled = mBinding.networkModeLayout6g.isEnabled &&
                    !Utils.isA33MeshWorkMode() && (wifiInfo6G.enable == 1 || wifiInfo6G.enable == null)
            mBinding.textMode6g.isEnabled =mBinding.textMode6g.isEnabled &&
                    !Utils.isA33MeshWorkMode() && (wifiInfo6G.enable == 1 || wifiInfo6G.enable == null)

            // This call also shows or hides the PSC tip layout.
            mBinding.textChannel6g.text = showChannel(2, mChannel6G, mChannelCurr6G, mBand6G)
            mBinding.networkChannelLayout6g.isEnabled = mBinding.networkChannelLayout6g.isEnabled &&
                    !Utils.isA33MeshWorkMode() && (wifiInfo6G.enable == 1 || wifiInfo6G.enable == null)
            mBinding.textChannel6g.isEnabled =mBinding.textChannel6g.isEnabled &&
                    !Utils.isA33MeshWorkMode() && (wifiInfo6G.enable == 1 || wifiInfo6G.enable == null)

            mBinding.textBandwidth6g.text = showFrequency(
                2, wifiInfo6G.bandwidth, wifiInfo6G.bandwidth_current.safeToInt(),
                wifiInfo6G.bandwidth_list!!
            )
            mBinding.networkBandwithLayout6g.isEnabled = mBinding.networkBandwithLayout6g.isEnabled &&
                    !Utils.isA33MeshWorkMode() && (wifiInfo6G.enable == 1 || wifiInfo6G.enable == null)
            mBinding.textBandwidth6g.isEnabled  = mBinding.textBandwidth6g.isEnabled &&
                    !Utils.isA33MeshWorkMode() && (wifiInfo6G.enable == 1 || wifiInfo6G.enable == null)

        }

        // On A33, band settings are locked in agent or wisp mode
        if (Utils.isA33()) {
            // With workmode "agent" all three bands are locked. setWifiState only disables, so
            // repeating it for a band below changes nothing more.
            if ("agent" == workmode){
                setWifiState(0,workmode);
                setWifiState(1,workmode);
                setWifiState(2,workmode);
            }
            // In single-band mode only the shown band is checked; in combined mode all three are.
            if (!isDouble && !isTriple)setWifiState(mWiFiType,workmode);
            else{
                setWifiState(0,workmode);
                setWifiState(1,workmode);
                setWifiState(2,workmode);
            }
            // Keep the hide switch usable when mesh sync status is 1
            if (meshSyncStatus == 1)
            {
                mBinding.btnCloseWifi.isEnabled = true
                mBinding.btnCloseWifi.alpha = 1F
            }
        }
        // visible(...) is applied only to sections that are currently visible, so sections hidden
        // above stay hidden. Example: an A33 extender whose workmode is "router" or "agent", or
        // whose mWorkMode is 0, keeps them shown; any other extender shows them only when
        // mWorkMode is 1.
        if (isExtender){
            val currentWorkMode = Utils.getRouterBasic()?.workmode
            if (Utils.isA33() && ("router" == currentWorkMode || mWorkMode == 0 || "agent" == currentWorkMode)){
                mBinding.layoutAdvance24g.apply { if (isVisible) visible(true) }
                mBinding.layoutAdvance5g.apply { if (isVisible) visible(true) }
                mBinding.layoutAdvance6g.apply { if (isVisible) visible(true) }
            }else{

                val wirelessType = mWorkMode == 1
                mBinding.layoutAdvance24g.apply { if (isVisible) visible(wirelessType) }
                mBinding.layoutAdvance5g.apply { if (isVisible) visible(wirelessType) }
                mBinding.layoutAdvance6g.apply { if (isVisible) visible(wirelessType) }
            }

        }

    }

    /**
     * Disables the mode, channel and bandwidth rows of one band when workmode is "agent" or
     * "wisp", and records the result in that band's isLimit flag. It ANDs with the current enabled
     * state, so it never re-enables a row; unlike the bridge check, it also covers the mode row.
     */
    private fun setWifiState(wifiRangeType: Int,workmode: String?)
    {
        when(wifiRangeType)
        {
            0 -> {
                isLimit24G = "agent" == workmode || "wisp" == workmode
                mBinding.textMode.isEnabled = mBinding.textMode.isEnabled && (!isLimit24G)
                mBinding.textChannel.isEnabled = mBinding.textChannel.isEnabled && (!isLimit24G)
                mBinding.textBandwidth.isEnabled = mBinding.textBandwidth.isEnabled && (!isLimit24G)
                mBinding.networkModeLayout.isEnabled = mBinding.networkModeLayout.isEnabled && (!isLimit24G)
                mBinding.networkChannelLayout.isEnabled = mBinding.networkChannelLayout.isEnabled && (!isLimit24G)
                mBinding.networkBandwithLayout.isEnabled = mBinding.networkBandwithLayout.isEnabled && (!isLimit24G)
            }
            1 ->{
                isLimit5G = "agent" == workmode || "wisp" == workmode
                mBinding.textMode5g.isEnabled = mBinding.textMode5g.isEnabled && (!isLimit5G)
                mBinding.textChannel5g.isEnabled = mBinding.textChannel5g.isEnabled && (!isLimit5G)
                mBinding.textBandwidth5g.isEnabled = mBinding.textBandwidth5g.isEnabled && (!isLimit5G)
                mBinding.networkModeLayout5g.isEnabled = mBinding.networkModeLayout5g.isEnabled && (!isLimit5G)
                mBinding.networkChannelLayout5g.isEnabled = mBinding.networkChannelLayout5g.isEnabled && (!isLimit5G)
                mBinding.networkBandwithLayout5g.isEnabled = mBinding.networkBandwithLayout5g.isEnabled && (!isLimit5G)
            }
            2 ->{
                isLimit6G = "agent" == workmode || "wisp" == workmode
                mBinding.textMode6g.isEnabled = mBinding.textMode6g.isEnabled && (!isLimit6G)
                mBinding.textChannel6g.isEnabled = mBinding.textChannel6g.isEnabled && (!isLimit6G)
                mBinding.textBandwidth6g.isEnabled = mBinding.textBandwidth6g.isEnabled && (!isLimit6G)
                mBinding.networkModeLayout6g.isEnabled = mBinding.networkModeLayout6g.isEnabled && (!isLimit6G)
                mBinding.networkChannelLayout6g.isEnabled = mBinding.networkChannelLayout6g.isEnabled && (!isLimit6G)
                mBinding.networkBandwithLayout6g.isEnabled = mBinding.networkBandwithLayout6g.isEnabled && (!isLimit6G)
            }
        }
    }

    /**
     * The hide tip text depends on whether the device supports the "/node/add" function. Every row
     * handler sets mWiFiType before opening its dialog, because the dialog and its item callback
     * read that field to choose the band.
     */
    private fun setPageViewAction() {
        mBinding.textCloseWifiContent.text = getString(if (Utils.judgeSupportFunction("/node/add")) R.string.em_wifi_advanced_hide_tips else R.string.em_wifi_advanced_hide_tips_repeater)
        setOnClick(
            *arrayOf(
                mBinding.pageTitle.btnBack,
                mBinding.networkModeLayout,
                mBinding.networkModeLayout5g,
                mBinding.networkModeLayout6g,
                mBinding.networkChannelLayout,
                mBinding.networkChannelLayout5g,
                mBinding.networkChannelLayout6g,
                mBinding.networkBandwithLayout,
                mBinding.networkBandwithLayout5g,
                mBinding.networkBandwithLayout6g,
            )
        ) {
            // btn_back comes from the base module's resources and the other ids from this
            // module's, so each must be compared against its own R class.
            when (it.id) {
                // Back runs onBackPressed, so both this button and the system back return the
                // edited config.
                com.obrelor.base.R.id.btn_back -> {
                    onBackPressed()
                }
                com.obrelor.router.R.id.network_mode_layout -> {
                    LogUtil.d("TENDA_AA","text_mode : ${mMloEnabled}")
                    // Mode changes are refused while MLO is enabled; return@setOnClick leaves
                    // mWiFiType untouched.
                    if(mMloEnabled) {
                        showMLODialog()
                        return@setOnClick
                    }

                    mWiFiType = 0
                    showModeDialog(mBinding.textMode.text.toString())
                }
                com.obrelor.router.R.id.network_mode_layout_5g -> {
                    if(mMloEnabled) {
                        showMLODialog()
                        return@setOnClick
                    }
                    mWiFiType = 1
                    showModeDialog(mBinding.textMode5g.text.toString())
                }
                com.obrelor.router.R.id.network_mode_layout_6g -> {
                    if(mMloEnabled) {
                        showMLODialog()
                        return@setOnClick
                    }
                    mWiFiType = 2
                    showModeDialog(mBinding.textMode6g.text.toString())
                }
                com.obrelor.router.R.id.network_channel_layout -> {
                    mWiFiType = 0
                    showChannelDialog(mBinding.textChannel.text.toString())
                }
                com.obrelor.router.R.id.network_channel_layout_5g -> {
                    mWiFiType = 1
                    showChannelDialog(mBinding.textChannel5g.text.toString())
                }
                com.obrelor.router.R.id.network_channel_layout_6g -> {
                    mWiFiType = 2
                    showChannelDialog(mBinding.textChannel6g.text.toString())
                }
                com.obrelor.router.R.id.network_bandwith_layout -> {
                    mWiFiType = 0
                    showBandWidthDialog(mBinding.textBandwidth.text.toString())
                }
                com.obrelor.router.R.id.network_bandwith_layout_5g -> {
                    mWiFiType = 1
                    showBandWidthDialog(mBinding.textBandwidth5g.text.toString())
                }
                com.obrelor.router.R.id.network_bandwith_layout_6g -> {
                    mWiFiType = 2
                    showBandWidthDialog(mBinding.textBandwidth6g.text.toString())
                }
            }
        }
    }

    // Bandwidth 0 means auto: show the last option, plus the current bandwidth if known
    private fun showFrequency(
        wifiRangeType: Int,
        itemFrequency: Int,
        itemFrequencyCurr: Int,
        bandwidthList: List<String>
    ): String {
        // Example: bandwidth 0 with a last option of "20/40" and a current bandwidth of 40 gives
        // "20/40MHz(40MHz)"; bandwidth 80 gives "80MHz". The bracketed form never equals a plain
        // "…MHz" label, so showBandWidthDialog then falls back to its last entry, which is the
        // same option shown here.
        return if (itemFrequency == 0) {
            val selectedBandChoice =
                if (wifiRangeType == 1) get5GBandwidthOptions().last() else bandwidthList.last()
            if (itemFrequencyCurr > 0) {
                "$selectedBandChoice$MHZ($itemFrequencyCurr$MHZ)"
            } else {
                "$selectedBandChoice$MHZ"
            }
        } else {
            "$itemFrequency$MHZ"
        }
    }

    /**
     * Builds the channel label and, as a side effect, shows the 5G DFS tip or the 6G PSC tip when
     * the bandwidth is 160 or the channel is in mDFSList; band 0 changes no layout. Example:
     * channel 0 with channelCurr 36 gives the automatic label followed by "(36)", channel 52 gives
     * "52(DFS)", and channel 36 gives "36". showChannelDialog parses these forms back, so any new
     * suffix needs handling there too.
     */
    private fun showChannel(
        wifiRangeType: Int,
        channel: Int,
        channelCurr: Int,
        bandWidth: Int
    ): String {
        when (wifiRangeType) {
            1 -> {
                mBinding.layoutDfs.visible(bandWidth == BAND160 || mDFSList.contains(channel))
            }

            2 -> {
                mBinding.layoutPsc.visible(bandWidth == BAND160 || mDFSList.contains(channel))
            }
        }
        return if (channel == 0) {
            val auto = getString(R.string.internet_advance_dns_automi)
            if (channelCurr > 0) {
                "$auto($channelCurr)"
            } else {
                auto
            }
        } else {
            if (mDFSList.contains(channel))
                "$channel(DFS)"
            else
                channel.toString()
        }
    }

    /**
     * Maps a mode code from the device to its display label. b and g use fixed constants, and any
     * unknown code gives an empty string. showModeDialog finds the current mode by comparing these
     * labels, so two codes with the same label cannot be told apart there.
     */
    private fun showNetMode(mode: String): String {
        return when (mode) {
            "bg" -> {
                getString(R.string.tw_wifi_mode_bg)
            }

            "b" -> {
                WIFI_MODE_B_SHOW
            }

            "g" -> {
                WIFI_MODE_G_SHOW
            }

            "ac" -> {
                getString(R.string.tw_wifi_mode_ac)
            }

            "ax" -> {
                getString(R.string.tw_wifi_mode_ax)
            }

            "a" -> {
                getString(R.string.tw_wifi_mode_a)
            }

            "bgn" -> {
                getString(R.string.tw_wifi_mode_bgn)
            }

            "an" -> {
                getString(R.string.tw_wifi_mode_an)
            }

            "an+ac" -> {
                getString(R.string.tw_wifi_mode_anac)
            }

            "an+ac+ax" -> {
                getString(R.string.tw_wifi_mode_anacax)
            }

            "bgn+ax" -> {
                getString(R.string.tw_wifi_mode_bgnax)
            }

            "bgn+ac" -> {
                getString(R.string.tw_wifi_mode_bgnac)
            }

            "bgn+ac+ax" -> {
                getString(R.string.tw_wifi_mode_bgnacax)
            }

            "an+ac+ax+be"-> {
                getString(R.string.tw_wifi_mode_anacaxbe)
            }

            "bgn+ax+be"-> {
                getString(R.string.tw_wifi_mode_bgnaxbe)
            }

            else -> ""
        }
    }

    /**
     * Lists the selected band's mode_list as labels, in the same order as the codes, so a clicked
     * position indexes both modeArr and mode_list. The current selection is the index of the row's
     * displayed label, which is -1 when no entry matches. A band with no entry or a null mode_list
     * yields an empty menu.
     */
    private fun showModeDialog(mMode: String) {
        var modeArr: ArrayList<String> = ArrayList()
        when (mWiFiType) {
            // 2.4G
            0 -> {
                if (mWiFiInfo.wifi_info.size > 0) {
                    mWiFiInfo.wifi_info[0].mode_list?.forEach {
                        modeArr.add(showNetMode(it))
                    }
                }
            }
            // 5G
            1 -> {
                if (mWiFiInfo.wifi_info.size > 1) {
                    mWiFiInfo.wifi_info[1].mode_list?.forEach {
                        modeArr.add(showNetMode(it))
                    }
                }
            }

            else -> {
                if (mWiFiInfo.wifi_info.size > 2) {
                    mWiFiInfo.wifi_info[2].mode_list?.forEach {
                        modeArr.add(showNetMode(it))
                    }
                }
            }
        }

        val currSel = modeArr.indexOf(mMode)
        BottomMenu(this).apply {
            setTitle(getString(R.string.tw_wifi_net_mode_title))
            setMenu(modeArr)
            setSelection(currSel)
            setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(v: View, position: Int, isShow: Boolean) {
                    when (mWiFiType) {
                        0 -> {
                            // The raw code is stored in wifi_info, while the row shows its label.
                            val modeList = mWiFiInfo.wifi_info[0].mode_list!!
                            mWiFiInfo.wifi_info[0].mode = modeList[position]
                            mBinding.textMode.text = modeArr[position]
                            // Legacy b, bg and g modes force the 2.4G bandwidth to 20MHz in both
                            // wifi_info and mBand24G, so the next channel dialog uses the 20MHz
                            // list.
                            if(modeList[position] == "bg" || modeList[position] == "b" || modeList[position] == "g"){
                                mWiFiInfo.wifi_info[0].let {
                                    it.bandwidth = 20
                                    mWiFiInfo.wifi_info[0].bandwidth = it.bandwidth
                                    mBand24G = it.bandwidth
                                    mBinding.textBandwidth.text = "${it.bandwidth}$MHZ"
                                }
                            }
                        }
                        1 -> {
                            val modeList = mWiFiInfo.wifi_info[1].mode_list!!
                            // mNetMode5G and wifi_info[1].mode are set before update5GBandwidth,
                            // because the 5G bandwidth options and channel list it computes depend
                            // on the new mode. mWiFiType is 1 here, which getChannelByType relies
                            // on.
                            mNetMode5G = modeList[position]
                            mWiFiInfo.wifi_info[1].mode = mNetMode5G
                            mBinding.textMode5g.text = modeArr[position]
                            // modify channel suit for wifi mode
                            update5GBandwidth(mWiFiInfo.wifi_info[1].bandwidth)
                        }
                        2 -> {
                            val modeList = mWiFiInfo.wifi_info[2].mode_list!!
                            // A 6G mode change leaves bandwidth and channel as they are.
                            mWiFiInfo.wifi_info[2].mode = modeList[position]
                            mBinding.textMode6g.text = modeArr[position]
                        }
                    }
                }
            })
        }.showMenu()
    }


    // Channel list according to band type and bandwidth
    private fun getChannelByType(): List<Int> {
        // Reads the band chosen by mWiFiType and that band's cached bandwidth field, not
        // wifi_info's bandwidth, so callers must update the cached field first. A null or empty
        // list gives an empty result, without even 0. Example: bandwidth 20 with a band_20 of [1,
        // 6, 11] returns [0, 1, 6, 11].
        val channelList = mWiFiInfo.wifi_info[mWiFiType].channel_list

        // auto (0) is put first when the list lacks it
        val tempChannel = mutableListOf<Int>()
        val bandWidth = when (mWiFiType) {
            1 -> mBand5G
            2 -> mBand6G
            else -> mBand24G
        }
        if (bandWidth == BAND20) {
            channelList.band_20?.let {
                if (it.isNotEmpty()) {
                    if (!it.contains(0)) {
                        tempChannel.add(0)
                    }
                    tempChannel.addAll(it)
                }
            }
        } else if (bandWidth == BAND40) {
            channelList.band_40?.let {
                if (it.isNotEmpty()) {
                    if (!it.contains(0)) {
                        tempChannel.add(0)
                    }
                    tempChannel.addAll(it)
                }
            }
        } else if (bandWidth == BAND80) {
            channelList.band_80?.let {
                if (it.isNotEmpty()) {
                    if (!it.contains(0)) {
                        tempChannel.add(0)
                    }
                    tempChannel.addAll(it)
                }
            }
        } else if (bandWidth == BAND160) {
            channelList.band_160?.let {
                if (it.isNotEmpty()) {
                    if (!it.contains(0)) {
                        tempChannel.add(0)
                    }
                    tempChannel.addAll(it)
                }
            }
        } else {
            // Reached for any other bandwidth, including 0 for automatic; the 2.4G and 6G bands
            // then always use band_40.
            if (mWiFiType == 1) {
                // "an" uses the 40MHz channel list, other 5G modes the 80MHz list
                if ("an" == mNetMode5G) {
                    channelList.band_40?.let {
                        if (it.isNotEmpty()) {
                            if (!it.contains(0)) {
                                tempChannel.add(0)
                            }
                            tempChannel.addAll(it)
                        }
                    }
                } else {
                    channelList.band_80?.let {
                        if (it.isNotEmpty()) {
                            if (!it.contains(0)) {
                                tempChannel.add(0)
                            }
                            tempChannel.addAll(it)
                        }
                    }
                }
            } else {
                channelList.band_40?.let {
                    if (it.isNotEmpty()) {
                        if (!it.contains(0)) {
                            tempChannel.add(0)
                        }
                        tempChannel.addAll(it)
                    }
                }
            }
        }
        return tempChannel
    }

    /**
     * Parses the current row text back to a number: the automatic label gives 0, and otherwise
     * "(DFS)" is stripped and the rest passed to toInt, which throws if showChannel ever emits
     * another form. Example: "52(DFS)" gives 52. A channel not in the new list selects index 0,
     * which is the automatic entry whenever the list is non-empty.
     */
    private fun showChannelDialog(value: String) {
        val tempChannel = getChannelByType()

        // If the current channel is not in the list, you need to automatically select the first channel in the list
        val selectedChannel =
            if (value.contains(getString(R.string.internet_advance_dns_automi)))
                0
            else {
                if (value.contains("(DFS)")) value.replace("(DFS)", "").toInt() else value.toInt()
            }
        // Format the list item display
        mChannelList = tempChannel.map {
            when (it) {
                0 -> getString(R.string.internet_advance_dns_automi)
                else -> {
                    if (mDFSList.contains(it))
                        "$it(DFS)"
                    else
                        "$it"
                }
            }
        } as MutableList<String>

        val currSel = if (tempChannel.indexOf(selectedChannel) < 0) 0 else tempChannel.indexOf(selectedChannel);
        BottomMenu(this).apply {
            setTitle(getString(R.string.tw_wifi_channel_title))
            setMenu(mChannelList)
            setSelection(currSel)
            setSingleClick(object : BottomMenu.SingleItemClick {
                // Stores the number at the clicked position in the band's cached field and in
                // wifi_info, then rebuilds the row label through showChannel, which also refreshes
                // the DFS or PSC tip.
                override fun onItemClick(v: View, position: Int, isShow: Boolean) {
                    when (mWiFiType) {
                        2 -> {
                            mChannel6G = tempChannel[position]
                            mBinding.textChannel6g.text =
                                showChannel(
                                    mWiFiType,
                                    mChannel6G,
                                    mChannelCurr6G,
                                    mBand6G
                                )
                            mWiFiInfo.wifi_info[2].channel = mChannel6G
                        }
                        1 -> {
                            mChannel5G = tempChannel[position]
                            mBinding.textChannel5g.text =
                                showChannel(
                                    mWiFiType,
                                    mChannel5G,
                                    mChannelCurr5G,
                                    mBand5G
                                )
                            mWiFiInfo.wifi_info[1].channel = mChannel5G
                        }
                        0 -> {
                            mChannel = tempChannel[position]
                            mBinding.textChannel.text =
                                showChannel(
                                    mWiFiType,
                                    mChannel,
                                    mChannelCurr,
                                    mBand24G
                                )
                            mWiFiInfo.wifi_info[0].channel = mChannel
                        }
                    }
                }
            })
        }.showMenu()
    }

    /**
     * Reads wifi_info entry 1, so it needs at least two entries. The options come from
     * WiFi5GBandwidthRules.availableOptions, given the current 5G mode, the raw bandwidth_list
     * (empty when null) and whether the device type is "travel" or the managed device's
     * productType is 4.
     */
    private fun get5GBandwidthOptions(): List<String> {
        val wifiInfo5G = mWiFiInfo.wifi_info[1]
        val isT39Device = Utils.getMageDevType() == "travel" || Utils.getCurrentManageDevice()?.productType == 4
        return WiFi5GBandwidthRules.availableOptions(
            wifiInfo5G.mode,
            wifiInfo5G.bandwidth_list ?: emptyList(),
            isT39Device
        ).toMutableList()
    }

    /**
     * Order matters: mBand5G is resolved first because getChannelByType reads it, and this call
     * relies on mWiFiType being 1. If the new channel list lacks the current channel, or is empty,
     * the channel falls back to automatic. Example: a new list of [0, 36, 40] with mChannel5G 149
     * resets it to 0. Both values are then written to wifi_info[1], and both 5G labels are
     * redrawn.
     */
    private fun update5GBandwidth(requestedBandwidth: Int) {
        val availableOptions = get5GBandwidthOptions()
        mBand5G = WiFi5GBandwidthRules.resolveBandwidth(requestedBandwidth, availableOptions)

        if (!getChannelByType().contains(mChannel5G)) {
            mChannel5G = AUTO_DEFALUT.toInt()
        }

        mWiFiInfo.wifi_info[1].let {
            it.bandwidth = mBand5G
            it.channel = mChannel5G
        }

        mBinding.textBandwidth5g.text = showFrequency(
            1,
            mBand5G,
            mBandCurr5G,
            availableOptions
        )
        mBinding.textChannel5g.text = showChannel(
            1,
            mChannel5G,
            mChannelCurr5G,
            mBand5G
        )
    }

    /**
     * Offers the raw bandwidth strings for the selected band. 2.4G in b, bg or g mode keeps only
     * "20" (empty if bandwidth_list is null), 5G uses the mode-dependent rules, and 6G uses its
     * bandwidth_list, which must be non-null. Labels are each entry plus "MHz"; a row text that
     * matches none of them selects the last entry.
     */
    private fun showBandWidthDialog(bandWith: String) {
        val tempBand = when (mWiFiType) {
            0 -> {
                if (mWiFiInfo.wifi_info[0].mode == "bg" || mWiFiInfo.wifi_info[0].mode == "b" || mWiFiInfo.wifi_info[0].mode == "g") {
                    // b/g modes only offer 20MHz
                    mWiFiInfo.wifi_info[0].bandwidth_list?.filter { it == "20" } ?: listOf()
                }
                else mWiFiInfo.wifi_info[0].bandwidth_list!!
            }
            1 -> get5GBandwidthOptions()
            else -> {
                mWiFiInfo.wifi_info[2].bandwidth_list!!
            }
        }

        mBandList = tempBand.map { "${it}$MHZ" } as MutableList<String>

        val currSel = if(mBandList.indexOf(bandWith) < 0) mBandList.size -1 else mBandList.indexOf(bandWith);

        BottomMenu(this).apply {
            setTitle(getString(R.string.tw_wifi_band_width_title))
            setMenu(mBandList)
            setSelection(currSel)
            setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(v: View, position: Int, isShow: Boolean) {
                    when (mWiFiType) {
                        2 -> {
                            // An entry containing "/" is stored as 0 (automatic), and anything
                            // else is parsed as MHz. Example: "20/40" stores 0 and "80" stores 80.
                            mBand6G = if (tempBand[position].contains("/")) AUTO_DEFALUT.toInt()
                            else tempBand[position].toInt()

                            mBinding.textBandwidth6g.text =
                                showFrequency(
                                    mWiFiType,
                                    mBand6G,
                                    mBandCurr6G,
                                    tempBand
                                )

                            mWiFiInfo.wifi_info[2].bandwidth = mBand6G
                        }
                        1 -> {
                            // 5G goes through update5GBandwidth, which may replace the request
                            // with an allowed value and resets the channel when it no longer fits.
                            val requestedBandwidth =
                                if (tempBand[position].contains("/")) AUTO_DEFALUT.toInt()
                                else tempBand[position].toInt()
                            update5GBandwidth(requestedBandwidth)
                        }
                        0 -> {
                            mBand24G = if (tempBand[position].contains("/")) AUTO_DEFALUT.toInt()
                            else tempBand[position].toInt()

                            mBinding.textBandwidth.text =
                                showFrequency(
                                    mWiFiType,
                                    mBand24G,
                                    mBandCurr,
                                    tempBand
                                )
                            mWiFiInfo.wifi_info[0].bandwidth = mBand24G
                        }
                    }
                }
            })
        }.showMenu()
    }

    /**
     * Writes the hide switch into wifi_info, then returns the whole config as RESULT_OK and
     * finishes without calling super, so leaving by back always delivers a result. In single-band
     * mode only one section is shown, so taps there reassign the same index and mWiFiType still
     * names the intent's band here.
     */
    override fun onBackPressed() {

        if (isDouble || isTriple) {
            // Combined mode applies one hide value to every entry, including a third entry when
            // only two sections are shown.
            mWiFiInfo.wifi_info.forEach {
                it.hide = if (mBinding.btnCloseWifi.isChecked) 1 else 0
            }
        } else {
            when (mWiFiType) {
                0 -> {
                    mWiFiInfo.wifi_info[0].hide = if (mBinding.btnCloseWifi.isChecked) 1 else 0
                }
                1 -> {
                    mWiFiInfo.wifi_info[1].hide = if (mBinding.btnCloseWifi.isChecked) 1 else 0
                }
                2 -> {
                    mWiFiInfo.wifi_info[2].hide = if (mBinding.btnCloseWifi.isChecked) 1 else 0
                }
            }
        }

        val intent = Intent()
        // The config goes back under the same "wifi_config" key it arrived with.
        intent.putExtra("wifi_config", mWiFiInfo)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * showNetMode returns WIFI_MODE_B_SHOW and WIFI_MODE_G_SHOW as labels, and initValues reads
     * the extra named by KEY_MESHSYNCSTATUS.
     */
    companion object {
        const val WIFI_MODE_A18_AC_SHOW = "802.11ac"
        const val WIFI_MODE_BG_SHOW = "802.11b/g"
        const val WIFI_MODE_B_SHOW = "802.11b"
        const val WIFI_MODE_G_SHOW = "802.11g"
        const val KEY_MESHSYNCSTATUS = "key_meshSyncStatus"
    }

    /**
     * Shown when a mode row is tapped while MLO is enabled; the button's callback is empty, so no
     * setting changes.
     */
    private fun showMLODialog() {
        DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.tw_wifi_net_mode_mlo_cannot_change),
            getString(R.string.common_ok),
            false
        ) {

        }.show()
    }
}
