/*
 * Runs a repeater setup wizard as a stack of pages in a pager with swiping turned off, so pages
 * change only where this class adds or removes a page and moves the index with it. The first page
 * depends on the mode in the incoming config: 2 or 3 opens the wireless page, and any other value
 * opens the wired page. Child pages call back into this activity to store the config, switch to
 * wired mode or push the admin password page. The view model's results then drive the apply step,
 * the reboot dialog and the final success page. A bus event can close the activity from elsewhere.
 */
package com.obrelor.wizard.expander.config

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.ActivityRepeatConfigBinding
import com.obrelor.wizard.expander.LineBlockActivity

class RepeatConfigActivity : BaseVMActivity<ActivityRepeatConfigBinding, RepeatConfigViewModel>() {

    private lateinit var mChildFragment: ArrayList<Fragment>
    private lateinit var mAdapter: FragmentAdapter
    /**
     * Read-only view of mWorkMode for child pages. It starts at 2, takes the mode from the extras'
     * config, and becomes 1 on a switch to wired.
     */
    val workMode get() = mWorkMode
    // 2/3: wireless repeat, 1: wired repeat
    private var mWorkMode: Int = 2
    private var mSn = "none"
    private lateinit var mWiFiBasic: WiFiBasic
    private var isLineOk = false
    private var isRepeatFinish = false
    /**
     * Index of the top page. Each addPage comes with an increment and each removeCurPage with a
     * decrement, so the index keeps matching the pager's last position.
     */
    private var mPageIndex = 0
    private lateinit var mRepeatConfig: RepeatModeConfig
    var repeatAdminPasswordFragment: RepeatAdminPasswordFragment? = null
    var submitWiFiConfig: WiFiConfig? = null

    override fun viewModelClass(): Class<RepeatConfigViewModel> = RepeatConfigViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        intent.getExtras()?.let{
            mSn =  it.getString("sn", "none")
            // When extras exist, "repeat_config" must be present, because the non-null cast throws
            // on a missing value.
            mRepeatConfig  =
                it.getSerializable("repeat_config")  as RepeatModeConfig
            mWorkMode  = mRepeatConfig.mode
        }

        val repeatEntity = when (mWorkMode) {
            2, 3 ->
                RepeatWirelessFragment()
            else -> RepeatWiredFragment()
        }
        mChildFragment = arrayListOf<Fragment>(repeatEntity)
        mAdapter = FragmentAdapter(supportFragmentManager, lifecycle, mChildFragment)

        mBinding.pageControl.adapter = mAdapter
        // With swiping off, only the setCurrentItem calls in this class move between pages.
        mBinding.pageControl.isUserInputEnabled = false

        setDataObserver()
    }

    /**
     * observeForever delivers events even when the activity is inactive, so an activity that is
     * already finishing or destroyed is skipped.
     */
    private val finishObserver = Observer<String> {
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }

    override fun initLiveEventBus() {
        LiveEventBus.get("extender_guide_finish_success", String::class.java)
            .observeForever(finishObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The same observer instance must be removed here, or the bus keeps holding this activity.
        LiveEventBus.get("extender_guide_finish_success", String::class.java)
            .removeObserver(finishObserver)
    }

    private fun setDataObserver() = with(mViewModel) {
        mWiFiSetting.observe(this@RepeatConfigActivity) {
            hideDialog()
            // On success the cached WiFi list and repeat config are cleared before the reboot or
            // success flow starts.
            if (it) {  //操作成功/终端重启
                Utils.setWiFiList(null)
                Utils.setRepeatConfig(null)
                showRebootDialog()
            }
        }
        mWanLine.observe(this@RepeatConfigActivity) {
            isLineOk = it
        }
        mAdminSet.observe(this@RepeatConfigActivity) {
            // Success sends the stored submitWiFiConfig on to setRepeatMode. Failure only hides
            // the dialog and leaves the password page showing.
            if (it) {
                submitWiFiConfig?.let {
                    setRepeatMode(it)
                }
            } else {
                hideDialog()
            }
        }
    }

    fun setRepeatConfig(config:RepeatModeConfig){
        Utils.setRepeatConfig(config)
        mRepeatConfig = config
    }


    fun getWiFiConfig(): List<RepeatWiFi> {
        return mRepeatConfig.wifi_info!!
    }

    fun getRepeatConfig(): RepeatModeConfig {
        return mRepeatConfig
    }

    fun changeWiredRepeat(){
        // isLineOk holds the last mWanLine value and is false until one arrives. Without a working
        // line, the line-block screen opens with the expander flag and no page is added.
        if(!isLineOk){
            val bundle = Bundle()
            bundle.putBoolean("is_expander", true)
            toNextActivity(LineBlockActivity::class.java,bundle)
        }else{
            mWorkMode = 1
            mPageIndex++
            mAdapter.addPage(RepeatWiredFragment())
            mBinding.pageControl.setCurrentItem(mPageIndex)
        }
    }

    // 终端可以重启后需要展示的弹框
    private fun showRebootDialog() {
        val titleString = if(mWorkMode == 2|| mWorkMode == 3){
            getString(R.string.common_config_title)
        }else{
            getString(R.string.common_restart_title)
        }
        // Without the reboot prompt, the MQTT client closes and the success page opens at once.
        // Otherwise both steps wait for the dialog's confirm.
        if (Utils.isQuicksetNotRebootSupported()) {
            MqttController.get().close(Utils.getClientId())
            toSuccessPage()
        } else {
            DialogUtil.showNormalRebootDialog(titleString){ _, confirm ->
                if(confirm){
                    MqttController.get().close(Utils.getClientId())
                    toSuccessPage()
                }
            }.show()
        }

    }

    fun setRepeatMode(config: WiFiConfig) {
        // toSuccessPage reads mWiFiBasic, so it must be set here first.
        mWiFiBasic = config.wifi_basic
        mViewModel.setWorkMode(mRepeatConfig,config)
    }

    private fun toSuccessPage() {
        mPageIndex++
        isRepeatFinish = true
        mAdapter.addPage(RepeatSuccessFragment.newInstance(mSn,mWorkMode,mWiFiBasic))
        mBinding.pageControl.setCurrentItem(mPageIndex)
    }

    override fun onBackPressed() {
        // Example: with the password page at index 1, back removes it and returns to index 0.
        // After success, back closes MQTT and routes to "/home/module/main".
        when(mPageIndex){
            0 -> super.onBackPressed()
            else ->{
                if(isRepeatFinish){
                    MqttController.get().close(Utils.getClientId())
                    ARouter.getInstance().build("/home/module/main").navigation()
                }else{
                    mPageIndex--
                    mAdapter.removeCurPage()
                    mBinding.pageControl.setCurrentItem(mPageIndex)
                }
            }
        }
    }

    fun setWifiConfigAndNext(mWiFiConfig: WiFiConfig){
        this.repeatAdminPasswordFragment = RepeatAdminPasswordFragment()
        // Kept so the mAdminSet success branch can submit it once the password is set.
        this.submitWiFiConfig = mWiFiConfig
        mPageIndex++
        mAdapter.addPage(repeatAdminPasswordFragment!!)
        mBinding.pageControl.setCurrentItem(mPageIndex)
    }
}
