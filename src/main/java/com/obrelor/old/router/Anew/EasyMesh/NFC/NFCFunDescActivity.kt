/*
 * Shows a static help page for the NFC feature: onCreate inflates the view binding, sets the
 * title, hides the bar menu, picks two help images and wires the back icon through
 * setPageViewAction. mBinding must be assigned before setPageViewAction runs, because the click
 * setup reads it.
 */
package com.obrelor.old.router.Anew.EasyMesh.NFC

import android.os.Bundle
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity
import com.obrelor.old.router.databinding.EmActivityNfcFuncDescBinding
import com.obrelor.resource.R
import com.obrelor.router.network.net.util.Utils
import com.obrelor.router.network.net.util.gone
import com.obrelor.router.network.net.util.setOnClick

class NFCFunDescActivity : EasyMeshBaseActivity<NFCPresenter>() {

    private lateinit var mBinding: EmActivityNfcFuncDescBinding
    override fun initPresenter() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = EmActivityNfcFuncDescBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.pageTitle.run {
            tvBarMenu.gone()
            tvTitleName.text = getString(com.obrelor.resource.R.string.manage_function_nfc_info_button_title)
        }

        // Both images use the same Utils.isInland() test: true picks the plain resource, false
        // picks the _en one.
        mBinding.imageHelp.setImageResource(if (Utils.isInland())R.mipmap.ic_nfc_wifi else R.mipmap.ic_nfc_wifi_en)
        mBinding.imageHelp2.setImageResource(if (Utils.isInland()) R.mipmap.ic_nfc_connect_wifi else R.mipmap.ic_nfc_connect_wifi_en)
        setPageViewAction()
    }

    private fun setPageViewAction() {
        setOnClick(mBinding.pageTitle.ivGrayBack) {
            when (it.id) {
                // Only the back icon's id is matched; any other id does nothing.
                com.obrelor.old.router.R.id.iv_gray_back -> {
                    onBackPressed()
                }
            }
        }
    }

}
