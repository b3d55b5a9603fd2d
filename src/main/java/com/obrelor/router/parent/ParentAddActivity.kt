/*
 * Collects a name for a new parent-control group and moves on to ParentDeviceActivity with a fresh
 * ParentControlInfo and an "add" flag. The existing groups arrive in the launching intent. They
 * are used only to reject a name already in use before navigating.
 */
package com.obrelor.router.parent

import android.os.Bundle
import androidx.core.widget.addTextChangedListener
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.addFilter
import com.obrelor.base.bean.router.mqtt.ParentControlInfo
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityParentAddBinding

class ParentAddActivity : BaseActivity<ActivityParentAddBinding>() {

    /**
     * Only groupName is filled in on this screen, and the whole object is passed on to the next
     * step.
     */
    var parentInfo = ParentControlInfo()
    private var infoList = mutableListOf<ParentControlInfo>()

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.let {
            // Without extras, infoList stays empty, so no entered name is treated as a duplicate.
            infoList = it.getSerializable("parent_control_list") as MutableList<ParentControlInfo>
        }
        initView()
    }

    private fun initView() {
        mBinding.pageTitle.run {
            textTitle.text = getString(R.string.em_parent_new_title)
            btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        mBinding.etGroupName.run {
            addFilter(ByteLenFilter(32))
            // Keep the entered group name and only allow continuing with a non-blank name
            addTextChangedListener(afterTextChanged = { text ->
                parentInfo.groupName = text?.toString().orEmpty()
                mBinding.btnNext.isEnabled = !text.isNullOrBlank()
            })
        }
        mBinding.btnNext.run {
            // Stays disabled until the text listener sees a non-blank name.
            isEnabled = false
            setOnClickListener {
                // The comparison is exact and case-sensitive, so "Kids" and "kids" or "Kids "
                // count as different names.
                for (it in infoList) {
                    if (it.groupName == parentInfo.groupName) {
                        TToast.showToastWarning(R.string.em_parent_name_exist)
                        // This leaves only the click lambda, so no navigation happens for a
                        // duplicate.
                        return@setOnClickListener
                    }
                }
                val bundle = Bundle()
                bundle.putSerializable("parent_control_info", this@ParentAddActivity.parentInfo)
                bundle.putBoolean("parent_control_is_add", true)
                toNextActivity(ParentDeviceActivity::class.java, bundle)
            }
        }
    }
}
