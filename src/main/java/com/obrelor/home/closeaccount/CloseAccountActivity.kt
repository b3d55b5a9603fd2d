/*
 * Shows the first account-closing screen. It reads the bound verification type, phone and email
 * from the launching intent into fields, holds the next button behind a ten-step countdown, and
 * forwards those same values to CloseVerifyActivity on click.
 */
package com.obrelor.home.closeaccount

import android.graphics.Typeface
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.countDown
import com.obrelor.base.base.setOnClick
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityCloseAccountBinding
import com.obrelor.resource.R

class CloseAccountActivity : BaseVMActivity<ActivityCloseAccountBinding, CloseVerifyViewModel>() {

    /**
     * Stays 2 only when the intent has no extras; if extras exist without bind_type, Bundle.getInt
     * returns 0.
     */
    private var mVerifyType = 2

    private var mBindPhone = ""

    private var mBindEmail = ""

    override fun viewModelClass(): Class<CloseVerifyViewModel> {
        return CloseVerifyViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(R.string.personal_center_close_account)
        intent.extras?.let { bundle ->
            mVerifyType = bundle.getInt("bind_type")
            mBindPhone = bundle.getString("account_phone", "")
            mBindEmail = bundle.getString("account_email", "")
        }

        showDelay(mBinding.btnNext)

        setPageViewAction()
    }

    private fun setPageViewAction() {
        mBinding.apply {
            textCancelTitle.setTypeface(null, Typeface.BOLD)
            textContentTitle.setTypeface(null, Typeface.BOLD)
            // A single listener serves both views, and the when tells them apart by comparing the
            // clicked view with each binding view.
            setOnClick(pageTitle.btnBack, btnNext) {
                when (it) {
                    pageTitle.btnBack -> {
                        onBackPressed()
                    }
                    btnNext -> {
                        // The three values go out unchanged under the same keys they arrived with;
                        // with no network, only a warning toast is shown.
                        if (NetworkUtil.isNetWorkIsConnected()) {
                            val bundle = Bundle().apply {
                                putInt("bind_type", mVerifyType)
                                putString("account_phone", mBindPhone)
                                putString("account_email", mBindEmail)
                            }
                            toNextActivity(CloseVerifyActivity::class.java, bundle)
                        } else {
                            TToast.showToastWarning(R.string.common_network_disable)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each tick adds the tick value in full-width parentheses to the ask-close label, and only
     * onFinish enables the button and restores the plain label.
     */
    private fun showDelay(btn: AppCompatButton) {
        countDown(10, lifecycleScope, onTick = {
            btn.text = getString(R.string.close_account_ask_close) + "\uFF08" + it + "\uFF09"
        }, onFinish = {
            btn.isEnabled = true
            btn.text = getString(R.string.close_account_ask_close)
        })
    }

}
