/*
 * Drives the choice of upstream Wi-Fi networks for repeater or expander setup, with one signal
 * page per band in a pager that only code can move. Chosen networks reach setRepeatWiFi, which
 * keeps at most one entry per band, moves from the 2.4G page to the 5G page, and after the 5G
 * choice calls saveAndNext. When Utils.isA33() holds and the work mode is 3, there is a single
 * page and the choice is sent at once through the view model as mode 3. Otherwise mode 2 is handed
 * to ExpanderConfigActivity. Scan results and the save outcome arrive through the view model's
 * LiveData, observed in setDataObserver.
 */
package com.obrelor.router.workmode.wireless

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.bean.router.mqtt.ScanInfo
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityExpanderWirelessBinding
import com.obrelor.router.workmode.expander.ExpanderConfigActivity

/**
 * Extra keys are read from the launching intent or put into the bundle for ExpanderConfigActivity.
 * PAGE_24G and PAGE_5G are both pager positions and the page index passed to setRepeatWiFi.
 */
const val KEY_IS_EXPANDER = "device_type"
const val KEY_IS_SWITCH_MODE = "is_switch_mode"
const val PAGE_TYPE = "page_type"
const val KEY_REPEAT_CONFIG = "repeat_config"
const val PAGE_24G = 0
const val PAGE_5G = 1

class ExpanderWirelessActivity :
    BaseVMActivity<ActivityExpanderWirelessBinding, ExpanderWirelessViewModel>() {
    private var isSwitchMode = false

    private var isExpander = false
    /**
     * Current pager position. onBackPressed and setRepeatWiFi read it, so it must match
     * pageControl.currentItem.
     */
    private var mPageIndex = PAGE_24G
    private lateinit var mChildFragment: ArrayList<Fragment>
    private lateinit var mAdapter: FragmentAdapter
    /**
     * Created in initValues with mode 3 or 2 and an empty list, then filled in saveAndNext.
     * Because it is lateinit, saveAndNext must not run before initValues.
     */
    private lateinit var mRepeatCfg: RepeatModeConfig
    val workMode get() = mWorkMode
    private var mWorkMode = 0
    private var isShowMenu = true

    /**
     * Chosen upstream networks: the 2.4G entry (type 0) is kept at index 0, and the 5G entry (type
     * 1) is appended after it.
     */
    private val mRepeatWiFiList = mutableListOf<RepeatWiFi>()


    /**
     * Last non-null scan result, stored through Utils.setWiFiList when saving.
     */
    private var mScanWiFiList = listOf<ScanInfo>()

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val data = intent?.extras
        if (data != null) {
            // A missing PAGE_TYPE extra reads as 0, which is the 2.4G page.
            mPageIndex = data.getInt(PAGE_TYPE)
            val wifiItem = data.getSerializable("choice_wifi")
            if (wifiItem != null) {
                // With a chosen network it is stored for that page; without one the pager only
                // jumps to the page.
                setRepeatWiFi(mPageIndex, wifiItem as RepeatWiFi)
            } else {
                mBinding.pageControl.currentItem = mPageIndex
            }
        }
    }

    override fun viewModelClass(): Class<ExpanderWirelessViewModel> {
        return ExpanderWirelessViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        val bundle = this.intent.extras
        if (bundle != null) {
            isShowMenu = bundle.getBoolean("show_search", true)
            isExpander = bundle.getBoolean(KEY_IS_EXPANDER, false)
            isSwitchMode = bundle.getBoolean(KEY_IS_SWITCH_MODE, false)
            mWorkMode = bundle.getInt("work_mode", 0)
        }
        // The A33 work mode 3 case gets a single 2.4G page. Only the 2.4G page receives
        // isShowMenu; the 5G page always gets false.
        mChildFragment = if (Utils.isA33() && mWorkMode == 3) {
            arrayListOf(
                ExpanderWiFiSignalFragment.newInstance(
                    PAGE_24G,
                    isShowMenu,
                    isExpander,
                    true
                ),
            )
        } else {
            arrayListOf(
                ExpanderWiFiSignalFragment.newInstance(
                    PAGE_24G,
                    isShowMenu,
                    isExpander
                ),
                ExpanderWiFiSignalFragment.newInstance(
                    PAGE_5G,
                    false,
                    isExpander
                ),
            )
        }

        mAdapter = FragmentAdapter(
            supportFragmentManager,
            lifecycle,
            mChildFragment,
        )

        mBinding.pageControl.apply {
            adapter = mAdapter
            // Swiping is off, so the page changes only through setRepeatWiFi, onNewIntent and
            // onBackPressed.
            isUserInputEnabled = false
        }

        // Uses the same condition as the page list to pick mode 3 or 2.
        val type = if (Utils.isA33() && mWorkMode == 3) {
            3
        } else
            2
        mRepeatCfg = RepeatModeConfig(type, mutableListOf())
        setDataObserver()

        // The result fills mScanWiFiList through the mWiFiInfo observer.
        mViewModel.getScanWiFi()
    }

    private fun setDataObserver() {
        mViewModel.mWiFiConfig.observe(this) {
            if (it != null) {
                val wifiBasic = it.wifi_basic
                if (wifiBasic != null) {
                    val wifiList = wifiBasic.wifi_info
                    if (wifiList != null) {
                        for (wifi in wifiList) {
                            val enable = wifi.enable
                            // Shows one warning toast per entry whose enable value converts to 0,
                            // so two disabled bands give two toasts.
                            if (enable != null && enable.toInt() == 0) {
                                TToast.showToastWarning(R.string.tw_main_wifi_closed_tips)
                            }
                        }
                    }
                }
            }
        }

        // A failed set shows save failed. On success the cached scan list and repeat config are cleared
        // and the MQTT client is closed before leaving. Switch mode asks for a reboot; otherwise
        // the main page opens after 1500 ms.
        mViewModel.mModeSet.observe(this) {
            hideDialog()
            if (it != true) return@observe TToast.showToastError(R.string.common_save_failed)
            Utils.setWiFiList(null)
            Utils.setRepeatConfig(null)
            MqttController.get().close(Utils.getClientId())
            if (isSwitchMode) {
                showRebootDialog()
            } else {
                TToast.showToastSuccess(R.string.common_save_success)
                lifecycleScope.timeFlow(1500) {
                    ARouter.getInstance().build("/home/module/main").navigation()
                }
            }
        }

        mViewModel.mWiFiInfo.observe(this) {
            // A null value keeps the previous list.
            if (it != null) mScanWiFiList = it
        }
    }

    /**
     * A read-only view backed by the same mutable list, so it reflects later picks.
     */
    val upperWiFi: List<RepeatWiFi> get() = mRepeatWiFiList

    private fun show5GWiFiList() {
        mPageIndex = PAGE_5G
        mBinding.pageControl.currentItem = mPageIndex
    }

    private fun showRebootDialog() {
        DialogUtil.showNormalRebootDialog { dialog, isConfirm ->
            if (isConfirm) {
                ARouter.getInstance().build("/home/module/main").navigation()
            }
        }.show()
    }

    /**
     * @param pageIndex 用于标记当前选择的是2.4G还是5G信则跳转
     *                  到下一个页面他
     * @param wifi      信号item
     */
    fun setRepeatWiFi(pageIndex: Int, wifi: RepeatWiFi?) {
        // In A33 mode 3 the list holds only the latest pick, or nothing when wifi is null. Saving
        // starts at once, whatever pageIndex is.
        if (Utils.isA33() && mWorkMode == 3) {
            mRepeatWiFiList.clear()
            if (wifi != null)
                mRepeatWiFiList.add(wifi)
            saveAndNext()
            return
        }

        // 判断是否已经存在
        var wifiIndex24 = -1
        var wifiIndex5 = -1
        // Locates each band's entry. If a band appears twice, the later index wins.
        for ((index, item) in mRepeatWiFiList.withIndex()) {
            if (item.type == 1) {
                wifiIndex5 = index
            }
            if (item.type == 0) {
                wifiIndex24 = index
            }
        }

        // The band being edited comes from mPageIndex, while the navigation below follows
        // pageIndex. onNewIntent passes the same value for both.
        if (mPageIndex == PAGE_24G) {
            // A 2.4G entry counts only at index 0, where add(0, ...) puts it. Example: from [],
            // picking 2.4G A gives [A]; picking 5G B gives [A, B]; picking 2.4G C again gives [C,
            // B]; null on the 5G page then gives [C].
            if (wifiIndex24 == 0) {// 已经选择的2.4G 信号
                if (wifi != null) {
                    mRepeatWiFiList[wifiIndex24] = wifi
                } else {
                    mRepeatWiFiList.removeAt(wifiIndex24)
                }
            } else {
                if (wifi != null) {
                    mRepeatWiFiList.add(0, wifi)
                }
            }
        }
        if (mPageIndex == PAGE_5G) {
            if (wifiIndex5 >= 0) {
                if (wifi != null) {
                    mRepeatWiFiList[wifiIndex5] = wifi
                } else {
                    mRepeatWiFiList.removeAt(wifiIndex5)
                }
            } else {
                if (wifi != null) {
                    mRepeatWiFiList.add(wifi)
                }
            }
        }

        // After the 2.4G page the 5G page is shown, and after the 5G page the config is saved. Any
        // other index does nothing.
        when (pageIndex) {
            PAGE_24G -> show5GWiFiList()
            PAGE_5G -> saveAndNext()
        }
    }

    private fun saveAndNext() {
        val workMode = if (Utils.isA33() && mWorkMode == 3) 3
        else 2
        // Repeats the mode rule from initValues.
        mRepeatCfg.mode = workMode
        mRepeatCfg.wifi_info = mRepeatWiFiList
        // onDestroy and a successful save clear this stored list again.
        Utils.setWiFiList(mScanWiFiList)

        if (Utils.isA33() && mWorkMode == 3) {
            // The single-page case saves over MQTT here. The mModeSet observer hides this dialog.
            showMsgDialog(getString(R.string.common_saving_configs))
            mViewModel.setWorkMode(mRepeatCfg)
            return
        }
        // The two-band case hands the config to ExpanderConfigActivity instead of saving here.
        val bundle = Bundle().apply {
            putInt("work_mode", mWorkMode)
            putBoolean(KEY_IS_SWITCH_MODE, isSwitchMode)
            putSerializable(KEY_REPEAT_CONFIG, mRepeatCfg)
        }
        toNextActivity(ExpanderConfigActivity::class.java, bundle)
    }

    override fun onDestroy() {
        // Clears the stored scan list and repeat config, so a later visit starts empty.
        Utils.setWiFiList(null)
        Utils.setRepeatConfig(null)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back from the 5G page returns to 2.4G (index 1 to 0). Only page 0 leaves the screen.
        if (mPageIndex == PAGE_24G) {
            super.onBackPressed()
        } else {
            mPageIndex--
            mBinding.pageControl.currentItem = mPageIndex
        }
    }
}
