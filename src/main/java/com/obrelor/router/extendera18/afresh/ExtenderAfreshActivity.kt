/*
 * Guides the user through re-choosing the Wi-Fi networks a relay should repeat, using two
 * non-swipeable pager pages that hand their choices back through setWorkMode. Choices are kept in
 * mRepeatList, at most one per radio type, and the has24GCfg and has5GCfg flags are derived from
 * it. Choosing type 0 submits the whole list to the view model and shows a waiting dialog. A
 * successful mode result then starts polling through getExtendResultRequest. Each mExtendResult
 * either schedules another poll through loopTask and mCurTime, or ends on the main screen, a
 * password-error dialog, or ExtenderSureActivity.
 */
package com.obrelor.router.extendera18.afresh

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.base.gone
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.bean.router.mqtt.ScanInfo
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.ViewPager2SlowScrollHelper
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityExtenderAfreshBinding
import com.obrelor.router.extendera18.ExtenderSuccessActivity
import com.obrelor.router.extendera18.WiFiInputFragment
import kotlinx.coroutines.Job

class ExtenderAfreshActivity : BaseVMActivity<ActivityExtenderAfreshBinding,ExtenderAfreshViewModel>(){
    private lateinit var mChildFragment: ArrayList<Fragment>
    private lateinit var mAdapter: FragmentAdapter
    private var mRepeatList = mutableListOf<RepeatWiFi>()
    /**
     * Tracks the pager's current item; the back button decrements it and setWorkMode increments
     * it.
     */
    private var mPageIndex = 0
    private var has24GCfg = false
    private var has5GCfg = false
    private var mFgtInput: WiFiInputFragment? = null
    /**
     * Counts polls made while the combined result is "3"; it is reset to 0 on every final outcome.
     */
    private var mCurTime = 0
    /**
     * Holds the pending poll so that a new result can cancel it before another is scheduled.
     */
    private var loopTask: kotlinx.coroutines.Job? = null
    private var viewPager2SlowScrollHelper: ViewPager2SlowScrollHelper? = null
    override fun viewModelClass(): Class<ExtenderAfreshViewModel> = ExtenderAfreshViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.apply {
            titleBar.textTitle.text = getString(R.string.manage_wireless_relay)
            titleBar.btnBack.setOnClickListener {
                // On the first page back leaves the activity; otherwise it steps the pager back,
                // keeping mPageIndex in sync.
                if (mPageIndex == 0)onBackPressedDispatcher.onBackPressed() else {
                    pagerContent.currentItem = --mPageIndex
                }
            }

            viewLottie.playAnimation()
            mChildFragment = arrayListOf(
                WiFiAfreshChoiceFragment.newInstance(1, false),
                WiFiAfreshChoiceFragment.newInstance(0, false)
            )
            mAdapter = FragmentAdapter(supportFragmentManager,lifecycle,mChildFragment)
            pagerContent.adapter = mAdapter
            // Swiping is off, so pages change only through mPageIndex.
            pagerContent.isUserInputEnabled = false
            viewPager2SlowScrollHelper = ViewPager2SlowScrollHelper(pagerContent,200L)
        }
        setDataObserve()

    }


   private fun setDataObserve(){
       mViewModel.apply {
           mWiFiConfig.observe(this@ExtenderAfreshActivity){
               // Shows the closed-Wi-Fi warning once for each wifi_info entry whose enable is 0.
               it?.wifi_basic?.wifi_info?.forEach { wifi->
                   wifi.enable?.takeIf { it == 0 }?.let {TToast.showToastWarning(R.string.tw_main_wifi_closed_tips)}
               }
           }
           mWiFiInfo.observe(this@ExtenderAfreshActivity){
               // Only the first emission does anything, because the search layout is hidden
               // afterwards.
               if(mBinding.layoutSearch.isVisible()){
                   mBinding.viewLottie.pauseAnimation() //关闭扫描动画
                   mBinding.layoutSearch.gone()
               }
           }
           mModeResult.observe(this@ExtenderAfreshActivity){ // result of setting the work mode
               when(it){
                   0->{
                       // In local MQTT mode polling starts after 5 s with timeoutTime reset;
                       // otherwise success goes straight to ExtenderSuccessActivity. Any non-zero
                       // result only closes the dialog.
                       if(Utils.isMqttLocal()){
                           lifecycleScope.timeFlow(5000) {
                               mViewModel.timeoutTime = 0
                               getExtendResultRequest()
                           }
                       }else {
                           hideDialog()
                           toNextActivity(ExtenderSuccessActivity::class.java)
                       }
                   }
                   else -> hideDialog()
               }
           }
           mExtendResult.observe(this@ExtenderAfreshActivity){ //获取中继结果
               // With both bands configured, "3" or "4" on either band wins first. For example, 5G
               // "0" and 24G "3" combine to "3", so polling continues. With one band, that band's
               // raw code is used.
               val result = when {
                    has24GCfg && has5GCfg -> when {
                        it.result_5G == "3" || it.result_24G == "3" || it.result_5G == "4" || it.result_24G == "4" -> "3"
                        it.result_5G == "0" || it.result_24G == "0" -> "0"
                        it.result_5G == "1" || it.result_24G == "1" -> "1"
                        it.result_5G == "2" || it.result_24G == "2" -> "2"
                        else -> "3"
                    }
                    else -> if (has5GCfg) it.result_5G else it.result_24G
               }

                loopTask?.cancel()
                when (result) {
                    "1" -> {
                        hideDialog()
                        mCurTime = 0
                        loopTask?.cancel()
                        showWiFiPwdError()
                    }

                    "0" -> {
                        hideDialog()
                        mCurTime = 0
                        loopTask?.cancel()
                        ARouter.getInstance().build("/home/module/main").navigation()
                    }

                    "3" -> {
                        // Allows up to 13 further polls spaced 2 s apart before the final decision
                        // below.
                        if (mCurTime < 13) loopTask = lifecycleScope.timeFlow(2000) {
                                mCurTime++
                                getExtendResultRequest()
                        } else {
                            hideDialog()
                            mCurTime = 0
                            when {
                                // && binds tighter than ||, so this reads (has5GCfg and 5G is "0")
                                // or (24G is "0" and has24GCfg).
                                has5GCfg && it.result_5G == "0" || it.result_24G == "0" && has24GCfg -> ARouter.getInstance()
                                    .build("/home/module/main").navigation()

                                // Unlike the line above, this check ignores the band flags.
                                it.result_5G == "1" || it.result_24G == "1" -> showWiFiPwdError()
                                else -> toNextActivity(ExtenderSureActivity::class.java)
                            }
                        }
                    }
                    else -> {
                        hideDialog()
                        mCurTime = 0
                        toNextActivity(ExtenderSureActivity::class.java)
                    }
                }
            }
        }
    }

    /**
     * The input fragment's type comes from the scan info, falling back to the type argument.
     * commitNow attaches or removes it before the method returns. Hiding does nothing if no
     * fragment was ever created.
     */
    fun showWiFiInputFragment(isShow: Boolean = true, mScanInfo: ScanInfo? = null,type: Int = 1){
        if (isShow){
            mBinding.fragmentContent.visible(true)
            mFgtInput = WiFiInputFragment.newIntent(mScanInfo, mScanInfo?.type?: type)
            supportFragmentManager.beginTransaction().replace(com.obrelor.router.R.id.fragment_content,mFgtInput!!).commitNow()
        }else {
            if (mFgtInput == null) return
            mBinding.fragmentContent.visible(false)
            supportFragmentManager.beginTransaction().remove(mFgtInput!!).commitNow()
        }
    }

    /**
     * A null repeatInfo removes the entry for radioType; otherwise the entry is added or replaced,
     * so the list never holds two entries of one type.
     */
    fun setWorkMode(repeatInfo: RepeatWiFi? = null, radioType: Int){
        val index = mRepeatList.indexOfFirst { it.type == radioType }
        if (repeatInfo == null){ // unselected
            if(index != -1) mRepeatList.removeAt(index)
        }else {
            if(index == -1) mRepeatList.add(repeatInfo)
            else mRepeatList[index] = repeatInfo
        }
        when(radioType){
            // Type 0 submits RepeatModeConfig(2, mRepeatList), choosing setDevRelay or setWorkMode
            // by judgeA23ProcessA18, behind a dialog that lasts up to one hour.
            0 -> {
                has24GCfg = mRepeatList.any { it.type == 0 }
                showMsgDialog(
                    R.string.extender_wifi_check_upper
                    , 3600 * 1000L //1h
                )
                if (Utils.judgeA23ProcessA18()) { mViewModel.setDevRelay(RepeatModeConfig(2, mRepeatList)) }
                else { mViewModel.setWorkMode(RepeatModeConfig(2, mRepeatList)) }
            }

            else -> {
                // Any other type closes the input fragment and moves to the next page. That page
                // is told through setBtnVisible whether a type 1 entry exists.
                showWiFiInputFragment(false)
                mBinding.pagerContent.currentItem = ++mPageIndex
                has5GCfg = mRepeatList.any { it.type == 1 }
                (mChildFragment[mPageIndex] as WiFiAfreshChoiceFragment).setBtnVisible(has5GCfg)
            }
        }
    }

    /**
     * Uses the same judgeA23ProcessA18 branch as setWorkMode, so each poll matches the call used
     * to submit.
     */
    private fun getExtendResultRequest(){
        if (Utils.judgeA23ProcessA18()){
            mViewModel.getDevRelay()
        }else {
            mViewModel.getExtendResult()
        }
    }

    fun doScanWiFi(){
        mViewModel.getScanWiFi()
    }

    private fun showWiFiPwdError(){
        DialogUtil.buildSingleDialog(
            getString(R.string.manage_relay_extend_faild),
            getString(R.string.extender_wifi_failed_passwd),
            getString(R.string.common_ok)
        ).show()
    }
}
