/*
 * Shows the NFC function help page: it sets the page title, picks a localized or English help
 * image for each of two views, and wires the title bar's back button to leave the page.
 */
package com.obrelor.router.nfc

import android.os.Bundle
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityNfcFuncDescBinding
import com.obrelor.router.network.net.util.Utils

class NFCFunDescActivity : BaseActivity<ActivityNfcFuncDescBinding>() {
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_nfc_info_button_title)
        // The first image's variant comes from PhoneUtil.isInland and the second's from
        // Utils.isInland, so each picks its non-_en image only when its own check is true.
        mBinding.imageHelp.setImageResource(if (PhoneUtil.isInland()) R.mipmap.ic_nfc_wifi else R.mipmap.ic_nfc_wifi_en)
        mBinding.imageHelp2.setImageResource(if (Utils.isInland()) R.mipmap.ic_nfc_connect_wifi else R.mipmap.ic_nfc_connect_wifi_en)
        setPageViewAction()
    }

    private fun setPageViewAction() {
        setOnClick(mBinding.pageTitle.btnBack) {
            // Goes back only when the clicked view's id matches the base module's btn_back id.
            if (it.id == com.obrelor.base.R.id.btn_back){
                onBackPressed()
            }
        }
    }
}
