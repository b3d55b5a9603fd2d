/*
 * Shows one router, read from the launching intent's "node" extra, with its display name as the
 * title and an icon chosen from its type, product, serial and age fields. initValues fills the
 * views and then wires the back button, while setBarColor draws content under a light status bar.
 */
package com.obrelor.home

import android.os.Bundle
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.Utils
import com.obrelor.home.databinding.ActivityUnbindOldBinding
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

class UnbindOldActivity : BaseActivity<ActivityUnbindOldBinding>(){

    /**
     * Stays null if the activity starts without extras, so the later !! accesses would then throw.
     */
    private var mRouter: TendaDevice? = null
    private var sendNumber = 0

    override fun setBarColor() {
        UltimateBarX.statusBarOnly(this)
            .fitWindow(false)
            .light(true)
            .apply()
        // Padding keeps the title bar clear of the status bar, because fitWindow(false) lets
        // content draw beneath it.
        UltimateBarX.addStatusBarTopPadding(mBinding.pageTitle.root)
    }

    override fun initValues(savedInstanceState: Bundle?) {
        val intent = intent.extras
        if (intent != null) {
            mRouter = intent.getSerializable("node") as TendaDevice
        }
        mBinding.pageTitle.titleMenu.invisible(false)
        mBinding.pageTitle.textTitle.text = BusinessUtil.getDeviceDisPlayName(mRouter!!)

        mBinding.imageOffline.setImageResource(Utils.getDeviceIcon(mRouter!!.dev_type, mRouter!!.product, mRouter!!.sn, mRouter!!.is_old))
        setPageViewAction()
    }

    private fun setPageViewAction() {
        mBinding.apply {
            setOnClick(pageTitle.btnBack) {
                // btnBack is the only view passed to setOnClick, so only that branch runs.
                when (it) {
                    pageTitle.btnBack -> {
                        onBackPressed()
                    }

                    else -> {}
                }
            }
        }
    }

}
