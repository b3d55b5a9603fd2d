/*
 * Lets the user choose which upstream Wi-Fi network to repeat for one band page (0 or 1) of a
 * RepeatWizardActivity. onCreate reads the page arguments and registers a launcher for the
 * manual-entry screen, and lazyInit sets up the views, the list adapter, the click handlers and
 * the observers. Scan results arrive from the activity's shared view model and are filtered,
 * sorted strongest first and shown; onResume reloads the current upstream configuration and marks
 * the matching row. The selection lives in mSelected, mRepeatWiFi and mScanInfo, and it either
 * goes back through the activity's setRepeatWiFi or, outside expander mode, on to
 * GuideWiFiActivity. Every cast of activity assumes the host is RepeatWizardActivity.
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
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.bean.router.mqtt.ScanInfo
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.widget.PopupPasswdDialog
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.FragmentRepeatWifiSignalBinding
import com.obrelor.wizard.databinding.ItemWifiInfoLayoutBinding
import com.obrelor.wizard.wifisetting.GuideWiFiActivity
import java.util.Comparator
import razerdp.basepopup.BasePopupWindow

class RepeatWiFiSignalFragment : BaseFragment<FragmentRepeatWifiSignalBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(
            param1: Int,
            isSearch: Boolean,
            isExpander: Boolean = false
        ): RepeatWiFiSignalFragment {
            // The keys written here are the same ones onCreate reads back, so renaming one side
            // silently falls back to the Bundle defaults (0 and false).
            return RepeatWiFiSignalFragment().apply {
                arguments = Bundle().apply {
                    putInt("page_type", param1)
                    putBoolean("show_search", isSearch)
                    putBoolean("is_expander", isExpander)
                }
            }
        }
    }

    /**
     * Sorts by descending rssi. For s=-50 and d=-70 it returns -70-(-50)=-20, so the -50 network
     * comes first. Equal values return 0, and because sortWith is stable they keep their scan
     * order.
     */
    private val mSignalCompare = Comparator<ScanInfo> { s, d ->
        if (s.rssi != d.rssi) {
            d.rssi.toInt() - s.rssi.toInt()
        } else {
            0
        }
    }

    /**
     * The page index is also compared with ScanInfo.type in the scan filter, so 0 stands for the
     * 2.4G page and 1 for the 5G page.
     */
    private var mPageIndex = 0
    private var isShowSearch = true
    private var isExpander = false

    /**
     * These values are matched against ScanInfo.type in onBind to label each row's band.
     */
    private val TYPE_24G = 0
    private val TYPE_5G = 1

    /**
     * This is an index into mScanWiFiList, and -1 means no row shows the check mark.
     */
    private var mSelected = -1
    private var mRepeatWiFi: RepeatWiFi? = null // 上级的WiFi
    private var mUpperList: List<RepeatWiFi>? = null // 上级WiFi信息列表
    private var mScanWiFiList = mutableListOf<ScanInfo>()

    private var mManualRepeatWiFi: RepeatWiFi? = null // 手动添加页返回的WiFi
    private lateinit var mActivityLaunch: ActivityResultLauncher<Intent>

    /**
     * This is set only when a row from the scan list is chosen. It stays null for a manual entry
     * or a preselected upstream network, and btnNext then skips the weak-signal check.
     */
    private var mScanInfo: ScanInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mPageIndex = it.getInt("page_type")
            isShowSearch = it.getBoolean("show_search")
            isExpander = it.getBoolean("is_expander")
        }

        // The Activity Result API requires registration before the fragment is started, so the
        // launcher is created here and not in a click handler.
        mActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.data != null && it.resultCode == Activity.RESULT_OK) {
                    mManualRepeatWiFi =
                        it.data?.getSerializableExtra("choice_wifi") as RepeatWiFi
                    val choiceWiFiBack =
                        it.data?.getBooleanExtra("choice_wifi_back", false)!!
                    // When choice_wifi_back is false, the manual network becomes the selection and
                    // is submitted through the same btnNext handler. mScanInfo is cleared first so
                    // that handler passes it straight to the activity.
                    if (!choiceWiFiBack) {
                        mRepeatWiFi = mManualRepeatWiFi
                        mScanInfo = null
                        mBinding!!.btnNext.performClick()
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttEventStart(
            "page_statistics",
            "extendor_wifi_select",
            javaClass.name
        )
        val activity = (activity as RepeatWizardActivity)
        // The upstream list is read again on every resume, so changes the activity made while this
        // page was hidden show up in the preselection.
        mUpperList = activity.getUpperWiFi()
        setDataValue()
    }

    override fun onPause() {
        super.onPause()
        // This closes the statistics event opened in onResume with the same keys.
        StatisticUtil.statisticMqttEventEnd(
            "page_statistics",
            "extendor_wifi_select",
            javaClass.name
        )
    }

    override fun lazyInit() {
        val binding = mBinding!!
        setTitle()
        binding.pageTitle.titleMenu.text = getString(R.string.manage_function_work_mode)
        // Page 0 may open on the search animation, where the list stays hidden and the button
        // reads "next". With no search it shows the list directly and the button reads "save".
        // Page 1 always shows the list.
        when (mPageIndex) {
            0 -> {
                if (isShowSearch) // 是否为重新搜索
                    binding.viewLottie.playAnimation()
                binding.layoutSearch.visible(isShowSearch)
                binding.groupWifi.visible(!isShowSearch)
                binding.layoutHeader.visible(!isShowSearch)
                binding.layoutBottom.visible(!isShowSearch)
                binding.textWifiType.text =
                    getString(if (isExpander) R.string.mesh_elink_switch_24G else R.string.tw_work_mode_ssid_title)
                binding.btnJump.text = getString(R.string.add_device_repeater_jump_24g)
                binding.btnJump.visible(isShowSearch)
                binding.btnNext.text = getString(if (isShowSearch) R.string.common_next else R.string.common_save)
            }

            1 -> {
                binding.layoutSearch.gone()
                binding.groupWifi.visible()
                binding.layoutHeader.visible()
                binding.layoutBottom.visible()
                binding.textWifiType.text = getString(R.string.mesh_elink_switch_5G)
                binding.btnJump.text = getString(R.string.add_device_repeater_jump_5g)
                binding.btnNext.text = getString(R.string.common_next)
            }
        }
        binding.listWifi.linear().setup {
            addType<ScanInfo>(com.obrelor.wizard.R.layout.item_wifi_info_layout)
            onClick(com.obrelor.wizard.R.id.layout_item_root) {
                val itemData = getModel<ScanInfo>()
                // Open networks (security "NONE") are selected at once. Secured ones first need a
                // password from the dialog.
                if (itemData.security == "NONE") {
                    mScanInfo = itemData
                    mSelected = modelPosition
                    mRepeatWiFi = RepeatWiFi(
                        itemData.type,
                        0,
                        itemData.ssid,
                        itemData.mac,
                        "",
                        itemData.security,
                        itemData.crypto
                    )
                    // Every row is refreshed so the check mark moves off the previously selected
                    // row.
                    notifyItemRangeChanged(0, itemCount)
                    mBinding!!.btnNext.isEnabled = true
                    // -75 is the same threshold at which onBind shows the bad-signal icon.
                    if (itemData.rssi.toInt() < -75) showWeakSignalDialog()
                    else {
                        if (!isExpander) {
                            toGuideWiFi()
                        } else {
                            (activity as RepeatWizardActivity).setRepeatWiFi(
                                mPageIndex,
                                mRepeatWiFi
                            )
                        }
                    }
                } else {
                    //密码弹框输入密码
                    showWiFiPasswdDialog(itemData)
                }
            }
            onBind {
                val itemData = getModel<ScanInfo>()
                val itemBinding = ItemWifiInfoLayoutBinding.bind(itemView)
                itemBinding.textSsid.text = itemData.ssid
                // Rows are rebound on each notify, so this visibility follows mSelected.
                itemBinding.imageChoice.visible(mSelected == modelPosition)
                itemBinding.textSignalType.text =
                    when (itemData.type) {
                        TYPE_24G -> getString(R.string.novaDevInfo_title_24G)
                        TYPE_5G -> getString(R.string.novaDevInfo_title_5G)
                        else -> ""
                    }
                itemBinding.imageLock.visible(itemData.security != "NONE")
                itemBinding.imageSignal.setImageResource(
                    when {
                        // Signal buckets work like this: -60 gives good, -70 gives normal (at
                        // least -75), and -80 gives bad.
                        itemData.rssi.toInt() >= -65 -> R.mipmap.ic_wifi_signal_good
                        itemData.rssi.toInt() >= -75 -> R.mipmap.ic_wifi_signal_normal
                        else -> R.mipmap.ic_wifi_signal_bad
                    }
                )
            }
        }
        setPageViewAction()
        setDataObserver()
    }

    fun setTitle(){
        mBinding?.let {
            activity?.run{
                it.pageTitle.textTitle.text =
                    if ((activity as RepeatWizardActivity).getWorkMode() == 2) getString(R.string.manage_wireless_relay) else getString(
                        R.string.manage_workmode_wisp
                    )
            }
        }
    }

    private fun setDataObserver() {
        val sharedViewModel = (activity as RepeatWizardActivity)
            .mViewModel
        sharedViewModel.mWiFiInfo.observe(this) { result ->
            mScanWiFiList.clear()
            result?.forEach {
                // In expander mode only networks of this page's band are kept. Otherwise every
                // band is listed.
                if (mPageIndex == it.type || !isExpander) {
                    mScanWiFiList.add(it)
                }
            }
            mScanWiFiList.sortWith(mSignalCompare)
            val binding = mBinding!!
            binding.listWifi.setModels(mScanWiFiList)
            // An empty result swaps in the state layout's empty view with a specific tip text, not
            // an empty list.
            if (mScanWiFiList.isEmpty()) {
                binding.layoutState.onEmpty {
                    this.findViewById<AppCompatTextView>(com.obrelor.base.R.id.tv_tips)
                        .setText(R.string.add_device_repeater_wifi_list_empty)
                }.showEmpty()
            } else {
                binding.layoutState.showContent()
            }
            // Any scan result ends the search phase. The bottom bar comes back only in expander
            // mode.
            binding.viewLottie.pauseAnimation()
            binding.groupWifi.visible()
            binding.layoutBottom.visible(isExpander)
            binding.layoutSearch.gone()
            binding.layoutHeader.visible()
        }
        val mqttViewModel = (activity as RepeatWizardActivity)
            .mViewModel
        // Each non-null value from mMqttCnt triggers a new scan, whose result comes back through
        // the mWiFiInfo observer above.
        mqttViewModel.mMqttCnt.observe(this) { device ->
            device?.let {
                (activity as RepeatWizardActivity).mViewModel.getScanWiFi()
            }
        }
    }

    private fun setPageViewAction() {
        mBinding!!.let {
            setOnClick(
                it.pageTitle.btnBack,
                it.pageTitle.titleMenu,
                it.textHandle,
                it.imageRefresh,
                it.btnNext,
                it.btnJump
            ) { view ->
                when (view) {
                    it.pageTitle.btnBack -> {
                        (activity as RepeatWizardActivity).run {
                            onBackPressed()
                        }
                    }

                    it.pageTitle.titleMenu -> {
                        (activity as RepeatWizardActivity).showWorkModeDialog()
                    }

                    it.textHandle -> {
                        // The bundle carries the work mode, the page, the expander flag and the
                        // previous manual choice, which may be null, to RepeatManualActivity.
                        val bundle = Bundle().apply {
                            putInt(
                                "work_mode",
                                (activity as RepeatWizardActivity).getWorkMode()
                            )
                            putInt("page_type", mPageIndex)
                            putBoolean("is_expander", isExpander)
                            putSerializable(
                                "choice_wifi",
                                mManualRepeatWiFi
                            )
                        }
                        val intent =
                            Intent(requireContext(), RepeatManualActivity::class.java)
                                .apply {
                                    putExtras(bundle)
                                }
                        mActivityLaunch.launch(intent)
                    }

                    // Refresh brings back the search view and clears the highlighted row. The new
                    // list arrives through the mWiFiInfo observer.
                    it.imageRefresh -> {
                        it.viewLottie.playAnimation()
                        it.groupWifi.gone()
                        it.layoutBottom.gone()
                        it.layoutSearch.visible()
                        (activity as RepeatWizardActivity).doFindWifi()
                        mSelected = -1
                    }

                    // The weak-signal warning is shown only for a network picked from the scan
                    // list. Manual or preselected networks are handed over directly.
                    it.btnNext -> {
                        if (mScanInfo != null){
                            if (mScanInfo!!.rssi.toInt() < -75) showWeakSignalDialog()
                            else (activity as RepeatWizardActivity).setRepeatWiFi(
                                mPageIndex,
                                mRepeatWiFi
                            )
                        }else{
                            (activity as RepeatWizardActivity).setRepeatWiFi(
                                mPageIndex,
                                mRepeatWiFi
                            )
                        }
                    }

                    // Skipping clears the selection and passes null to the activity for this page.
                    it.btnJump -> {
                        mSelected = -1
                        mRepeatWiFi = null
                        it.listWifi.adapter?.notifyDataSetChanged()
                        (activity as RepeatWizardActivity).setRepeatWiFi(
                            mPageIndex,
                            mRepeatWiFi
                        )
                    }
                }
            }
        }
    }

    // 当前参数值显示
    private fun setDataValue() {
        // With no stored upstream configuration, Next depends only on whether the user has chosen
        // a network in this session, and page 1 hides the skip button.
        if (mUpperList == null || mUpperList!!.isEmpty()) {
            mBinding!!.btnNext.isEnabled = mRepeatWiFi != null
            if (mPageIndex == 1) mBinding!!.btnJump.gone()
            return
        }
        // isExist becomes true if any upstream entry is type 0. On page 1 it decides whether skip
        // is offered. If several entries share a type, the last one wins.
        var isExist = false
        mUpperList!!.forEach {
            if (it.type == 0){
                isExist = true
                if (mPageIndex == 0) {
                    mRepeatWiFi = it
                }
            }
            if (it.type == 1 && mPageIndex == 1) {
                mRepeatWiFi = it
            }
        }
        var mChoiceId = -1
        if (mRepeatWiFi != null) {
            // The stored network is matched to a scan row by MAC. If the scan list has not arrived
            // yet or lacks it, mSelected stays -1, but Next is still enabled.
            for ((index, e) in mScanWiFiList.withIndex()) {
                if (mRepeatWiFi!!.mac == e.mac) {
                    mChoiceId = index
                    break
                }
            }
        }
        mSelected = mChoiceId
        mBinding!!.listWifi.adapter?.notifyItemRangeChanged(0, mScanWiFiList.size)
        mBinding!!.btnNext.isEnabled = mRepeatWiFi != null
        if (mPageIndex == 1) {
            mBinding!!.btnJump.visible(isExist)
        }
    }

    private fun toGuideWiFi() {
        // Builds a config holding the single selected network. Callers reach this only after
        // setting mRepeatWiFi.
        val repeatConfig = RepeatModeConfig(
            (activity as RepeatWizardActivity).getWorkMode(),
            mutableListOf(mRepeatWiFi!!)
        )
        val bundle = Bundle().apply {
            putBoolean("is_expander", true)
            putSerializable("repeat_config", repeatConfig)
        }
        toNextActivity(GuideWiFiActivity::class.java, bundle)
    }

    private fun showWeakSignalDialog() {
        val title = getString(R.string.add_device_repeater_wifi_signal_weak_title)
        val detail = getString(R.string.add_device_repeater_wifi_signal_weak_detail)
        val left = getString(R.string.add_device_repeater_button_cancel)
        val right = getString(R.string.add_device_repeater_button_go_on)
        // Cancel keeps the current selection and does nothing else. Confirm continues exactly as a
        // strong-signal choice would.
        DialogUtil.buildNormalDialog(title, detail, left, right,
            cancelClick = {

            }, confirmClick = {
                if (!isExpander) toGuideWiFi()
                else {
                    (activity as RepeatWizardActivity).setRepeatWiFi(mPageIndex, mRepeatWiFi)
                }
            }).show()
    }

    //输入WiFi密码
    private fun showWiFiPasswdDialog(data: ScanInfo) {
        val dialog = PopupPasswdDialog(requireContext())
        dialog.setTitle(
            data.ssid,
            getString(R.string.common_cancel),
            getString(R.string.common_save),
            getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword)
        )
            .setEditListener(object : PopupPasswdDialog.PasswdListener {
                override fun showContent(window: BasePopupWindow, content: String) {
                    // Only passwords of 8 to 63 characters are accepted. For example, 7 characters
                    // leave the dialog open and show a warning toast.
                    if (content.length in 8..63) {
                        window.dismiss()
                        mScanInfo = data
                        // The row is found by identity with the tapped item. It gives -1 if the
                        // list was replaced while the dialog was open.
                        mSelected = mScanWiFiList.indexOfFirst { it === data }
                        mRepeatWiFi = RepeatWiFi(
                            data.type,
                            0, data.ssid, data.mac,
                            content, data.security, data.crypto
                        )
                        mBinding!!.listWifi.adapter!!.notifyItemRangeChanged(0, mScanWiFiList.size)
                        mBinding!!.btnNext.isEnabled = true
                        if (!isExpander) {
                            if (data.rssi.toInt() < -75) showWeakSignalDialog()
                            else {
                                toGuideWiFi()
                            }
                        } else {
                            // mScanInfo was just set to data, so this checks data.rssi the same
                            // way as the non-expander branch.
                            if (mScanInfo != null && mScanInfo?.rssi!!.toInt() < -75) showWeakSignalDialog()
                            else (activity as RepeatWizardActivity).setRepeatWiFi(mPageIndex, mRepeatWiFi)
                        }
                    } else TToast.showToastWarning(getStringWithArabicNumbers( R.string.error_wifi_pwd, 8, 63))
                }
            }).showPopupWindow()
    }

}
