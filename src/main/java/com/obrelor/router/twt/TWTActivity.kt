/*
 * Shows and saves the router's TWT on/off switch. The Wi-Fi feature config comes either serialized
 * in the intent extras under "feature_config" or, when that is absent, from a fetch through the
 * view model. Either way it lands in wifiFeatureCfgBean, and showTwt checks the switch when
 * wifiTwtEn is 1. Saving writes the switch back into that same bean and sends the whole bean, so
 * the menu button does nothing until a config has arrived.
 */
package com.obrelor.router.twt

import android.os.Bundle
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.mqtt.WifiFeatureCfgBean
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityTwtBinding

class TWTActivity: BaseVMActivity<ActivityTwtBinding, TWTViewModel>() {

    override fun viewModelClass(): Class<TWTViewModel> = TWTViewModel::class.java

    /**
     * Shared state: set from the intent or from the fetched config, read by showTwt, and changed
     * in place on save.
     */
    private var wifiFeatureCfgBean:WifiFeatureCfgBean?= null

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.power_twt)

        intent.extras?.let {
            val bean = it.getSerializable("feature_config")
            if (bean != null) {
                wifiFeatureCfgBean = bean as WifiFeatureCfgBean
            }
        }

        if (wifiFeatureCfgBean != null) {
            showTwt()
        } else {
            mViewModel.getTwtConfig()
        }
        setPageViewAction()
        setDataObserver()
    }

    private fun setDataObserver() {
        mViewModel.mTwtSet.observe(this) {
            hideDialog()
            if (it) {
                TToast.showToastSuccess(R.string.common_save_success)
            }
            // The page leaves after either outcome; only a successful save shows a toast.
            onDelayBackPressed()
        }
        mViewModel.mTwtConfigBean.observe(this) {
            wifiFeatureCfgBean = it
            showTwt()
        }
    }

    private fun showTwt() {
        if (wifiFeatureCfgBean != null) {
            mBinding.btnTwtSwitch.isChecked = wifiFeatureCfgBean!!.wifiFeatureCfg.wifiTwtEn == 1
        } else {
            mBinding.btnTwtSwitch.isChecked = false
        }
    }

    private fun setPageViewAction() {
        setOnClick(mBinding.pageTitle.btnBack, mBinding.pageTitle.titleMenu) {
            when (it) {
                mBinding.pageTitle.btnBack -> {
                    onBackPressed()
                }
                mBinding.pageTitle.titleMenu -> {
                    if (wifiFeatureCfgBean != null) {
                        showLoadingDialog()
                        // Only wifiTwtEn is changed here, so the bean's other fields go back as
                        // they were received.
                        wifiFeatureCfgBean!!.wifiFeatureCfg.wifiTwtEn = if (mBinding.btnTwtSwitch.isChecked) 1 else 0
                        mViewModel.setTwtConfig(wifiFeatureCfgBean!!)
                    }
                }
            }
        }
    }
}
