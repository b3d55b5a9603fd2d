/*
 * Shows the frozen-account screen. A five-step countdown gates the confirm button while a
 * seven-day countdown keeps a remaining-time sentence updated. Confirming or letting the long
 * countdown finish ends the same way: SPUtil clears local login data and ARouter opens the login
 * module with isCloseAccount set and the task cleared. The long countdown's Job is kept in a field
 * so the confirm click and onDestroy can cancel it, and back presses do nothing, so the user
 * cannot leave this screen.
 */
package com.obrelor.home.closeaccount

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.countDown
import com.obrelor.base.base.setOnClick
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.home.R
import com.obrelor.home.databinding.ActivityCloseFreezeBinding
import kotlinx.coroutines.Job

class CloseFreezeActivity : BaseVMActivity<ActivityCloseFreezeBinding, CloseFreezeViewModel>() {

    /**
     * Null until showFreezeDelay stores the long countdown; it is cancelled on confirm and in
     * onDestroy.
     */
    private var mFreezeJob: Job? = null

    // 7 days in seconds
    private val mFreezeTime = 7 * 24 * 60 * 60

    override fun viewModelClass(): Class<CloseFreezeViewModel> {
        return CloseFreezeViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        showDelay(mBinding.btnConfirm)
        mBinding.textFreeze.setTypeface(null, Typeface.BOLD)
        showFreezeDelay()
        setPageViewAction()
    }

    private fun setPageViewAction() {
        mBinding.apply {
            setOnClick(btnConfirm) {
                when (it.id) {
                    R.id.btn_confirm -> {
                        // Cancelling first keeps the long countdown from reaching onFinish later
                        // and logging out and navigating a second time.
                        mFreezeJob?.cancel()
                        //清除本地登录信息，退出登录
                        SPUtil.get().loginOut()
                        // FLAG_ACTIVITY_CLEAR_TASK together with NEW_TASK removes the existing
                        // task's activities, so the login page cannot return here.
                        ARouter.getInstance().build("/login/module/main").withBoolean("isCloseAccount", true)
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation()
                    }
                }
            }
        }
    }

    /**
     * Each tick shows the tick value in full-width parentheses after the label, and the button is
     * enabled here only when the five steps finish.
     */
    private fun showDelay(btn: AppCompatButton) {
        countDown(5, lifecycleScope, onTick = {
            btn.text = getString(com.obrelor.resource.R.string.common_knowned) + "\uFF08" + it + "\uFF09"
        }, onFinish = {
            btn.isEnabled = true
            btn.text = getString(com.obrelor.resource.R.string.common_knowned)
        })
    }

    private fun showFreezeDelay() {
        // Counts ticks itself instead of using the tick value, so the shown remaining time is
        // mFreezeTime minus the ticks seen: the first tick shows 604799 of the 604800 seconds.
        var numSeconds = 0
        mFreezeJob = countDown(mFreezeTime, lifecycleScope, onTick = {
            numSeconds++
            showFreezeContent((mFreezeTime - numSeconds))
        }, onFinish = {
            //到时间后清除本地登录信息，退出登录
            SPUtil.get().loginOut()
            //重启到登录页
            ARouter.getInstance().build("/login/module/main").withBoolean("isCloseAccount", true)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        })
    }

    /**
     * Splits seconds into units and drops leading zero units. For example, 90061 gives 1 day, 1
     * hour, 1 minute and 1 second, and 3725 gives 2 minutes and 5 seconds after 1 hour. Once a
     * higher unit is shown, the lower ones follow even when they are zero.
     */
    private fun showFreezeContent(time: Int) {
        val days = time / (24 * 3600)
        val hours = time / 3600 % 24
        val minutes = time % 3600 / 60
        val seconds = time % 60
        var dateShow: String
        dateShow = if (days > 0) {
            // The day count uses the em_report_online_time_format string as its unit text.
            days.toString() + getString(com.obrelor.resource.R.string.em_report_online_time_format) + hours + getString(com.obrelor.resource.R.string.common_hour) + minutes +
                    getString(com.obrelor.resource.R.string.common_minute) + seconds + getString(com.obrelor.resource.R.string.common_second)
        } else if (hours > 0) {
            hours.toString() + getString(com.obrelor.resource.R.string.common_hour) + minutes +
                    getString(com.obrelor.resource.R.string.common_minute) + seconds + getString(com.obrelor.resource.R.string.common_second)
        } else if (minutes > 0) {
            minutes.toString() + getString(com.obrelor.resource.R.string.common_minute) + seconds +
                    getString(com.obrelor.resource.R.string.common_second)
        } else {
            seconds.toString() + getString(com.obrelor.resource.R.string.common_second)
        }
        // dateShow goes into the close_account_freeze_time_content sentence and is passed again as
        // the second setClickParam argument, together with the red_ff6905 colour given to
        // SpannableText.
        SpannableText(this, true, com.obrelor.resource.R.color.red_ff6905).setClickParam(
            getString(
                com.obrelor.resource.R.string.close_account_freeze_time_content, dateShow
            ), dateShow
        ).setTextView(mBinding.textFreezeContent)
    }

    /**
     * Stops the seven-day timer before teardown so its callbacks no longer update this activity's
     * views or navigate.
     */
    override fun onDestroy() {
        mFreezeJob?.cancel()
        super.onDestroy()
    }

    //禁止返回
    override fun onBackPressed() {

    }

}
