/*
 * Shows the screen for a failed SIM network check. In initValues it reads the SIM dial settings
 * and an is_jump_new flag from the launching intent, then wires the title and buttons. One click
 * handler routes three views: back closes the screen, the title menu skips ahead to Wi-Fi setup,
 * and the config button either opens the single-setting guide with the same settings or returns.
 * Page-visit statistics start in onResume and end in onPause.
 */
package com.obrelor.router.router4g08.guide

import android.os.Build
import android.os.Bundle
import android.view.View
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity4g08NetCheckGuideBinding

class Router4g08NetCheckActivity : BaseActivity<Activity4g08NetCheckGuideBinding>() {
    /**
     * Set in initValues from the intent. The launcher must supply "sim_inter_info", because a
     * missing extra throws on both API branches below.
     */
    private lateinit var mSimInterInfo: SimInterInfo
    /**
     * Defaults to true and is overwritten from the intent with the same default.
     */
    private var isJumpNew: Boolean = true

    override fun onResume() {
        super.onResume()
        // This start event is paired with the end event in onPause, using the same keys and class
        // name, so each visible stretch of the page is bracketed.
        StatisticUtil.statisticMqttEventStart("page_statistics","lte_sim_card_net_error", this::class.java.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics","lte_sim_card_net_error", this::class.java.name)
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.em_setup_net_test_title)
        mBinding.pageTitle.titleMenu.text = getString(R.string.internet_pppoe_fail_atten_skip)
        // The typed getSerializableExtra overload exists only from API 33 (TIRAMISU); older
        // versions use the untyped call plus a cast.
        mSimInterInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("sim_inter_info", SimInterInfo::class.java)!!
        } else {
            intent.getSerializableExtra("sim_inter_info") as SimInterInfo
        }
        isJumpNew = intent.getBooleanExtra("is_jump_new",true)
        setDataObserve()
        setPageViewAction()
    }

    private fun setPageViewAction(){
        mBinding.apply {
            // One listener serves three views and dispatches on the view id. The back and menu ids
            // come from the base module's R, and btn_config comes from the router module's R.
            arrayOf<View>(pageTitle.btnBack, pageTitle.titleMenu, btnConfig).setOnClick {
                when(it.id){
                    com.obrelor.base.R.id.btn_back -> {
                        onBackPressed()
                    }
                    com.obrelor.base.R.id.title_menu -> {
                        // Skipping passes no data on to the Wi-Fi setup screen.
                        toNextActivity(Router4g08WifiSettingGuideActivity::class.java)
                    }
                    com.obrelor.router.R.id.btn_config -> {
                        // With isJumpNew, the same SimInterInfo is forwarded under the key this
                        // screen reads. Otherwise the button only returns to the previous screen.
                        if (isJumpNew) {
                            val bundle = Bundle()
                            bundle.putSerializable("sim_inter_info", mSimInterInfo)
                            toNextActivity(Router4g08OneSettingGuideActivity::class.java, bundle)
                        }else{
                            onBackPressed()
                        }
                    }
                }
            }
        }
    }

    private fun setDataObserve(){

    }

}
