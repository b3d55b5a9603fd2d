/*
 * Lists upstream Wi-Fi networks from the host ExpanderWirelessActivity's scan, filtered to this
 * page's band and sorted by signal, and records the one the user picks as the repeat source.
 * onCreate reads the arguments and registers the manual-entry launcher. lazyInit builds the list
 * and wires the clicks and the scan observer. onResume reloads the host's current upstream list
 * and restores the selection. Row taps, the password popup, the manual screen and the weak-signal
 * dialog all write mRepeatWiFi, mScanInfo and mSelected, which btnNext then reads. A pick ends in
 * the host's setRepeatWiFi or in setWorkMode on the host's view model.
 */
package com.obrelor.router.workmode.wireless

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.bean.router.mqtt.ScanInfo
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.widget.PopupPasswdDialog
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentExpanderWifiSignalBinding
import com.obrelor.router.databinding.ItemUpperWifiLayoutBinding
import razerdp.basepopup.BasePopupWindow

const val KEY_SEARCH = "show_search"
const val KEY_RADIO_TYPE = "radio_type"
const val KEY_SHOW_ALL_BANDS = "show_all_bands"

/**
 * ExpanderManualActivity reads and writes its entry under this key; the launcher result and the
 * manual-screen bundle here spell it as the literal "choice_wifi".
 */
const val KEY_CHOICE_WIFI = "choice_wifi"

class ExpanderWiFiSignalFragment: BaseFragment<FragmentExpanderWifiSignalBinding>() {

    companion object{
        /**
         * param1 is the page index, 0 for 2.4GHz and 1 for 5GHz, the same numbering as TYPE_24G,
         * TYPE_5G and the type of scan entries. isShowAllBands makes one page list every band.
         */
        @JvmStatic
        fun newInstance(param1: Int, isSearch: Boolean, isExpander: Boolean = false,isShowAllBands: Boolean = false) =
            ExpanderWiFiSignalFragment().apply {
                arguments = Bundle().apply {
                    putInt("page_type", param1)
                    putBoolean("show_search", isSearch)
                    putBoolean("device_type", isExpander)
                    putBoolean("show_all_bands", isShowAllBands)
                }
            }
    }

    private var mPageIndex = 0
    private var isExpander = false
    private var isShowAllBands = false


    private var isShowSearch = true

    private var mScanWiFiList: MutableList<ScanInfo> = ArrayList()
    /**
     * Row index in the sorted mScanWiFiList that shows the check mark, or -1 for none; the
     * observer recomputes it by MAC whenever the list is rebuilt.
     */
    private var mSelected = -1
    /**
     * mRepeatWiFi is the pending choice sent on next. mManualRepeatWiFi is the last hand-entered
     * network, passed back to the manual screen to prefill it. mScanInfo is the scan row behind
     * mRepeatWiFi; it is null for manual entries, which turns off the weak-signal check on next.
     */
    private var mRepeatWiFi: RepeatWiFi? = null
    private var mManualRepeatWiFi: RepeatWiFi? = null
    private var mScanInfo: ScanInfo? = null
    /**
     * Snapshot of the host's upperWiFi, refreshed on every resume.
     */
    private var mUpperList: List<RepeatWiFi>? = null
    override fun lazyInit() {

        // The host must be ExpanderWirelessActivity; this cast and every later one fail otherwise.
        mBinding!!.pageTitle.apply {
            textTitle.text = if((activity as ExpanderWirelessActivity).workMode == 2) getString(R.string.manage_wireless_relay)
            else getString(R.string.manage_workmode_wisp)
        }
        when(mPageIndex) {
            0 ->{
                mBinding!!.apply {
                    // Page 0 may open in search mode: the animation plays and the list stays
                    // hidden until scan results reach setDataObserver.
                    if (isShowSearch)
                        viewLottie.playAnimation()
                    layoutSearch.visible(isShowSearch)
                    groupWifi.visible(!isShowSearch)
                    layoutHeader.visible(!isShowSearch)
                    layoutBottom.visible(!isShowSearch)
                    // All-bands mode and router mode use the generic SSID title; only an
                    // expander's page shows the 2.4GHz label.
                    textWifiType.text = if (isShowAllBands) getString(R.string.tw_work_mode_ssid_title) else if (isExpander) getString(R.string.mesh_elink_switch_24G) else getString(R.string.tw_work_mode_ssid_title)
                    btnJump.apply {
                        text = getString(R.string.add_device_repeater_jump_24g)
                        visible(isShowSearch && !isShowAllBands)
                    }
                    btnNext.text = getString(if (isShowSearch) R.string.common_next else R.string.common_save)
                }
            }
            // Page 1 never shows the search view, and its skip button is labelled for 5GHz.
            1 ->{
                mBinding!!.apply {
                    layoutSearch.gone()
                    groupWifi.visible()
                    layoutHeader.visible()
                    layoutBottom.visible()
                    textWifiType.text = getString(R.string.mesh_elink_switch_5G)
                    btnJump.text = getString(R.string.add_device_repeater_jump_5g)
                    btnNext.text = getString(R.string.add_device_repeater_wifi_list_begin_title)
                }
            }
        }
        mBinding!!.listWifi.linear().setup {
            addType<ScanInfo>(com.obrelor.router.R.layout.item_upper_wifi_layout)
            onClick(com.obrelor.router.R.id.layout_item_root){
                val info = getModel<ScanInfo>()
                // An open network needs no password and is applied at once; a secured one goes
                // through the password popup first.
                if (info.security == "NONE") {
                    mScanInfo = info
                    mSelected = modelPosition
                    mRepeatWiFi =
                        RepeatWiFi(info.type, 0, info.ssid, info.mac, "", info.security, info.crypto)
                    // All rows are rebound so the previous check mark clears.
                    notifyItemRangeChanged(0, itemCount)
                    mBinding!!.btnNext.isEnabled = true
                    // A signal below -75, such as -80, asks for confirmation first; -75 itself
                    // passes. A null rssi raises NullPointerException here.
                    if (info.rssi?.toInt()!!< -75) {
                        showWeakSignalDialog()
                    } else {
                        // All-bands mode applies the work mode at once behind a saving dialog. An
                        // expander page hands the pick to the host. A router page sets the mode
                        // without a dialog.
                        if (isShowAllBands){
                            (activity as ExpanderWirelessActivity).showMsgDialog(getString(R.string.common_saving_configs))
                            (activity as ExpanderWirelessActivity).mViewModel.setWorkMode(RepeatModeConfig((activity as ExpanderWirelessActivity).workMode, mutableListOf(mRepeatWiFi!!)))
                        }else{
                            if (isExpander) (activity as ExpanderWirelessActivity).setRepeatWiFi(mPageIndex, mRepeatWiFi)
                            else{
                                (activity as ExpanderWirelessActivity).mViewModel.setWorkMode(RepeatModeConfig((activity as ExpanderWirelessActivity).workMode, mutableListOf(mRepeatWiFi!!)))
                            }
                        }
                    }
                } else {
                    showWiFiPasswdDialog(info)
                }
            }
            onBind {
                val info = getModel<ScanInfo>()
                val binding = ItemUpperWifiLayoutBinding.bind(itemView)
                binding.apply {
                    textSsid.text = info.ssid
                    imageChoice.visible(mSelected == modelPosition)
                    textSignalType.text = if (info.type == TYPE_24G) {
                        getString(R.string.novaDevInfo_title_24G)
                    } else if (info.type == TYPE_5G){
                        getString(R.string.novaDevInfo_title_5G)
                    } else {
                        ""
                    }
                    imageLock.visible(info.security != "NONE")
                    imageSignal.setImageResource(
                        when {
                            // Bars follow the same -75 cut as the weak-signal check: -60 shows
                            // good, -70 normal and -80 bad.
                            info.rssi?.toInt()!! >= -65 -> R.mipmap.ic_wifi_signal_good
                            info.rssi?.toInt()!! >= -75 -> R.mipmap.ic_wifi_signal_normal
                            else -> R.mipmap.ic_wifi_signal_bad
                        }
                    )
                }
            }
        }
        setPageViewAction()
        setDataObserver()
    }

    /**
     * Scan and upstream entries use type 0 for 2.4GHz and 1 for 5GHz, the same numbering as
     * mPageIndex.
     */
    private var TYPE_24G = 0
    private val TYPE_5G = 1

    // Strongest signal first
    private val mSignalCompare = Comparator<ScanInfo> {
            // For rssi -40 and -70 it returns -70 - (-40) = -30, so -40 sorts first. Two differing
            // values where one is null throw.
            o1, o2 -> if (o1.rssi != o2.rssi) o2.rssi!!.toInt() - o1.rssi!!.toInt() else 0
    }

    private lateinit var mActivityLaunch: ActivityResultLauncher<Intent>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mPageIndex = it.getInt("page_type")
            isShowSearch = it.getBoolean("show_search")
            isExpander = it.getBoolean("device_type")
            isShowAllBands = it.getBoolean("show_all_bands", false)
        }


        // Registered in onCreate, since the Activity Result API requires registration before the
        // fragment starts.
        mActivityLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.data != null && it.resultCode == Activity.RESULT_OK) {
                // Every RESULT_OK with data is kept for prefill. Back results carry
                // choice_wifi_back = true and stop here. A next result becomes the pending choice
                // and presses btnNext, which skips the weak-signal check because mScanInfo is
                // null.
                mManualRepeatWiFi = it.data?.getSerializableExtra("choice_wifi") as RepeatWiFi
                if(it.data?.getBooleanExtra("choice_wifi_back", false)!!.not()){
                    mRepeatWiFi = mManualRepeatWiFi
                    mScanInfo = null
                    mBinding!!.btnNext.performClick()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on each resume so the selection follows the host's current upstream settings.
        mUpperList = (activity as ExpanderWirelessActivity).upperWiFi
        setDataValue()
    }

    private fun setDataObserver() {
        (activity as ExpanderWirelessActivity).mViewModel.mWiFiInfo.observe(this) {
            mScanWiFiList.clear()
            it.map {
                // Keeps an entry when all bands are shown, when its type matches this page, or
                // always in router mode; an expander's page 1 thus lists only type 1 networks.
                if ((isShowAllBands || mPageIndex == it.type) || !isExpander) mScanWiFiList.add(it)
            }
            //排序
            if (mScanWiFiList.isNotEmpty()) {
                mScanWiFiList.sortWith(mSignalCompare)
            }
            // Sorting moves rows, so the selection is found again by MAC; a pick no longer in the
            // scan gives -1.
            mSelected = mRepeatWiFi?.let { w -> mScanWiFiList.indexOfFirst { w.mac == it.mac } } ?: -1
            val binding = mBinding!!
            binding.listWifi.models = mScanWiFiList




            if (mScanWiFiList.isEmpty()) {
                binding.layoutState.onEmpty {
                    findViewById<AppCompatTextView>(com.obrelor.router.R.id.text_tip).text = getString(R.string.add_device_repeater_wifi_list_empty)
                }.showEmpty()
            } else {
                binding.layoutState.showContent()
            }

            binding.apply {
                viewLottie.pauseAnimation()
                groupWifi.visible()
                // The bottom buttons are shown only for an expander; a router applies a pick
                // straight from the row tap.
                layoutBottom.visible(isExpander)
                layoutSearch.gone()
                layoutHeader.visible()
            }
        }
    }

    private fun setPageViewAction() {
        mBinding!!.apply {
            setOnClick(pageTitle.btnBack, textHandle, imageRefresh, btnNext, btnJump) {
                when (it.id) {
                    com.obrelor.base.R.id.btn_back -> {
                        (activity as ExpanderWirelessActivity).onBackPressed()
                    }
                    com.obrelor.router.R.id.text_handle -> {
                        // The manual screen gets this page, the device type, the work mode and the
                        // last manual entry for prefill.
                        val bundle = Bundle().apply {
                            putInt("page_type", mPageIndex)
                            putBoolean("device_type", isExpander)
                            putSerializable("choice_wifi", mManualRepeatWiFi)
                            putInt("work_mode", (activity as ExpanderWirelessActivity).workMode)
                        }
                        val intent = Intent(requireContext(), ExpanderManualActivity::class.java).apply {
                            putExtras(bundle)
                        }
                        mActivityLaunch.launch(intent)
                    }
                    com.obrelor.router.R.id.image_refresh -> {
                        mBinding!!.viewLottie.playAnimation()
                        mBinding!!.groupWifi.gone()
                        mBinding!!.layoutBottom.gone()
                        mBinding!!.layoutSearch.visible()
                        (activity as ExpanderWirelessActivity).mViewModel.getScanWiFi()
                        // Only the row index is cleared; mRepeatWiFi stays, so the observer
                        // re-marks it by MAC when the new results arrive.
                        mSelected = -1
                    }
                    com.obrelor.router.R.id.btn_next -> {
                        // The weak-signal check applies only to scan picks; a manual entry
                        // (mScanInfo null) goes straight to the host.
                        if(mScanInfo != null) {
                            if (mScanInfo?.rssi?.toInt()!! < -75) {
                                showWeakSignalDialog()
                            }else{
                                (activity as ExpanderWirelessActivity).setRepeatWiFi(mPageIndex, mRepeatWiFi)
                            }
                        }else{
                            (activity as ExpanderWirelessActivity).setRepeatWiFi(mPageIndex, mRepeatWiFi)
                        }
                    }
                    com.obrelor.router.R.id.btn_jump -> {
                       // Skipping a band is not offered in all-bands mode.
                       if (isShowAllBands){
                           return@setOnClick
                       }
                        // Skipping clears the choice and passes null to the host for this band.
                        mSelected = -1
                        mRepeatWiFi = null
                        mBinding!!.listWifi.adapter?.notifyDataSetChanged()
                        (activity as ExpanderWirelessActivity).setRepeatWiFi(mPageIndex, null)
                    }
                }
            }
        }
    }

    private fun setDataValue(){
        // Adopts the host's upstream entry for this page's band; if only the other band has an
        // entry, mRepeatWiFi keeps its earlier value.
        if(!mUpperList.isNullOrEmpty()){
            var upper = false
            mUpperList?.map {
                if (it.type == TYPE_24G) {
                    if (mPageIndex == TYPE_24G) mRepeatWiFi = it
                    // upper records whether any 2.4GHz upstream exists, and page 1 shows the skip
                    // button only then. For example, a list with just a 5GHz entry selects it on
                    // page 1 and hides the skip button.
                    upper = true
                }
                if (it.type == TYPE_5G && mPageIndex == TYPE_5G) {
                    mRepeatWiFi = it
                }
            }

            mSelected = if(mRepeatWiFi != null) {
                mScanWiFiList.indexOfFirst {
                    mRepeatWiFi!!.mac == it.mac
                }
            } else {
                -1
            }
            mBinding!!.listWifi.adapter?.notifyItemRangeChanged(0, mScanWiFiList.size)
            // Next is enabled exactly when there is a pending choice.
            mBinding!!.btnNext.isEnabled = mRepeatWiFi != null

            if(mPageIndex == 1)
                mBinding!!.btnJump.visible(upper)
        } else {
            mBinding!!.btnNext.isEnabled = mRepeatWiFi != null
            if(mPageIndex == 1) mBinding!!.btnJump.gone()
        }
    }



    /**
     * 信号弱的弹框提示
     */
    private fun showWeakSignalDialog() {
        // On confirm, a router shows a saving dialog and sets the mode; an expander, including in
        // all-bands mode, hands the pick to the host.
        DialogUtil.buildNormalDialog(getString(R.string.add_device_repeater_wifi_signal_weak_title),
            getString(R.string.add_device_repeater_wifi_signal_weak_detail),
            getString(R.string.add_device_repeater_button_cancel),
            getString(R.string.add_device_repeater_button_go_on),
            confirmClick = {
                if (!isExpander){
                    (activity as ExpanderWirelessActivity).showMsgDialog(getString(R.string.common_saving_configs))
                    (activity as ExpanderWirelessActivity).mViewModel.setWorkMode(RepeatModeConfig((activity as ExpanderWirelessActivity).workMode, mutableListOf(mRepeatWiFi!!)))
                }else (activity as ExpanderWirelessActivity).setRepeatWiFi(mPageIndex, mRepeatWiFi)
            }, cancelClick = {})
            .show()
    }

    private fun showWiFiPasswdDialog(data: ScanInfo) {
        PopupPasswdDialog(requireContext()).setTitle(data.ssid,
            getString(R.string.common_cancel),
            getString(R.string.common_save),
            getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword))
        .setEditListener(object : PopupPasswdDialog.PasswdListener{
            override fun showContent(window: BasePopupWindow, content: String) {
                val length = content.length
                // Accepts 8 to 63 characters; a wrong length keeps the popup open and shows a
                // warning.
                if (!(8<=length && length<64)) {
                    TToast.showToastWarning(this@ExpanderWiFiSignalFragment.getStringWithArabicNumbers(R.string.error_wifi_pwd, 8,63))
                    return
                }
                window.dismiss()
                mScanInfo = data
                // The row is found by equality with the tapped scan entry.
                mSelected = mScanWiFiList.indexOf(data)
                mRepeatWiFi = RepeatWiFi(data.type, 0, data.ssid, data.mac, content, data.security, data.crypto)
                mBinding!!.listWifi.adapter!!.notifyItemRangeChanged(0, mScanWiFiList.size)
                mBinding!!.btnNext.isEnabled = true
                if (data.rssi?.toInt()!!< -75) {
                    showWeakSignalDialog()
                } else {
                    if (!isExpander){
                        (activity as ExpanderWirelessActivity).showMsgDialog(getString(R.string.common_saving_configs))
                        (activity as ExpanderWirelessActivity).mViewModel.setWorkMode(RepeatModeConfig((activity as ExpanderWirelessActivity).workMode, mutableListOf(mRepeatWiFi!!)))
                    }else{
                        // mScanInfo was just set to data, whose rssi already passed the check
                        // above, so this path reaches setRepeatWiFi.
                        if(mScanInfo != null) {
                            if (mScanInfo?.rssi?.toInt()!! < -75) {
                                showWeakSignalDialog()
                            }else{
                                (activity as ExpanderWirelessActivity).setRepeatWiFi(mPageIndex, mRepeatWiFi)
                            }
                        }else{
                            (activity as ExpanderWirelessActivity).setRepeatWiFi(mPageIndex, mRepeatWiFi)
                        }
                    }
                }
            }
        }).showPopupWindow()
    }
}
