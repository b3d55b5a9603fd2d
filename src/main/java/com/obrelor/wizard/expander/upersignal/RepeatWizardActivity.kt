/*
 * Runs a two-page wizard for picking the upstream Wi-Fi that a repeater or expander will join.
 * Pages are shown in a ViewPager2 with swiping turned off, and code moves between them. Scan
 * results come either over MQTT from a managed device or from a local scan. The chosen RepeatWiFi
 * entries collect in mRepeatWiFiList, and on the second page they are packed into a
 * RepeatModeConfig for RepeatConfigActivity. A work-mode dialog can reroute the flow instead.
 * State shared through Utils is reloaded in onResume and cleared in onDestroy, and two
 * LiveEventBus events close the activity.
 */
package com.obrelor.wizard.expander.upersignal

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.bean.router.ModeBean
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.bean.router.mqtt.ScanInfo
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.ViewPager2SlowScrollHelper
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.wizard.A33MeshGuideActivity
import com.obrelor.wizard.databinding.ActivityRepeatWizardBinding
import com.obrelor.wizard.expander.LineBlockActivity
import com.obrelor.wizard.expander.config.RepeatConfigActivity
import com.obrelor.wizard.expander.subnode.WorkModeSubNodeMeshSuccessActivity
import com.obrelor.wizard.wifisetting.GuideWiFiActivity

class RepeatWizardActivity : BaseVMActivity<ActivityRepeatWizardBinding, RepeatWizardViewModel>() {

    /**
     * Current page, 0 or 1; it decides both what back does and which list slot setRepeatWiFi
     * edits.
     */
    private var mPageIndex = 0
    /**
     * The dialog maps positions to modes as 0 -> 2, 2 -> 3 and other positions -> 1, so the
     * default 2 matches mSelectIndex 0.
     */
    private var mWorkMode = 2
    private var isShowMenu = true
    private var isExpander = false
    private var mRepeatWiFiList: MutableList<RepeatWiFi> = ArrayList()
    private var mScanWiFiList: List<ScanInfo>? = ArrayList()

    // Mqtt
    private var mSn = "none"
    /**
     * Only the signal_spread bundle sets this; when it is true, doFindWifi uses MQTT, provided
     * mDevice was also deserialized.
     */
    private var needMqttConnect = false
    private var mDevice: TendaDevice? = null
    private var isWispSupport = false
    private var isRouterSupport = false
    private var isMeshSubMode = false
    private var mSelectIndex = 0
    private var isWANLine = false
    /**
     * This value, not mWorkMode, is written into mRepeatCfg.mode when page 1 finishes.
     */
    private var lastWorkMode = 2

    /**
     * Prefers the managed device's product name and falls back to the router model only when that
     * name is blank; for example, a product of "a33x" gives true because the match ignores case.
     */
    private fun isCurrentDeviceA33(): Boolean {
        val productModel = mDevice?.product.orEmpty()
        if (productModel.isNotBlank()) {
            return productModel.startsWith("A33", ignoreCase = true)
        }
        return Utils.getRouterBasic()?.model?.startsWith("A33", ignoreCase = true) == true
    }

    /**
     * Built in initValues; its mode and wifi_info are overwritten just before navigating from page
     * 1.
     */
    private lateinit var mRepeatCfg: RepeatModeConfig

    // 全局Fragment
    private lateinit var mChildFragment: ArrayList<Fragment>
    private lateinit var mAdapter: FragmentAdapter
    private lateinit var viewPager2SlowScrollHelper: ViewPager2SlowScrollHelper

    override fun viewModelClass(): Class<RepeatWizardViewModel> {
        return RepeatWizardViewModel::class.java
    }

    /**
     * A screen returning here passes page_type (0 when absent) and, optionally, choice_wifi; with
     * a Wi-Fi it goes through setRepeatWiFi, which also advances or navigates, and without one it
     * only shows the page.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.extras?.let {
            mPageIndex = it.getInt("page_type")
            if (it.getSerializable("choice_wifi") != null) {
                val setWiFi = it.getSerializable("choice_wifi") as RepeatWiFi
                setRepeatWiFi(mPageIndex, setWiFi)
            } else {
                mBinding.pageControl.currentItem = mPageIndex
            }
        }
    }

    /**
     * Both events share one observer; observeForever is not bound to the lifecycle, so onDestroy
     * must remove it.
     */
    override fun initLiveEventBus() {
        LiveEventBus.get("extender_guide_finish_success", String::class.java).observeForever(finishObserver)
        LiveEventBus.get("router_guide_finish_success", String::class.java).observeForever(finishObserver)
    }

    /**
     * There are two entry paths: the signal_spread bundle (the MQTT path, where mWorkMode stays 2)
     * or plain extras carrying work_mode. There, work_mode 2 selects index 0, and any other mode,
     * such as 1 or 3, selects index 2.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        val bundle = intent.getBundleExtra("signal_spread")
        if (bundle != null) {
            isShowMenu = bundle.getBoolean("show_search", true)
            isExpander = bundle.getBoolean("is_expander", false)
            mSn = bundle.getString("sn", "none")
            needMqttConnect = bundle.getBoolean("need_mqtt_connect", false)
            if (needMqttConnect) {
                mDevice = bundle.getSerializable("manage_device") as TendaDevice?
            }
        } else {
            intent.extras?.let {
                isShowMenu = it.getBoolean("show_search", true)
                isExpander = it.getBoolean("is_expander", false)
                mWorkMode = it.getInt("work_mode", 2)
                lastWorkMode = mWorkMode
                mSelectIndex = if (mWorkMode == 2) 0 else 2
            }
        }
        mRepeatCfg = RepeatModeConfig(mWorkMode, ArrayList())
        mChildFragment = arrayListOf(
            RepeatWiFiSignalFragment.newInstance(0, isShowMenu, isExpander),
            RepeatWiFiSignalFragment.newInstance(1, false, isExpander)
        )
        mAdapter = FragmentAdapter(supportFragmentManager, lifecycle, mChildFragment)
        mBinding.pageControl.adapter = mAdapter
        // With input disabled, pages change only through show5GWiFiList, onNewIntent and
        // onBackPressed.
        mBinding.pageControl.isUserInputEnabled = false

        doFindWifi()
        setDataObserver()

        // ViewPager2 慢速滚动
        viewPager2SlowScrollHelper = ViewPager2SlowScrollHelper(mBinding.pageControl, 200)
    }

    /**
     * Takes the MQTT branch only when the flag is set and a device was supplied; otherwise it
     * scans locally.
     */
    fun doFindWifi() {
        val device = mDevice
        if (needMqttConnect && device != null) {
            mViewModel.doConnectMqtt(device)
        } else {
            mViewModel.getScanWiFi()
        }
    }

    /**
     * On each resume, the whole local list is replaced with the list stored in Utils, if one
     * exists.
     */
    override fun onResume() {
        super.onResume()
        Utils.getRepeatConfig()?.let {
            mRepeatWiFiList = it.wifi_info!!
        }
    }

    /**
     * Clears the shared Wi-Fi list and repeat config so a later wizard does not start with stale
     * entries.
     */
    override fun onDestroy() {
        Utils.setWiFiList(null)
        Utils.setRepeatConfig(null)
        LiveEventBus.get("extender_guide_finish_success", String::class.java).removeObserver(finishObserver)
        LiveEventBus.get("router_guide_finish_success", String::class.java).removeObserver(finishObserver)
        super.onDestroy()
    }

    private fun setDataObserver() {
        mViewModel.mWiFiConfig.observe(this) {
            // Shows one warning for each Wi-Fi entry whose enable is 0.
            it?.wifi_basic?.wifi_info?.forEach { info ->
                if (info.enable == 0) {
                    // WiFi已关闭
                    TToast.showToastWarning(R.string.tw_main_wifi_closed_tips)
                }
            }
        }

        // This answers the getWanLine call made when the dialog picks mode 1, and it closes the
        // progress dialog opened there. When a line is present, mode 1 is sent with no Wi-Fi list,
        // either straight to config for an expander or to GuideWiFiActivity otherwise; when no
        // line is present, the block screen is shown.
        mViewModel.mWanLine.observe(this) {
            hideDialog()
            isWANLine = it
            if (isWANLine) {
                if (isExpander) {
                    val bundle = Bundle()
                    bundle.putSerializable("repeat_config", RepeatModeConfig(1, null))
                    toNextActivity(RepeatConfigActivity::class.java, bundle)
                } else {
                    val bundle = Bundle()
                    bundle.putBoolean("is_expander", true)
                    bundle.putSerializable("repeat_config", RepeatModeConfig(1, null))
                    toNextActivity(GuideWiFiActivity::class.java, bundle)
                }
            } else {
                val bundle = Bundle()
                bundle.putBoolean("is_expander", isExpander)
                toNextActivity(LineBlockActivity::class.java, bundle)
            }
        }

        mViewModel.mWiFiInfo.observe(this) {
            mScanWiFiList = it
        }

        // A null mode list counts as empty, so both flags become false.
        mViewModel.mModeInfo.observe(this) {
            val modeList = it.workmode_list ?: emptyList()
            isWispSupport = modeList.contains(3)
            isRouterSupport = modeList.contains(0)
        }

        mViewModel.mGetMeshControllerDetect.observe(this) {
            isMeshSubMode = it
        }

        // This is the result of the position-3 choice in the dialog; a reboot prompt is shown only
        // on success.
        mViewModel.mSetMeshAgentMode.observe(this) {
            hideDialog()
            if (it) {
                showMeshDialog()
            } else {
                TToast.showToastWarning(R.string.common_save_failed)
            }
        }
    }

    /**
     * The page fragments read these to build their content and titles.
     */
    fun getUpperWiFi(): List<RepeatWiFi> = mRepeatWiFiList

    fun getWorkMode(): Int = mWorkMode

    private fun show5GWiFiList() {
        mPageIndex = 1
        viewPager2SlowScrollHelper.setCurrentItem(mPageIndex)
    }

    /**
     * Positions 3, 4 and 5 leave the flow through a mesh-agent request, an ARouter route or the
     * A33 mesh guide. Mode 1 is not saved here; it waits for the mWanLine result. Modes 2 and 3
     * are saved, and the fragments retitle themselves.
     */
    fun showWorkModeDialog() {
        DialogUtil.showWorkModeSubNodeDialog(this, mSelectIndex, isWispSupport, isMeshSubMode, "", "", "", "", isCurrentDeviceA33(), isRouterSupport) { pos ->
            if (pos == 4) {
                ARouter.getInstance()
                    .build("/wizard/module/start")
                    .navigation()
                return@showWorkModeSubNodeDialog
            }
            if (pos == 5) {
                val bundle = Bundle()
                bundle.putBoolean("a33_mesh_guide_from_quick", true)
                toNextActivity(A33MeshGuideActivity::class.java, bundle)
                return@showWorkModeSubNodeDialog
            }
            if (pos == 3) {
                showMsgDialog()
                mViewModel.setMeshAgentMode(ModeBean(0))
                return@showWorkModeSubNodeDialog
            }
            // 选项位置转换为工作模式
            val mode = when (pos) {
                0 -> 2
                2 -> 3
                else -> 1
            }
            if (mode == 1) {
                showMsgDialog("", 20 * 1000, false)
                mViewModel.getWanLine()
            } else {
                mWorkMode = mode
                mSelectIndex = pos
                lastWorkMode = mode
                for (fragment in mChildFragment) {
                    if (fragment is RepeatWiFiSignalFragment) {
                        fragment.setTitle()
                    }
                }
            }
        }.show()
    }

    /**
     * First it finds the last index of a type-0 entry and of a type-1 entry. The edit uses the
     * field mPageIndex, while the pageIndex argument only decides the next step. A null Wi-Fi
     * removes the matching entry.
     */
    fun setRepeatWiFi(pageIndex: Int, mRepeatWiFi: RepeatWiFi?) {
        var wiFiIndex = -1
        var wiFi5GIndex = -1
        for (i in 0 until mRepeatWiFiList.size) {
            val item = mRepeatWiFiList[i]
            if (item.type == 1) {
                wiFi5GIndex = i
            }
            if (item.type == 0) {
                wiFiIndex = i
            }
        }

        // On page 0, the type-0 entry is replaced or removed only when it sits at index 0;
        // otherwise a new Wi-Fi is inserted at the front. For example, [type1] plus a new type0
        // gives [type0, type1].
        if (mPageIndex == 0) {
            if (wiFiIndex == 0) {
                if (mRepeatWiFi != null) {
                    mRepeatWiFiList[wiFiIndex] = mRepeatWiFi
                } else {
                    mRepeatWiFiList.removeAt(wiFiIndex)
                }
            } else {
                if (mRepeatWiFi != null) {
                    mRepeatWiFiList.add(0, mRepeatWiFi)
                }
            }
        }

        // On page 1, the type-1 entry is replaced or removed; if there is none, a new Wi-Fi is
        // appended at the end.
        if (mPageIndex == 1) {
            if (wiFi5GIndex >= 0) {
                if (mRepeatWiFi != null) {
                    mRepeatWiFiList[wiFi5GIndex] = mRepeatWiFi
                } else {
                    mRepeatWiFiList.removeAt(wiFi5GIndex)
                }
            } else {
                if (mRepeatWiFi != null) {
                    mRepeatWiFiList.add(mRepeatWiFi)
                }
            }
        }

        when (pageIndex) {
            0 -> {
                // 往下一页
                show5GWiFiList()
            }
            1 -> {
                // The config holds the same list object rather than a copy, and the scan results
                // go through Utils for the next screen.
                mRepeatCfg.mode = lastWorkMode
                mRepeatCfg.wifi_info = mRepeatWiFiList
                Utils.setWiFiList(mScanWiFiList)
                val bundle = Bundle()
                bundle.putString("sn", mSn)
                bundle.putSerializable("repeat_config", mRepeatCfg)
                toNextActivity(RepeatConfigActivity::class.java, bundle)
            }
        }
    }

    private fun showMeshDialog() {
        val content = getString(R.string.tw_node_manage_sub_mode_progress)
        DialogUtil.showNormalRebootDialog(content) { _, confirm ->
            if (confirm) {
                toNextActivity(WorkModeSubNodeMeshSuccessActivity::class.java)
            }
        }.show()
    }

    /**
     * On page 0, this closes the MQTT client before leaving; on page 1, it steps back one page
     * with no slow-scroll animation.
     */
    override fun onBackPressed() {
        if (mPageIndex == 0) {
            MqttController.get().close(Utils.getClientId())
            super.onBackPressed()
        } else {
            --mPageIndex
            mBinding.pageControl.currentItem = mPageIndex
        }
    }

    private val finishObserver = Observer<String> {
        // This guard keeps both events, or a late event, from calling finish again.
        if (isFinishing || isDestroyed) return@Observer
        finish()
    }
}
