/*
 * Shows an APN help screen. initValues hides the title bar's menu and wires the back button to
 * onBackPressed. onResume and onPause send start and end page-statistics events with the same key
 * and class name, so each visible period is bracketed by one pair of calls.
 */
package com.obrelor.router.router4g08.guide

import android.os.Bundle

import com.obrelor.base.R
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.router.databinding.Activity4g08ApnHelpGuideBinding

class Router4g08ApnHelpActivity : BaseActivity<Activity4g08ApnHelpGuideBinding>(){

    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttEventStart("page_statistics",
            "lte_sim_card_apn_cloud_privacy",javaClass.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics",
            "lte_sim_card_apn_cloud_privacy",javaClass.name)
    }


    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.titleMenu.visible(false)
        setPageViewAction()
    }

    private fun setPageViewAction(){
        // Only the back button is registered, so the when needs just this one branch.
        setOnClick(arrayOf(mBinding.pageTitle.btnBack)) {
            when(it.id){
                R.id.btn_back -> {
                    onBackPressed()
                }
            }
        }
    }


}
