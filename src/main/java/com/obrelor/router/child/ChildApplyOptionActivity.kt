/*
 * Edits one category of a child device's application filter and sends the whole rule list to the
 * router after each tap. The category's FilterInfo and the rule come from the intent. The view
 * model then supplies the router's rule list and the full application catalogue, and catalogue
 * entries found in neither list join the allowed list. Each tap rebuilds the FilterInfo, writes it
 * into the matching field of the rule's applyfilter, and saves; a save requested before the rule
 * list arrives waits for it.
 */
package com.obrelor.router.child

import android.os.Bundle
import android.view.View
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.bean.router.mqtt.ChildOnlineInfo
import com.obrelor.base.bean.router.mqtt.ChildRule
import com.obrelor.base.bean.router.mqtt.FilterInfo
import com.obrelor.base.bean.router.mqtt.FilterTotal
import com.obrelor.router.R
import com.obrelor.router.databinding.ActivityChildApplyOptionBinding
import com.obrelor.router.databinding.ItemChildApplyBinding

/**
 * The applications of one category (apply_type, numbered as in ChildPageActivity) for one child
 * device: allowed ones above, forbidden ones below. A tap moves an application to the other list
 * and saves the rule; the filter is on while anything is forbidden.
 */
class ChildApplyOptionActivity : BaseVMActivity<ActivityChildApplyOptionBinding, ChildPageViewModel>() {
    private lateinit var mChildRule: ChildRule
    private lateinit var mApplyInfo: FilterInfo
    private var mApplyType = 0
    private var mRuleList: MutableList<ChildRule> = mutableListOf()
    /**
     * Set once the rule list has arrived; until then saveRule only records that a save is waiting.
     */
    private var mRulesLoaded = false
    private var mSavePending = false

    override fun viewModelClass(): Class<ChildPageViewModel> = ChildPageViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras!!.let {
            mBinding.pageTitle.textTitle.text = it.getString("apply_name")
            mApplyType = it.getInt("apply_type")
            mChildRule = it.getSerializable("child_rule") as ChildRule
            mApplyInfo = it.getSerializable("apply_info") as FilterInfo
        }
        mBinding.pageTitle.titleMenu.visibility = View.INVISIBLE
        mBinding.pageTitle.btnBack.setOnClickListener { onBackPressed() }
        mBinding.listAllow.setupList { name -> move(name, toForbidden = true) }
        mBinding.listForbidden.setupList { name -> move(name, toForbidden = false) }
        showLists()

        mViewModel.mChildInfo.observe(this) { info ->
            mRuleList = info.child_list
            mRulesLoaded = true
            // Runs the save deferred by taps made before the list loaded. One save carries every
            // change, because each tap has already updated mChildRule.
            if (mSavePending) saveRule()
        }
        // The category's applications: those in neither list count as allowed.
        mViewModel.mFilterInfo.observe(this) { total ->
            val known = mApplyInfo.allowlist + mApplyInfo.forbidlist
            // For example, allowed [A], forbidden [B] and catalogue [A, B, C] give allowed [A, C].
            // The added names reach the rule only through the next tap, because move copies
            // mApplyInfo into it.
            mApplyInfo.allowlist = mApplyInfo.allowlist + categoryOf(total).filter { it !in known }
            showLists()
        }
        // Closes the progress dialog that saveRule opened.
        mViewModel.mRuleSet.observe(this) { hideDialog() }
    }

    private fun androidx.recyclerview.widget.RecyclerView.setupList(onTap: (String) -> Unit) {
        linear().setup {
            addType<String>(R.layout.item_child_apply)
            // The tapped row's model is its application name, which is passed to the list's move
            // direction.
            onClick(R.id.layout_item) { onTap(getModel()) }
            onBind { ItemChildApplyBinding.bind(itemView).textApplyName.text = getModel<String>() }
        }
    }

    private fun categoryOf(total: FilterTotal) = when (mApplyType) {
        ChildPageActivity.APPLY_TYPE_GAME -> total.game
        ChildPageActivity.APPLY_TYPE_VIDEO -> total.video
        ChildPageActivity.APPLY_TYPE_PAY -> total.pay
        ChildPageActivity.APPLY_TYPE_SOCIAL -> total.socialcontact
        else -> total.installapp
    }

    private fun showLists() {
        mBinding.listAllow.models = mApplyInfo.allowlist
        mBinding.listForbidden.models = mApplyInfo.forbidlist
    }

    private fun move(name: String, toForbidden: Boolean) {
        mApplyInfo = if (toForbidden) {
            // List minus and plus return new lists without changing the old ones. Minus drops only
            // the first matching name. Forbidding anything turns the filter on.
            FilterInfo(true, mApplyInfo.allowlist - name, mApplyInfo.forbidlist + name)
        } else {
            val forbid = mApplyInfo.forbidlist - name
            // The filter stays on only while something is still forbidden. Moving the last
            // forbidden name back gives an empty list and false.
            FilterInfo(forbid.isNotEmpty(), mApplyInfo.allowlist + name, forbid)
        }
        showLists()
        mChildRule.applyfilter.apply {
            when (mApplyType) {
                ChildPageActivity.APPLY_TYPE_GAME -> game = mApplyInfo
                ChildPageActivity.APPLY_TYPE_VIDEO -> video = mApplyInfo
                ChildPageActivity.APPLY_TYPE_PAY -> pay = mApplyInfo
                ChildPageActivity.APPLY_TYPE_SOCIAL -> socialcontact = mApplyInfo
                else -> installapp = mApplyInfo
            }
        }
        saveRule()
    }

    private fun saveRule() {
        if (!mRulesLoaded) {
            mSavePending = true
            return
        }
        mSavePending = false
        // Finds the existing rule by IP address; an unknown device is appended to the list
        // instead.
        val index = mRuleList.indexOfFirst { it.ip == mChildRule.ip }
        if (index >= 0) mRuleList[index] = mChildRule else mRuleList.add(mChildRule)
        showMsgDialog()
        mViewModel.setChildControl(ChildOnlineInfo(1, mRuleList))
    }
}
