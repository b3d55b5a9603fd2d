/*
 * Hosts a two-page WAN check pager and routes the result of a WAN line query to the next wizard
 * screen. The check page asks this activity to query the line. The view model's mWanBasic result
 * fills the area and ISP fields. Its mWanType result either flips to the no-cable page or starts
 * GuideTypeChooseActivity, GuideWiFiActivity or ConfigNetworkActivity and then finishes. The
 * expander flag and repeat config from the launch extras go into every forward bundle.
 */
package com.obrelor.wizard.check

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.bindFragment
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.utils.Utils
import com.obrelor.wizard.GuideTypeChooseActivity
import com.obrelor.wizard.confignet.ConfigNetworkActivity
import com.obrelor.wizard.databinding.ActivitySetupWizardBinding
import com.obrelor.wizard.wifisetting.GuideWiFiActivity

class SetupWizardActivity : BaseVMActivity<ActivitySetupWizardBinding, SetupWizardViewModel>() {

    /**
     * Read from the launch extras. It is public because FragmentNoWan copies it and mRepeatCfg
     * into its own bundle.
     */
    var isExpander:Boolean = false
    /**
     * Set by onNewIntent and cleared by the first back press or by redo, so that back press
     * returns to page 0 instead of closing.
     */
    private var isNewIntent: Boolean = false
    /**
     * This field, mArea and mISPModel start as 0, "" and "normal". They keep those values unless
     * mWanBasic emits before mWanType routes.
     */
    private var mISPType =0
    var mRepeatCfg: RepeatModeConfig?=null
    private var mArea = ""
    private var mISPModel = "normal"

    /**
     * Registered with observeForever, so it outlives the lifecycle and must be removed in
     * onDestroy. The check skips finish() when the activity is already closing.
     */
    private val finishObserver = Observer<String> {
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }

    /**
     * True only when the extras hold a serializable under "node"; the value itself is ignored.
     */
    private fun isFromDeviceWizardSelect(): Boolean {
        intent?.extras?.getSerializable("node")?.let {
            return true
        }
        return false
    }

    override fun viewModelClass() = SetupWizardViewModel::class.java

    override fun initLiveEventBus() {
        LiveEventBus.get("router_guide_finish_success", String::class.java).observeForever(finishObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get("router_guide_finish_success", String::class.java).removeObserver(finishObserver)

    }

    override fun initValues(savedInstanceState: Bundle?) {
        val fragmentTypes = arrayListOf<Fragment>(
            FragmentCheckNetworkType(),
            FragmentNoWan()
        )
        mBinding.pageControl.apply {
            bindFragment(supportFragmentManager, lifecycle, fragmentTypes)
            // Swiping is off, so pages change only through the setCurrentItem calls in this class.
            isUserInputEnabled = false
        }

        intent.extras?.also {
            this.isExpander  =it.getBoolean("is_expander",false)
            if(isExpander)
                mRepeatCfg = it.getSerializable("repeat_config") as RepeatModeConfig
        }
        setDataObserve()
    }

    /**
     * A new intent resets the pager to the check page and arms isNewIntent for onBackPressed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        isNewIntent = true
        mBinding.pageControl.setCurrentItem(0)
    }

    private fun setDataObserve() {
        mViewModel.apply {
            mWanBasic.observe(this@SetupWizardActivity) {
                mArea = it.wanBasicCfg.area ?: ""
                mISPModel = it.wanBasicCfg.ispType.toString()
                // Maps known ispType strings to integer codes for the isp_type extra, so
                // "australia-nbn" gives 5 and any unlisted value gives 0. mISPModel keeps the raw
                // string for the dhcp path.
                mISPType = when(it.wanBasicCfg.ispType){
                    "manual" -> 19
                    "australia-tpg-network" -> 7
                    "australia-hfc" -> 6
                    "australia-nbn" -> 5
                    "new-zealand-ufb" -> 18
                    "singapore-singtel" -> 17
                    "philippines-pldt" -> 16
                    "thailand-ais" -> 15
                    "portugal-meo" -> 13
                    "portugal-vodafone" -> 14
                    "vietnam-viettel" -> 12
                    "maxis" -> 11
                    "digi" -> 10
                    "celcom" -> 9
                    "unifi" -> 8
                    "germany-vodafone" -> 4
                    "germany-deutsche-telekom" -> 3
                    "usa-centurylink" -> 2
                    "russia" -> 1
                   else -> 0
                }
            }
            // Every branch except disabled leaves the wizard: it builds a bundle, starts the next
            // activity and finishes.
            mWanType.observe(this@SetupWizardActivity) {
                // disabled shows the no-cable page and keeps this activity open.
                if (it == "disabled") {
                    mBinding.pageControl.setCurrentItem(1)
                    return@observe
                } else if (it == "no_upper") {//上行网络不具备
                    val bundle = Bundle()
                    bundle.putBoolean("check_type", false)
                    bundle.putBoolean("is_expander", this@SetupWizardActivity.isExpander)
                    mRepeatCfg?.apply {
                        bundle.putSerializable("repeat_config", this)
                    }
                    toNextActivity(
                        GuideTypeChooseActivity::class.java,
                        bundle
                    )
                    finish()
                    return@observe
                }else if (it == "dhcp") {
                    val bundle = Bundle()
                    bundle.putString("suggest", it)
                    bundle.putInt("net_type", 0)
                    bundle.putString("isp_type", mISPModel)
                    bundle.putBoolean("is_expander",this@SetupWizardActivity.isExpander)
                   mRepeatCfg?.apply {
                        bundle.putSerializable("repeat_config", this)
                    }
                    toNextActivity(
                        GuideWiFiActivity::class.java,
                        bundle
                    )
                    finish()
                    return@observe
                } else {
                    // Any other value maps to an internet type, so "pppoe" gives 2 and an unknown
                    // string gives 0. The same number goes into net_type and russia_type, while
                    // suggest keeps the string.
                    val internetType = when(it) {
                        "static" -> 1
                        "pppoe" -> 2
                        "pptp" -> 3
                        "l2tp" -> 4
                        "pppoe2" -> 5
                        else -> 0
                    }

                    val bundle = Bundle()
                    bundle.putInt("net_type", internetType)
                    //俄罗斯设备兼容
                    bundle.putInt("russia_type", internetType)

                    bundle.putString("suggest", it)
                    bundle.putInt("isp_type", mISPType) //指定运营商
                    bundle.putString("area", mArea)
                    bundle.putBoolean("is_expander",this@SetupWizardActivity.isExpander)
                    mRepeatCfg?.apply {
                        bundle.putSerializable("repeat_config", this)
                    }
                    toNextActivity(
                        ConfigNetworkActivity::class.java,
                        bundle
                    )
                    finish()
                }
            }
        }
    }

    /**
     * Runs getWanLine through timeFlow on lifecycleScope with 3000. Results arrive through the
     * observers set up in setDataObserve.
     */
    fun manualCheckPower() {
        timeFlow(lifecycleScope, 3000) {
            mViewModel.getWanLine()
        }
    }

    fun backCheckPower(){
        isNewIntent = false
        mBinding.pageControl.setCurrentItem(0)
    }

    /**
     * Back first undoes a new-intent state. Otherwise, when the activity was launched with a node,
     * it closes the MQTT connection for this client id, then finishes.
     */
    override fun onBackPressed() {
        if(isNewIntent){
            isNewIntent = false
            mBinding.pageControl.setCurrentItem(0)
            return
        }
        if (isFromDeviceWizardSelect()) {
            val clientId = Utils.getClientId()
            MqttController.get().close(clientId)
        }
        finish()
    }

}
