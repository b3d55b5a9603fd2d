/*
 * Shows a child device's guard switch and opens its time and application pages. Once the view
 * model delivers the rule list, the rule from the intent is replaced by the router's rule with the
 * same MAC. Each tap on the switch writes the rule back into that list and sends the whole list.
 */
package com.obrelor.router.child

import android.os.Bundle
import android.view.View
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.mqtt.ChildOnlineInfo
import com.obrelor.base.bean.router.mqtt.ChildRule
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityChildControlBinding

/**
 * 儿童上网控制 of one device: its guard switch (the rule's access) and the entries to its time
 * rules and application filter. A rule the router does not hold yet joins the list when it is
 * first saved; the time and filter pages find it there by its address.
 */
class ChildControlActivity : BaseVMActivity<ActivityChildControlBinding, ChildPageViewModel>() {
    private lateinit var mChildRule: ChildRule
    private var mRuleList: MutableList<ChildRule> = mutableListOf()

    override fun viewModelClass(): Class<ChildPageViewModel> = ChildPageViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mChildRule = intent.extras!!.getSerializable("child_rule") as ChildRule
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_child_net)
        mBinding.pageTitle.titleMenu.visibility = View.INVISIBLE
        mBinding.imageTerminal.setImageResource(Utils.getPhoneRes(mChildRule.manufactory_desc))
        mBinding.textTerminalName.text = mChildRule.hostname
        showGuard()

        mViewModel.mChildInfo.observe(this) { info ->
            mRuleList = info.child_list
            // The MAC is matched ignoring case, so the router's copy replaces the intent's rule
            // and the switch shows the stored state.
            mRuleList.firstOrNull { it.mac.equals(mChildRule.mac, true) }?.let {
                mChildRule = it
                showGuard()
            }
        }
        // Closes the progress dialog that saveRule opened.
        mViewModel.mRuleSet.observe(this) { hideDialog() }

        setOnClick(mBinding.pageTitle.btnBack, mBinding.layoutChildSwitch, mBinding.textAccessTime, mBinding.textChildSoft) {
            when (it) {
                mBinding.pageTitle.btnBack -> onBackPressed()
                mBinding.layoutChildSwitch -> {
                    // Any value other than 1 counts as off and becomes 1.
                    mChildRule.access = if (mChildRule.access == 1) 0 else 1
                    showGuard()
                    saveRule()
                }
                // The bundle carries the current rule, including an access change just made here.
                mBinding.textAccessTime -> toNextActivity(ChildTimeActivity::class.java, ruleBundle())
                mBinding.textChildSoft -> toNextActivity(ChildApplyActivity::class.java, ruleBundle())
            }
        }
    }

    private fun showGuard() {
        mBinding.imageChildSwitch.setImageResource(
            if (mChildRule.access == 1) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
        )
    }

    private fun saveRule() {
        // Matches by MAC ignoring case, as the observer does; a device not yet in the list is
        // appended, which is how a new rule joins it.
        val index = mRuleList.indexOfFirst { it.mac.equals(mChildRule.mac, true) }
        if (index >= 0) mRuleList[index] = mChildRule else mRuleList.add(mChildRule)
        showMsgDialog()
        mViewModel.setChildControl(ChildOnlineInfo(1, mRuleList))
    }

    private fun ruleBundle() = Bundle().apply { putSerializable("child_rule", mChildRule) }
}
