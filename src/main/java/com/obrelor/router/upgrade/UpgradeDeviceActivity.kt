/*
 * Runs the device firmware upgrade screen as a pager that opens on a list page and can push a
 * detail page for one device. Each LiveData update and listener callback from UpgradeViewModel
 * goes to the fragment at mPageIndex, so that index must always match the shown page's type.
 * Confirming an upgrade saves the upgrade context in SPUtil, so a relaunch can reopen the detail
 * page, and then starts the upgrade. A non-cancelable progress dialog runs a ticker that polls
 * firmware after a start delay and forces status 4 and finishes when the maximum tick is reached.
 */
package com.obrelor.router.upgrade

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.base.timeFlowInterval
import com.obrelor.base.bean.router.AutoUpgrade
import com.obrelor.base.bean.router.DeviceFirmware
import com.obrelor.base.bean.router.MqttFirmwareUpgradeAuto
import com.obrelor.base.bean.router.mqtt.SnBody
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.HorizontalProgress
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityUpgradeDeviceBinding

import kotlinx.coroutines.Job

class UpgradeDeviceActivity :
    BaseVMActivity<ActivityUpgradeDeviceBinding, UpgradeViewModel>() {

    /**
     * Counted in ticks of the interval started in autoProgress. Progress reaches 100% at
     * MAX_PROGRESS_TIME, and polling starts after CHECK_START_TIME. Auto mode lowers them to 120
     * and 0, and showUpgradeDialog restores 300 and 180.
     */
    private var MAX_PROGRESS_TIME = 300
    private var CHECK_START_TIME = 180
    /**
     * These values are both pager positions and indexes into mChildFragment, which the observers
     * cast by page type.
     */
    private val PAGE_LIST = 0
    private val PAGE_DETAIL = 1
    private var mUpgradeTask: Job? = null

    private lateinit var mAdapter: FragmentAdapter
    private var mChildFragment = ArrayList<Fragment>()
    private var mPageIndex = PAGE_LIST
    /**
     * Set only when the detail page is opened on launch from a saved record. In that case back
     * closes the activity instead of returning to the list.
     */
    private var isDetailUpgradeAuto = false
    private var mProgressDialog: CustomDialog? = null
    private var mViewProgress: HorizontalProgress? = null
    private var mTextProgress: AppCompatTextView? = null
    var autoUpgradeConf: AutoUpgrade? = null
        private set
    /**
     * 是否是中继
     */
    @get:JvmName("getIsRepeater")
    var isRepeater = false
        private set

    var mWorkMode: Int = 0
        private set

    override fun viewModelClass(): Class<UpgradeViewModel> = UpgradeViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        // Extras are optional. Without them isRepeater stays false, mWorkMode stays 0, and the
        // view model's work mode is left unset.
        intent.extras?.let {
            isRepeater = it.getBoolean("repeater")
            mWorkMode = it.getInt("work_mode")
            mViewModel.mWorkMode = mWorkMode
        }

        mChildFragment = arrayListOf(FragmentUpgradeList())

        mAdapter = FragmentAdapter(supportFragmentManager, lifecycle, mChildFragment)
        mBinding.pageControl.setAdapter(mAdapter)
        //屏蔽手动滑动
        mBinding.pageControl.isUserInputEnabled = false

        setDataObserve()

        // Both branches use getRouterBasic()!!, which throws if no router info is present. When
        // is_upgrade is not 1, a detecting message is shown for 60 * 1000.
        if (!Utils.isA33MeshTendaUpWorkMode()) {
            if (Utils.getRouterBasic()!!.is_upgrade != 1) {
                showMsgDialog(R.string.device_upgrade_detecting, 60 * 1000, true)
            } else {
                val mqttFirmwareAuto = SPUtil.get().getMqttFirmwareAuto(Utils.getRouterBasic()!!.sn)
                // A saved record with isList false means the upgrade was started from a detail
                // page, so the activity reopens straight to that device. deviceInfo must then be
                // non-null.
                if (mqttFirmwareAuto != null && !mqttFirmwareAuto.isList) {
                    isDetailUpgradeAuto = true
                    goToDetail(mqttFirmwareAuto.deviceInfo!!)
                }
            }
        }
    }

    private fun setDataObserve() {
        mViewModel.mUpgradeStatus.observe(this) {
            if (mPageIndex == PAGE_LIST) {
                val fragment = mChildFragment[mPageIndex] as FragmentUpgradeList
                fragment.setOption(it)
            } else if (mPageIndex == PAGE_DETAIL) {
                val fragment = mChildFragment[mPageIndex] as FragmentUpgradeDetail
                fragment.setOption(it)
            }
        }
        mViewModel.mFirmwareData.observe(this) {
            // Updates that arrive during teardown are dropped. Otherwise the pending dialog, such
            // as the detecting message, is hidden before the data is handed over.
            if (isFinishing || isDestroyed) return@observe
            hideDialog()
            if (mPageIndex == PAGE_LIST) {
                val fragment = mChildFragment[mPageIndex] as FragmentUpgradeList
                fragment.setFirmwareData(it)
            } else if (mPageIndex == PAGE_DETAIL) {
                val fragment = mChildFragment[mPageIndex] as FragmentUpgradeDetail
                fragment.setFirmwareData(it)
            }
        }
        mViewModel.firmwareNodeData.observe(this) {
            if (isFinishing || isDestroyed) return@observe
            hideDialog()
            if (mPageIndex == PAGE_LIST) {
                (mChildFragment[mPageIndex] as FragmentUpgradeList).setHandle(false)
                val fragment = mChildFragment[mPageIndex] as FragmentUpgradeList
                fragment.setFirmwareData(it)
            } else if (mPageIndex == PAGE_DETAIL) {
                val fragment = mChildFragment[mPageIndex] as FragmentUpgradeDetail
                fragment.setFirmwareData(it)
            }
        }
        // Firmware lists from this callback bypass LiveData but are routed to the current page in
        // the same way.
        mViewModel.setBackUpListener(object : UpgradeViewModel.BackUpListener {

            override fun onUpgradeInfo(firmwareList: List<DeviceFirmware>) {
                if (isFinishing || isDestroyed) return
                if (mPageIndex == PAGE_LIST) {
                    (mChildFragment[mPageIndex] as FragmentUpgradeList).setFirmwareData(firmwareList)
                } else if (mPageIndex == PAGE_DETAIL) {
                    (mChildFragment[mPageIndex] as FragmentUpgradeDetail).setFirmwareData(firmwareList)
                }
            }

        })
        // Only the list page reacts to a reset, with option -1. A reset that arrives while the
        // detail page is shown is ignored.
        mViewModel.mResetStatus.observe(this) {
            if (mPageIndex == PAGE_LIST) {
                val fragment = mChildFragment[mPageIndex] as FragmentUpgradeList
                fragment.setOption(-1)
            }
        }
        // The config is stored first, so the public getter already returns it when the list page
        // is notified.
        mViewModel.mGetAutoUpgradeConf.observe(this) {
            autoUpgradeConf = it
            (mChildFragment[PAGE_LIST] as FragmentUpgradeList).setAutoUpgradeConf()
        }
    }

    /**
     * Always targets index 0, the list page, even while the detail page is shown.
     */
    fun updateFirmwareList() {
        (mChildFragment[0] as FragmentUpgradeList).setNeedUpdate(true)
    }

    /**
     * Each call adds a new page. onBackPressed removes it again unless isDetailUpgradeAuto is set.
     */
    fun goToDetail(mDeviceInfo: DeviceFirmware) {
        mPageIndex = PAGE_DETAIL
        mAdapter.addPage(FragmentUpgradeDetail.newInstance(mDeviceInfo))
        mBinding.pageControl.currentItem = mPageIndex
    }

    /**
     * On confirm, the timings are reset because auto mode may have lowered them. The version map
     * is copied into a HashMap inside the saved record before the upgrade is started for snGroup.
     */
    fun showUpgradeDialog(
        isList: Boolean,
        snGroup: List<SnBody>, mVersionMap: ArrayMap<String, String>,
        firmwareDetail: DeviceFirmware? = null
    ) {
        DialogUtil.buildNormalDialog(
            getString(R.string.mine_functionname_device_upgrade),
            getString(R.string.device_upgrade_again_tip),
            getString(R.string.common_cancel),
            getString(R.string.device_upgrade_detail_update),
            false, true,
            {
                MAX_PROGRESS_TIME = 300
                CHECK_START_TIME = 180
                SPUtil.get().saveMqttFirmwareAuto(
                    Utils.getRouterBasic()!!.sn,
                    MqttFirmwareUpgradeAuto(isList, HashMap(mVersionMap), firmwareDetail)
                )
                mViewModel.doUpgradeDevice(snGroup)
            }
        ).show()
    }

    /**
     * The progress views are captured when the dialog binds. Ticks that run before binding skip
     * the view updates through the null checks.
     */
    fun showProcessDialog(isAuto: Boolean = false) {
        mProgressDialog = CustomDialog.build().setCancelable(false)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(Color.argb(0x42, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(com.obrelor.base.R.layout.dialog_upgrade_layout) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    mViewProgress = v.findViewById(com.obrelor.base.R.id.view_progress)
                    mTextProgress = v.findViewById(com.obrelor.base.R.id.text_progress)
                }
            })
            .show()
        autoProgress(isAuto)
    }

    private var mCurTime = 0

    /**
     * Worked example: with MAX 300 and CHECK 180, tick 150 shows 50%, polling runs from tick 181
     * on, and tick 300 forces status 4 and finishes. In auto mode, tick 60 shows 50%, polling runs
     * on every tick, and tick 120 finishes.
     */
    private fun autoProgress(isAuto: Boolean = false) {
        mCurTime = 0
        if (isAuto) {
            CHECK_START_TIME = 0
            MAX_PROGRESS_TIME = 120
        }
        // The job is kept so that upgradeFinish and onBackPressed can cancel it.
        mUpgradeTask = timeFlowInterval(lifecycleScope, 1000) {
            mCurTime += 1
            val value = (mCurTime.toFloat() / MAX_PROGRESS_TIME * 100)
            mViewProgress?.setValue(value)
            mTextProgress?.text = "${value.toInt()}%"
            if (mCurTime > CHECK_START_TIME) {
                mViewModel.queryDeviceFirmware()
            }
            // When the maximum tick is reached, the current page gets status 4 whatever the query
            // results were.
            if (mCurTime >= MAX_PROGRESS_TIME) {
                if (mPageIndex == PAGE_LIST) {
                    (mChildFragment[mPageIndex] as FragmentUpgradeList).setOption(4)
                } else {
                    (mChildFragment[mPageIndex] as FragmentUpgradeDetail).setOption(4)
                }
                upgradeFinish()
            }
        }
    }

    /**
     * The ticker is cancelled and the dialog dismissed only while the dialog is showing. The
     * firmware query runs in every case.
     */
    fun upgradeFinish() {
        mProgressDialog?.let {
            if (it.isShow) {
                mUpgradeTask?.cancel()
                it.dismiss()
            }
        }
        mViewModel.queryDeviceFirmware()
    }

    /**
     * From the list page or an auto-opened detail page, the ticker is cancelled and the activity
     * closes. Otherwise the detail page is popped and the pager returns to the previous index.
     */
    override fun onBackPressed() {
        if (mPageIndex == PAGE_LIST || isDetailUpgradeAuto) {
            mUpgradeTask?.cancel()
            super.onBackPressed()
        } else {
            mPageIndex -= 1
            mAdapter.removeCurPage()
            mBinding.pageControl.currentItem = mPageIndex
        }
    }
}
