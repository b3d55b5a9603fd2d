/*
 * Lets the user pick the upstream Wi-Fi network for one band of a repeater setup and hands the
 * updated RepeatModeConfig back to the caller. The band comes from the "page_type" extra. Scan
 * results from Utils.getWiFiList() or from the view model's rescan are filtered to that band,
 * sorted by signal and bound into the list. Tapping an open network, confirming a password, or
 * returning from RepeatManualActivity sets mRepeatWiFi and mWiFiRssi, clears mMac, then clicks
 * btnSave. The btnSave handler checks signal strength and calls saveUpperWiFi, which merges the
 * choice into mRepeatConfig and finishes.
 */
package com.obrelor.wizard.expander.upersignal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.bean.router.mqtt.ScanInfo
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.PopupPasswdDialog
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.ActivityChoiceWifiBinding
import com.obrelor.wizard.databinding.ItemWifiInfoLayoutBinding
import razerdp.basepopup.BasePopupWindow

class ChoiceWiFiActivity : BaseVMActivity<ActivityChoiceWifiBinding, RepeatWizardViewModel>() {

    /**
     * Band codes are compared against ScanInfo.type and RepeatWiFi.type: 0 is 2.4 GHz and 1 is 5
     * GHz. mPageIndex holds one of them and defaults to 2.4 GHz.
     */
    private var TYPE_24G = 0
    private var mPageIndex = TYPE_24G
    private val TYPE_5G = 1
    /**
     * Adapter position of the row that shows the check mark; -1 means no row is checked.
     */
    private var mSelected = -1
    /**
     * Holds the MAC passed in by the caller until the user picks a network. While it is non-empty,
     * btnSave only closes the page without saving. Every selection path sets it to empty.
     */
    private var mMac = ""
    private lateinit var mRepeatConfig: RepeatModeConfig
    private var mRepeatWiFi: RepeatWiFi? = null
    private var mScanInfo: ScanInfo? = null
    private lateinit var mActivityLaunch: ActivityResultLauncher<Intent>
    private val mScanWiFiList = arrayListOf<ScanInfo>()
    /**
     * Signal of the picked network in dBm, tested against -75 before saving.
     */
    private var mWiFiRssi = 0

    /**
     * Sorts strongest first: for -50 and -70 it returns -70 - (-50) = -20, so -50 comes before
     * -70. Equal values return 0, and sortWith is stable, so equal rows keep their scan order.
     */
    private val mSignalCompare = Comparator<ScanInfo> { o1, o2 ->
        if (o1.rssi != o2.rssi) {
            o2.rssi.toInt() - o1.rssi.toInt()
        } else {
            0
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the page timer on each resume; onPause ends it with the same event keys.
        StatisticUtil.statisticMqttEventStart(
            "page_statistics", "extendor_wifi_select", javaClass.name
        )
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd(
            "page_statistics", "extendor_wifi_select", javaClass.name
        )
    }

    override fun viewModelClass(): Class<RepeatWizardViewModel> {
        return RepeatWizardViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        // Reads the band, the currently chosen MAC and the config that this page edits and
        // returns.
        if (intent.extras != null) {
            mPageIndex = intent.extras!!.getInt("page_type")
            mMac = intent.extras!!.getString("mac", "")
            mRepeatConfig = intent.extras!!.getSerializable("repeat_config") as RepeatModeConfig
        }

        mActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.data != null && it.resultCode == Activity.RESULT_OK) {
                    mRepeatWiFi = it.data?.getSerializableExtra("choice_wifi") as RepeatWiFi
                    // Clearing mMac makes the btnSave click save instead of just going back.
                    // mWiFiRssi is reset to 0, which passes the -75 check, so a tapped row's
                    // signal is not checked for the typed network.
                    mMac = ""
                    mWiFiRssi = 0
                    mBinding.btnSave.performClick()
                }
            }

        mBinding.pageTitle.textTitle.text = getString(R.string.add_device_repeater_set_admin_title)
        mBinding.textWifiType.text = getString(
            if (mPageIndex == TYPE_24G) R.string.mesh_elink_switch_24G
            else R.string.mesh_elink_switch_5G
        )
        // Save starts enabled only when a MAC was passed in; with none, the user must pick a row
        // first.
        mBinding.btnSave.isEnabled = mMac.isNotEmpty()

        mBinding.listWifi.linear().setup {

            addType<ScanInfo>(com.obrelor.wizard.R.layout.item_wifi_info_layout)

            // Open networks (security "NONE") are chosen and saved at once; any other security
            // asks for a password first.
            com.obrelor.wizard.R.id.layout_item_root.onClick {
                val item = getModel<ScanInfo>()
                if (item.security == "NONE") {
                    mScanInfo = item
                    mSelected = modelPosition
                    mRepeatWiFi = RepeatWiFi(
                        item.type, 0, item.ssid, item.mac, "",
                        item.security, item.crypto
                    )
                    mMac = ""
                    // Rebinds every row so the check mark moves to the new position.
                    notifyItemRangeChanged(0, itemCount)
                    mBinding.btnSave.isEnabled = true
                    mWiFiRssi = item.rssi.toInt()
                    // Runs the btnSave handler; with mMac cleared, it goes to the signal check
                    // rather than closing the page.
                    mBinding.btnSave.performClick()
                } else {
                    showWiFiPasswdDialog(item)
                }
            }

            onBind {
                val item = getModel<ScanInfo>()
                val binding = ItemWifiInfoLayoutBinding.bind(itemView)
                binding.textSsid.text = item.ssid
                binding.imageChoice.visible(
                    mSelected == modelPosition
                )
                binding.textSignalType.text = when (item.type) {
                    TYPE_24G -> {
                        getString(R.string.novaDevInfo_title_24G)
                    }
                    TYPE_5G -> {
                        getString(R.string.novaDevInfo_title_5G)
                    }
                    else -> {
                        ""
                    }
                }
                binding.imageLock.visible(
                    item.security != "NONE"
                )
                binding.imageSignal.setImageResource(
                    if (item.rssi.toInt() >= -65) {
                        R.mipmap.ic_wifi_signal_good
                    } else if (item.rssi.toInt() >= -75) {
                        R.mipmap.ic_wifi_signal_normal
                    } else {
                        R.mipmap.ic_wifi_signal_bad
                    }
                )
            }
        }

        setWiFiList(Utils.getWiFiList())
        setPageViewAction()
        setDataObserve()
    }

    private fun setDataObserve() {
        // Shows one warning toast for each wifi_info entry whose enable is 0.
        mViewModel.mWiFiConfig.observe(this) { config ->
            if (config != null) {
                config.wifi_basic?.wifi_info?.forEach {
                    if (it.enable == 0) {
                        TToast.showToastWarning(R.string.tw_main_wifi_closed_tips)
                    }
                }
            }
        }
        // Delivers the results of the getScanWiFi call started by the refresh button.
        mViewModel.mWiFiInfo.observe(this) {
            setWiFiList(it!!)
        }
    }

    /**
     * Keeps only scans of this page's band, strongest first, then finds the caller's MAC among
     * them. indexOfFirst gives -1 when that MAC is absent, so no row is checked.
     */
    private fun setWiFiList(wifiList: List<ScanInfo>) {
        mScanWiFiList.clear()
        wifiList.forEach {
            if (mPageIndex == it.type) {
                mScanWiFiList.add(it)
            }
        }
        mScanWiFiList.sortWith(mSignalCompare)
        if (mMac.isNotBlank()) {
            mSelected = mScanWiFiList.indexOfFirst {
                mMac == it.mac
            }
        }
        val mBinding = mBinding
        // An empty band shows the empty state with its own tip text instead of the list.
        if (mScanWiFiList.isEmpty()) {
            mBinding.layoutState.onEmpty {
                findViewById<AppCompatTextView>(com.obrelor.base.R.id.tv_tips)
                    .setText(R.string.add_device_repeater_wifi_list_empty)
            }.showEmpty()
        } else {
            mBinding.layoutState.showContent()
        }
        mBinding.listWifi.setModels(mScanWiFiList)
        // Undoes the searching state set by the refresh click: stops the animation, shows the list
        // and hides the search layout.
        mBinding.viewLottie.pauseAnimation()
        mBinding.groupWifi.visible()
        mBinding.layoutHeader.visible()
        mBinding.layoutSearch.gone()
    }

    private fun setPageViewAction() {
        val mBinding = mBinding
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.imageRefresh,
            mBinding.textHandle,
            mBinding.btnSave
        ) {
            when (it) {
                mBinding.pageTitle.btnBack -> {
                    onBackPressed()
                }
                mBinding.imageRefresh -> {
                    mBinding.viewLottie.playAnimation()
                    mBinding.groupWifi.gone()
                    mBinding.layoutSearch.visible()
                    mViewModel.getScanWiFi()
                }
                mBinding.textHandle -> {
                    // Position of the already configured upstream Wi-Fi for this band, or -1
                    val index = if (mRepeatConfig.wifi_info.isNullOrEmpty()) {
                        -1
                    } else if (mRepeatConfig.wifi_info!!.size > 1) {
                        // With two or more entries, the band code is used as the index. This
                        // relies on 2.4 GHz being stored first and 5 GHz second, the order
                        // saveUpperWiFi keeps when inserting.
                        mPageIndex
                    } else {
                        // A single stored entry counts only if its type matches this page's band.
                        if (mPageIndex == TYPE_24G && mRepeatConfig.wifi_info!![0].type == 0) {
                            0
                        } else if (mPageIndex == TYPE_5G && mRepeatConfig.wifi_info!![0].type == 1) {
                            0
                        } else -1
                    }
                    val bundle = Bundle()
                    bundle.putInt("page_type", mPageIndex)
                    bundle.putBoolean("is_expander", true)
                    // The stored network is passed to the manual page only when its handset field
                    // is 1; otherwise that page opens without a preset.
                    if (index != -1 && mRepeatConfig.wifi_info!![index].handset == 1) {
                        bundle.putSerializable("choice_wifi", mRepeatConfig.wifi_info!![index])
                    }
                    val intent = Intent(this, RepeatManualActivity::class.java)
                    intent.putExtras(bundle)
                    // Its OK result comes back through mActivityLaunch, which saves the returned
                    // network.
                    mActivityLaunch.launch(intent)
                }
                mBinding.btnSave -> {
                    // A non-empty mMac means nothing new was picked, so the page closes without
                    // setting a result.
                    if (mMac.isNotEmpty()) {
                        onBackPressed()
                    } else {
                        if (mWiFiRssi < -75) {
                            showWeakSignalDialog()
                        } else {
                            saveUpperWiFi()
                        }
                    }
                }
            }
        }
    }

    private fun saveUpperWiFi() {
        val wifiList = mRepeatConfig.wifi_info
        // Finds the last stored entry of the same band as the new choice, or -1 when wifi_info is
        // null or has no entry of that band.
        val index = wifiList?.indexOfLast {
            it.type == mRepeatWiFi!!.type
        } ?: -1
        // A new band is inserted at the front on a 2.4 GHz page and appended otherwise, so 2.4 GHz
        // stays ahead of 5 GHz; for example, [5G] plus a 2.4 GHz choice becomes [2.4G, 5G]. A null
        // or empty list is replaced by a new one-item list.
        if (index == -1) {
            if (wifiList!= null && wifiList.isNotEmpty()) {
                if (mPageIndex == TYPE_24G) {
                    wifiList.add(0, mRepeatWiFi!!)
                } else {
                    wifiList.add(mRepeatWiFi!!)
                }
            } else {
                val wifiInfoList = arrayListOf<RepeatWiFi>()
                wifiInfoList.add(mRepeatWiFi!!)
                mRepeatConfig.wifi_info = wifiInfoList
            }
        } else {
            // An existing entry of the same band is overwritten in place, keeping the list length
            // unchanged.
            wifiList!![index] = mRepeatWiFi!!
        }
        val intent = Intent()
        // Returns the whole edited config under "repeat_config" and closes the page.
        intent.putExtra("repeat_config", mRepeatConfig)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showWeakSignalDialog() {
        // Cancel only dismisses the dialog and leaves the list on screen; continue saves despite
        // the signal being below -75 dBm.
        DialogUtil.buildNormalDialog(
            getString(R.string.add_device_repeater_wifi_signal_weak_title),
            getString(R.string.add_device_repeater_wifi_signal_weak_detail),
            getString(R.string.add_device_repeater_button_cancel),
            getString(R.string.add_device_repeater_button_go_on),
            confirmClick = {
                saveUpperWiFi()
            }, cancelClick = {

            }
        ).show()
    }

    private fun showWiFiPasswdDialog(scanInfo: ScanInfo) {
        PopupPasswdDialog(this)
            .setTitle(scanInfo.ssid, getString(R.string.common_cancel),
                getString(R.string.common_save),
                getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword))
            .setEditListener(object : PopupPasswdDialog.PasswdListener {
                override fun showContent(window: BasePopupWindow, content: String) {
                    // Accepts 8 to 63 characters inclusive. A 7-character entry keeps the dialog
                    // open and shows the allowed range in a toast.
                    if (content.length in 8..63) {
                        window.dismiss()
                        mScanInfo = scanInfo
                        // Looks the row up by identity, so it is found only while the list still
                        // holds this same object; otherwise the result is -1 and no row is
                        // checked.
                        mSelected = mScanWiFiList.indexOfFirst { it === scanInfo }
                        mRepeatWiFi =
                            RepeatWiFi(
                                scanInfo.type, 0,
                                scanInfo.ssid, scanInfo.mac, content,
                                scanInfo.security, scanInfo.crypto
                            )
                        mMac = ""
                        mWiFiRssi = scanInfo.rssi.toInt()
                        // Rebinds all rows to move the check mark, then saves through the btnSave
                        // handler, just as a row tap does.
                        mBinding.listWifi.adapter!!.notifyItemRangeChanged(0, mScanWiFiList.size)
                        mBinding.btnSave.isEnabled = true
                        mBinding.btnSave.performClick()
                    } else {
                        TToast.showToastWarning(getStringWithArabicNumbers(this@ChoiceWiFiActivity,
                            R.string.error_wifi_pwd, 8, 63))
                    }
                }
            })
            .showPopupWindow()
    }

}
