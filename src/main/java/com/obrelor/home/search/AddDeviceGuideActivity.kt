/*
 * Hosts a single guide page chosen by a help-type extra. It reads the type from the intent, builds
 * one FragmentManualTypeHelp for it and shows that page in a pager with swiping turned off.
 */
package com.obrelor.home.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.home.databinding.ActivityAddDeviceGuideBinding

class AddDeviceGuideActivity : BaseActivity<ActivityAddDeviceGuideBinding>() {
    private lateinit var mAdapter: FragmentAdapter
    private lateinit var mChildFragment: ArrayList<Fragment>

    /**
     * Used when the intent has no extras or lacks the key.
     */
    private var helpType: String = TYPE_FAMILY

    companion object {
        /**
         * Values passed under "add_manual_help_type" by AddDeviceEntranceActivity.
         */
        const val TYPE_FAMILY = "family"
        const val TYPE_ENTERPRISE = "enterprise"
    }

    override fun initValues(savedInstanceState: Bundle?) {
        val bundle = intent.extras
        if (bundle != null) {
            helpType = bundle.getString("add_manual_help_type", TYPE_FAMILY)
        }
        mChildFragment = arrayListOf()
        mChildFragment.add(FragmentManualTypeHelp.newInstance(helpType))
        mAdapter = FragmentAdapter(supportFragmentManager, lifecycle, mChildFragment)
        mBinding.pageControl.apply {
            adapter = mAdapter
            // Swiping is disabled, so only code can change the page.
            isUserInputEnabled = false
        }
    }
}
