/*
 * Screen that asks the user to connect the extender by cable. On every resume, and when the
 * connect button is pressed, it asks the view model for the cable status. A true result either
 * switches the work mode (when opened with page_in true) or opens ExtenderConfigActivity with
 * wifi_signal 1. A skip link opens the same screen with wifi_signal 2 without any check. A
 * successful mode switch shows a reboot dialog. An "extend_finish_success" event on the bus closes
 * this screen.
 */
package com.obrelor.router.extendera18

import android.os.Bundle

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityExtenderWiredWanBinding

/**
 * 有线上网
 */
class ExtenderWiredWanActivity : BaseVMActivity<ActivityExtenderWiredWanBinding, ExtenderWiredViewModel>() {

    /**
     * Last cable status received from mWanLine.
     */
    private var isWanLine = false
    /**
     * Set once from the page_in extra in initValues; when true, a detected cable starts a mode
     * switch instead of opening the config screen.
     */
    private var isModeSwitch = false //扩展模式切换

    override fun onResume() {
        super.onResume()
        // Paired with the end event in onPause. The status check that follows reruns on every
        // resume, so returning here with the cable plugged in moves on again.
        StatisticUtil.statisticMqttEventStart("page_statistics", "extendor_wifi_cable", javaClass.name)
        //检测上网状态
        mViewModel.getWanLine()
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "extendor_wifi_cable", javaClass.name)
    }

    override fun initLiveEventBus() {
        // observeForever is not tied to the lifecycle, so it also fires while paused; onDestroy
        // must remove it, or the bus keeps this activity alive.
        LiveEventBus.get("extend_finish_success", String::class.java).observeForever(finishObserver)
    }

    private val finishObserver = Observer<String> {
        // Skips finish when the activity is already closing, for example when the event arrives
        // after another finish.
        if (!isFinishing && !isDestroyed)
            finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must use the same observer instance registered in initLiveEventBus for removal to work.
        LiveEventBus.get("extend_finish_success", String::class.java).removeObserver(finishObserver)
    }

    override fun viewModelClass(): Class<ExtenderWiredViewModel> {
        return ExtenderWiredViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        intent?.extras?.run {
            // Defaults to false when the extra is absent.
            isModeSwitch = getBoolean("page_in", false)
        }

        mBinding.run {
            //初始化标题
            pageTitle.textTitle.text = getString(R.string.add_device_repeater_model_cable)

            //初始化点击
            SpannableText(this@ExtenderWiredWanActivity, false, R.color.red_ff6905)
                .setClickParam(
                    getString(R.string.add_repeater_cable_check_skip_long),
                    getString(R.string.add_repeater_cable_check_skip_short)
                )
                .setTextView(textContinue)
                .setClickListener(object : SpannableText.ITextListener {
                    override fun onClickText(position: Int) {
                        val bundle = Bundle()
                        bundle.putInt("work_mode", 1)
                        bundle.putInt("wifi_signal", 2)
                        // Skip path: wifi_signal is 2 here, against 1 when a cable is detected, so
                        // the config screen can tell the two entries apart.
                        toNextActivity(ExtenderConfigActivity::class.java, bundle)
                    }
                })
        }

        setPageAction()
        setDataObserve()

    }

    private fun setPageAction() {
        mBinding.run {
            // Handles only these two views.
            setOnClick(pageTitle.btnBack, btnConnect){
                when(it){
                    pageTitle.btnBack -> onBackPressedDispatcher.onBackPressed()
                    btnConnect -> {
                        //检测上网状态
                        showMsgDialog()
                        // The dialog shown first is hidden in the mWanLine observer, which runs on
                        // both success and failure because the view model posts false on error.
                        mViewModel.getWanLine()
                    }
                }
            }
        }
    }

    private fun setDataObserve() {
        //判断网线连接状态
        mViewModel.mWanLine.observe(this) {
            // Also runs for the check started in onResume, where no dialog was shown.
            hideDialog()
            isWanLine = it
            if (it) {
                if (isModeSwitch) {
                    //切换模式
                    mViewModel.setWorkMode()
                } else {
                    val bundle = Bundle()
                    bundle.putInt("work_mode", 1)
                    bundle.putInt("wifi_signal", 1)
                    toNextActivity(ExtenderConfigActivity::class.java, bundle)
                }
            }
        }
        //模式切换结果
        mViewModel.mModeResult.observe(this) {
            // A false result only hides the dialog; nothing tells the user that the switch failed.
            hideDialog()
            if (it) {
                showRebootDialog()
            }
        }
    }

    /**
     * 扩展器重启
     */
    private fun showRebootDialog() {
        DialogUtil.showNormalRebootDialog { _, isButtonPositive ->
            if (isButtonPositive) {
                // Only the positive button navigates to the main route; any other choice just
                // closes the dialog.
                ARouter.getInstance().build("/home/module/main").navigation()
            }
        }.show()
    }

}
