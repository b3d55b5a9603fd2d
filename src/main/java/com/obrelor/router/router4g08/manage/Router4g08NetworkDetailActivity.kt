/*
 * Hosts the network detail page and picks the fragment that fills it from an int extra. initValues
 * sets the title, reads the extra, puts the chosen fragment in place and wires the back button.
 * The 4G fragment reaches mViewModel through this activity.
 */
package com.obrelor.router.router4g08.manage

import android.os.Bundle
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity4g08NetworkDetailBinding

class Router4g08NetworkDetailActivity :
    BaseVMActivity<Activity4g08NetworkDetailBinding, Router4g08NetworkDetailViewModel>() {

    /**
     * Unit suffixes that the fragments append to formatted flow and signal values.
     */
    companion object {
        const val FLOW_UNIT_GB = "GB"
        const val FLOW_UNIT_MB = "MB"
        const val SIGNAL_UNIT = ""
    }

    override fun viewModelClass(): Class<Router4g08NetworkDetailViewModel> =
        Router4g08NetworkDetailViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.mesh_netinfo_title)
        intent.extras?.let {
            // Read only when extras exist; a missing key also falls back to 2, the mobile page.
            netMainWan = it.getInt("net_main_van", 2)
        }
        initView()
        setPageViewAction()
    }

    // 2 shows the mobile network page, anything else the Ethernet page
    private var netMainWan = 2

    private fun initView() {
        // commitNow attaches the fragment synchronously, so it is already in place before
        // setPageViewAction runs.
        supportFragmentManager.beginTransaction()
            .replace(
                com.obrelor.router.R.id.fragment_content,
                if (netMainWan == 2) Router4g08Network4GFragment.newIntent()
                else Router4g08NetworkEthFragment.newIntent()
            ).commitNow()
    }

    private fun setPageViewAction() {
        setOnClick(mBinding.pageTitle.btnBack) {
            if (it.id == com.obrelor.base.R.id.btn_back) {
                onBackPressed()
            }
        }
    }

}
