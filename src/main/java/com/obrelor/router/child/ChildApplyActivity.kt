/*
 * Shows and edits the five app-category filters and the website blacklist for one child device,
 * starting from the ChildRule passed in the launching intent. initValues reads that rule, draws it
 * with showApplyInfo, wires the clicks, then observes the view model's child list. Each refresh of
 * that list finds the child again by IP, records its position and redraws. A switch tap flips one
 * filter's enable flag inside the shared rule objects and sends the whole rule list back through
 * setChildControl. A row tap instead opens a detail screen with the rule and one filter.
 */
package com.obrelor.router.child

import android.os.Bundle
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.mqtt.ApplyFilter
import com.obrelor.base.bean.router.mqtt.ChildOnlineInfo
import com.obrelor.base.bean.router.mqtt.ChildRule
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityChildApplyBinding

/**
 * The screen's state lives in the fields below. The intent seeds mChildRule and ipaddr, and each
 * observed refresh replaces mRuleList, mIndex and mChildRule.
 */
class ChildApplyActivity : BaseVMActivity<ActivityChildApplyBinding, ChildPageViewModel>() {
    /**
     * Holds the latest child_list from the view model. The switch handlers write the edited rule
     * into it at mIndex and then send the whole list, so it stays empty until the first refresh.
     */
    private var mRuleList: MutableList<ChildRule> = mutableListOf()
    /**
     * The rule being shown. It must be set before showApplyInfo runs, so the launching intent has
     * to carry a ChildRule under "child_rule". Later it is replaced by the matching entry of each
     * refresh.
     */
    private lateinit var mChildRule: ChildRule
    /**
     * Set to mChildRule's applyfilter on each showApplyInfo call. The switch handlers change its
     * category objects in place and then attach it back to mChildRule.
     */
    private lateinit var mApplyFilter: ApplyFilter
    /**
     * Stays -1 until the observer finds a rule whose ip matches ipaddr. The switch handlers index
     * mRuleList with it, so they do nothing until that refresh has arrived.
     */
    private var mIndex = -1
    /**
     * The child's IP, taken from the intent rule. It is the only key used to find the same child
     * in refreshed lists, and it stays empty if the intent has no extras.
     */
    private var ipaddr = ""

    override fun viewModelClass(): Class<ChildPageViewModel> {
        return ChildPageViewModel::class.java
    }

    /**
     * The order matters: the rule must be read from the extras before showApplyInfo runs, and this
     * first draw uses only intent data, before any list has been observed.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.child_apply)

        intent.extras?.let {
            mChildRule = it.getSerializable("child_rule") as ChildRule
            ipaddr = mChildRule.ip
        }

        showApplyInfo()
        setPageViewAction()
        setDataObserve()
    }

    /**
     * Each of the five categories follows one label rule. Disabled, or enabled with an empty
     * forbidlist, shows "allow all". Enabled with a non-empty forbidlist and an empty allowlist
     * shows "prohibit all". Otherwise the label shows the allowlist size. Example: game enabled, a
     * forbidlist of 3 and an allowlist of 2 gives the allow-count string with 2.
     */
    private fun showApplyInfo() {
        // Reading the filter again here keeps mApplyFilter tied to the current mChildRule after
        // the observer swaps in a new rule.
        mApplyFilter = mChildRule.applyfilter
        mBinding.switchGame.setImageResource(if (mApplyFilter.game.enable) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
        mBinding.textRuleGame.text = if (mApplyFilter.game.enable) {
            if (mApplyFilter.game.forbidlist.isNotEmpty()) {
                if (mApplyFilter.game.allowlist.isEmpty()) {
                    getString(R.string.child_apply_prohibit_all)
                } else {
                    getStringWithArabicNumbers(
                        this,
                        R.string.child_apply_allow_count,
                        mApplyFilter.game.allowlist.size
                    )
                }
            } else {
                getString(R.string.child_apply_allow_all)
            }
        } else {
            getString(R.string.child_apply_allow_all)
        }

        mBinding.switchVideo.setImageResource(if (mApplyFilter.video.enable) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
        mBinding.textRuleVideo.text = if (mApplyFilter.video.enable) {
            if (mApplyFilter.video.forbidlist.isNotEmpty()) {
                if (mApplyFilter.video.allowlist.isEmpty()) {
                    getString(R.string.child_apply_prohibit_all)
                } else {
                    getStringWithArabicNumbers(
                        this,
                        R.string.child_apply_allow_count,
                        mApplyFilter.video.allowlist.size
                    )
                }
            } else {
                getString(R.string.child_apply_allow_all)
            }
        } else {
            getString(R.string.child_apply_allow_all)
        }

        mBinding.switchPay.setImageResource(if (mApplyFilter.pay.enable) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
        mBinding.textRulePay.text = if (mApplyFilter.pay.enable) {
            if (mApplyFilter.pay.forbidlist.isNotEmpty()) {
                if (mApplyFilter.pay.allowlist.isEmpty()) {
                    getString(R.string.child_apply_prohibit_all)
                } else {
                    getStringWithArabicNumbers(
                        this,
                        R.string.child_apply_allow_count,
                        mApplyFilter.pay.allowlist.size
                    )
                }
            } else {
                getString(R.string.child_apply_allow_all)
            }
        } else {
            getString(R.string.child_apply_allow_all)
        }

        mBinding.switchSocial.setImageResource(if (mApplyFilter.socialcontact.enable) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
        mBinding.textRuleSocial.text = if (mApplyFilter.socialcontact.enable) {
            if (mApplyFilter.socialcontact.forbidlist.isNotEmpty()) {
                if (mApplyFilter.socialcontact.allowlist.isEmpty()) {
                    getString(R.string.child_apply_prohibit_all)
                } else {
                    getStringWithArabicNumbers(
                        this,
                        R.string.child_apply_allow_count,
                        mApplyFilter.socialcontact.allowlist.size
                    )
                }
            } else {
                getString(R.string.child_apply_allow_all)
            }
        } else {
            getString(R.string.child_apply_allow_all)
        }

        mBinding.switchInstall.setImageResource(if (mApplyFilter.installapp.enable) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
        mBinding.textRuleInstall.text = if (mApplyFilter.installapp.enable) {
            if (mApplyFilter.installapp.forbidlist.isNotEmpty()) {
                if (mApplyFilter.installapp.allowlist.isEmpty()) {
                    getString(R.string.child_apply_prohibit_all)
                } else {
                    getStringWithArabicNumbers(
                        this,
                        R.string.child_apply_allow_count,
                        mApplyFilter.installapp.allowlist.size
                    )
                }
            } else {
                getString(R.string.child_apply_allow_all)
            }
        } else {
            getString(R.string.child_apply_allow_all)
        }

        // The website row works differently: its label always shows the forbidlist size, whether
        // or not the blacklist is enabled, and its allowlist is never read.
        mBinding.switchWebsite.setImageResource(if (mApplyFilter.website_blacklist.enable) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
        mBinding.textRuleWebsite.text =getStringWithArabicNumbers(
            this, R.string.child_apply_black_count, mApplyFilter.website_blacklist.forbidlist.size
        )
    }

    private fun setDataObserve() {
        mViewModel.mChildInfo.observe(this) {
            // A null value is skipped, which leaves the previous list, index and rule in place.
            it?.let {
                mRuleList = it.child_list
                // Locate this child's rule in the refreshed list by its IP
                mIndex = -1
                // The first match wins, so a later entry with the same IP is never used.
                for (i in 0 until mRuleList.size) {
                    if (mRuleList[i].ip == ipaddr) {
                        mIndex = i
                        mChildRule = mRuleList[i]
                        break
                    }
                }
                showApplyInfo()
            }
        }
    }


    private fun setPageViewAction() {
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.switchGame,
            mBinding.switchVideo,
            mBinding.switchPay,
            mBinding.switchSocial,
            mBinding.switchInstall,
            mBinding.switchWebsite,
            mBinding.layoutGame,
            mBinding.layoutVideo,
            mBinding.layoutPay,
            mBinding.layoutSocial,
            mBinding.layoutInstall,
            mBinding.layoutWebsite
        ) {
            when (it) {
                mBinding.pageTitle.btnBack -> onBackPressed()
                // Each switch case takes the same three steps. It flips one category's enable flag
                // in place, stores mChildRule with applyfilter set to mApplyFilter back at mIndex,
                // and sends the whole list as ChildOnlineInfo(1, ...). The switch image is not
                // redrawn here; it changes only when showApplyInfo runs on the next observed
                // refresh.
                mBinding.switchGame -> {
                    if (mIndex < 0) return@setOnClick
                    // apply changes the existing object and returns it, so the assignment puts
                    // back the same instance. The negation reads the flag before it changes, so
                    // enable true becomes false.
                    mApplyFilter.game = mApplyFilter.game.apply { enable = !mApplyFilter.game.enable }
                    // Once mIndex is set, mChildRule is the same object as mRuleList[mIndex]. This
                    // line therefore stores that instance again, now carrying the edited
                    // mApplyFilter.
                    mRuleList[mIndex] = mChildRule.apply { applyfilter = mApplyFilter }
                    mViewModel.setChildControl(ChildOnlineInfo(1, mRuleList))
                }
                mBinding.switchVideo -> {
                    if (mIndex < 0) return@setOnClick
                    mApplyFilter.video = mApplyFilter.video.apply { enable = !mApplyFilter.video.enable }
                    mRuleList[mIndex] = mChildRule.apply { applyfilter = mApplyFilter }
                    mViewModel.setChildControl(ChildOnlineInfo(1, mRuleList))
                }
                mBinding.switchPay -> {
                    if (mIndex < 0) return@setOnClick
                    mApplyFilter.pay = mApplyFilter.pay.apply { enable = !mApplyFilter.pay.enable }
                    mRuleList[mIndex] = mChildRule.apply { applyfilter = mApplyFilter }
                    mViewModel.setChildControl(ChildOnlineInfo(1, mRuleList))
                }
                mBinding.switchSocial -> {
                    if (mIndex < 0) return@setOnClick
                    mApplyFilter.socialcontact =
                        mApplyFilter.socialcontact.apply { enable = !mApplyFilter.socialcontact.enable }
                    mRuleList[mIndex] = mChildRule.apply { applyfilter = mApplyFilter }
                    mViewModel.setChildControl(ChildOnlineInfo(1, mRuleList))
                }
                mBinding.switchInstall -> {
                    if (mIndex < 0) return@setOnClick
                    mApplyFilter.installapp =
                        mApplyFilter.installapp.apply { enable = !mApplyFilter.installapp.enable }
                    mRuleList[mIndex] = mChildRule.apply { applyfilter = mApplyFilter }
                    mViewModel.setChildControl(ChildOnlineInfo(1, mRuleList))
                }
                mBinding.switchWebsite -> {
                    if (mIndex < 0) return@setOnClick
                    mApplyFilter.website_blacklist =
                        mApplyFilter.website_blacklist.apply { enable = !mApplyFilter.website_blacklist.enable }
                    mRuleList[mIndex] = mChildRule.apply { applyfilter = mApplyFilter }
                    mViewModel.setChildControl(ChildOnlineInfo(1, mRuleList))
                }
                // apply_type numbers the five category rows from 0 for game to 4 for install, in
                // row order. The detail screen receives the whole rule plus the chosen category
                // object.
                mBinding.layoutGame -> {
                    val bundle = Bundle()
                    bundle.putString("apply_name", getString(R.string.child_apply_game))
                    bundle.putInt("apply_type", 0)
                    // This is mChildRule as it stands now, including any switch flips made on this
                    // screen since the last refresh.
                    bundle.putSerializable("child_rule", mChildRule)
                    bundle.putSerializable("apply_info", mApplyFilter.game)
                    toNextActivity(ChildApplyOptionActivity::class.java, bundle)
                }
                mBinding.layoutVideo -> {
                    val bundle = Bundle()
                    bundle.putString("apply_name", getString(R.string.child_apply_video))
                    bundle.putInt("apply_type", 1)
                    bundle.putSerializable("child_rule", mChildRule)
                    bundle.putSerializable("apply_info", mApplyFilter.video)
                    toNextActivity(ChildApplyOptionActivity::class.java, bundle)
                }
                mBinding.layoutPay -> {
                    val bundle = Bundle()
                    bundle.putString("apply_name", getString(R.string.child_apply_pay))
                    bundle.putInt("apply_type", 2)
                    bundle.putSerializable("child_rule", mChildRule)
                    bundle.putSerializable("apply_info", mApplyFilter.pay)
                    toNextActivity(ChildApplyOptionActivity::class.java, bundle)
                }
                mBinding.layoutSocial -> {
                    val bundle = Bundle()
                    bundle.putString("apply_name", getString(R.string.child_apply_contact))
                    bundle.putInt("apply_type", 3)
                    bundle.putSerializable("child_rule", mChildRule)
                    bundle.putSerializable("apply_info", mApplyFilter.socialcontact)
                    toNextActivity(ChildApplyOptionActivity::class.java, bundle)
                }
                mBinding.layoutInstall -> {
                    val bundle = Bundle()
                    bundle.putString("apply_name", getString(R.string.child_apply_app))
                    bundle.putInt("apply_type", 4)
                    bundle.putSerializable("child_rule", mChildRule)
                    bundle.putSerializable("apply_info", mApplyFilter.installapp)
                    toNextActivity(ChildApplyOptionActivity::class.java, bundle)
                }
                // The website row opens a separate screen and passes only the rule and the
                // blacklist object, with no apply_name or apply_type.
                mBinding.layoutWebsite -> {
                    val bundle = Bundle()
                    bundle.putSerializable("child_rule", mChildRule)
                    bundle.putSerializable("apply_info", mApplyFilter.website_blacklist)
                    toNextActivity(ChildWebsiteActivity::class.java, bundle)
                }
            }
        }
    }

}
