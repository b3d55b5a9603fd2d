/*
 * Shows the add-device help page: the back button closes it, and the manage-type label shows the
 * support title followed by a full-width colon.
 */
package com.obrelor.home.search

import android.os.Bundle
import com.obrelor.base.base.BaseActivity
import com.obrelor.home.databinding.ActivityAddHelpBinding
import com.obrelor.resource.R

class AddHelpActivity : BaseActivity<ActivityAddHelpBinding>() {

    override fun initValues(savedInstanceState: Bundle?) {

        mBinding.pageTitle.btnBack.setOnClickListener { this.onBackPressed() }

        val mDeviceName = getString(R.string.add_device_support_button_title) + "："
        mBinding.tvManageType.text = mDeviceName
    }

}
