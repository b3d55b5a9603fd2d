/*
 * First step of creating a parental-control group: it takes a group name, rejects names already
 * used by the groups passed in, and forwards the new info to ParentTravelDeviceActivity.
 * initValues reads the existing list from the intent extras before initView wires the title, the
 * name field and the next button. Every text change both toggles the button and writes the text
 * into parentInfo, which is the object sent on.
 */
package com.obrelor.router.parenttravel

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.addFilter
import com.obrelor.base.bean.router.mqtt.ParentControlInfo
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityParentAddBinding

class ParentTravelAddActivity : BaseActivity<ActivityParentAddBinding>() {

    var parentInfo = ParentControlInfo()
    private var infoList = mutableListOf<ParentControlInfo>()


    override fun initValues(savedInstanceState: Bundle?) {
        // With no extras, infoList stays empty and no name is ever reported as taken.
        intent.extras?.let {
            infoList =
                it.getSerializable("parent_control_list") as MutableList<ParentControlInfo>

        }
        initView()
    }

    private fun initView() {
        mBinding.pageTitle.let {
            it.textTitle.text = getString(R.string.em_parent_new_title)
            it.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        mBinding.etGroupName.apply {
            // Limits the name by byte length rather than by character count.
            addFilter(ByteLenFilter(60))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.toString()?.let { str ->
                        mBinding.btnNext.isEnabled = str.isNotEmpty()
                        // groupName is set even when the text is empty, but the button is disabled
                        // in that case.
                        parentInfo.groupName = str
                    }
                }
            })
        }

        mBinding.btnNext.apply {
            // Starts disabled until afterTextChanged sees non-empty text.
            isEnabled = false
            setOnClickListener {
                infoList.forEach {
                    if (it.groupName == parentInfo.groupName) {
                        TToast.showToastWarning(R.string.em_parent_name_exist)
                        // Returns from the click lambda only, so the warning shows and no
                        // navigation happens.
                        return@setOnClickListener
                    }
                }
                val bundle = Bundle().apply {
                    putSerializable("parent_control_info", parentInfo)
                    // Flags the next screen as add mode, alongside the info passed under
                    // parent_control_info.
                    putBoolean("parent_control_is_add", true)
                }
                toNextActivity(ParentTravelDeviceActivity::class.java, bundle)
            }
        }
    }
}
