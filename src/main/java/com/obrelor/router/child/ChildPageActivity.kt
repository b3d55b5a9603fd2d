/*
 * Shows the router's child-control rules as a list in which each row has a device icon, a hostname
 * and a status badge. The list is filled from the view model's mChildInfo each time it emits.
 * Tapping a row opens ChildControlActivity for that rule, and the title plus button or the
 * empty-state button opens ChildAddActivity. initValues configures the list adapter before it
 * wires the actions and starts observing, so emissions always land on a list that is ready.
 */
package com.obrelor.router.child

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.drake.brv.utils.addType
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.mqtt.ChildRule
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityChildPageBinding
import com.obrelor.router.databinding.ItemChildRuleBinding

class ChildPageActivity : BaseVMActivity<ActivityChildPageBinding, ChildPageViewModel>() {
    /**
     * Holds the rules currently bound to the list. A non-empty emission replaces it with the
     * emitted list object itself, not a copy.
     */
    private var mChildRules: MutableList<ChildRule> = mutableListOf()

    override fun viewModelClass(): Class<ChildPageViewModel> {
        return ChildPageViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_child_net)
        mBinding.pageTitle.titleMenu.setImageResource(R.mipmap.ic_menu_plus)

        // Sets up a vertical list with one item type, ChildRule, shown with item_child_rule.
        mBinding.listChild.linear().setup {
            addType<ChildRule>(com.obrelor.router.R.layout.item_child_rule)
            onClick(com.obrelor.router.R.id.layout_child_rule) {
                // Passes the tapped row's model under "child_rule" along with the flag "child_in"
                // set to true.
                val bundle = Bundle()
                bundle.putBoolean("child_in", true)
                bundle.putSerializable("child_rule",getModel<ChildRule>())
                this@ChildPageActivity.toNextActivity(ChildControlActivity::class.java, bundle)
            }
            onBind {
                val model = getModel<ChildRule>()
                val itemBinding = ItemChildRuleBinding.bind(itemView)
                itemBinding.itemLogo.setImageResource(Utils.getPhoneRes(model.manufactory_desc))
                itemBinding.textTerminalName.text = model.hostname
                // The branches run in order, so the blocked-internet check wins over the online
                // check. For example, internetaccess = 1 with isonline = 0 shows the red
                // "disconnecting" badge, not "offline". Only when internetaccess is not 1 does
                // isonline = 0 give the offline badge, and any other isonline value counts as
                // online.
                when {
                    model.internetaccess == 1 -> {
                        itemBinding.textTerminalStatus.apply {
                            text = getString(R.string.child_net_disconnet_ing)
                            setTextColor(this.resources.getColor(R.color.red_ff5638))
                            setBackgroundResource(com.obrelor.base.R.drawable.shape_alph_red_radius_2)
                        }
                    }
                    model.isonline == 0 -> {
                        itemBinding.textTerminalStatus.apply {
                            text = getString(R.string.home_page_device_status_offline)
                            setTextColor(this.resources.getColor(R.color.black_636970))
                            setBackgroundResource(com.obrelor.base.R.drawable.shape_device_place)
                        }
                    }
                    else -> {
                        itemBinding.textTerminalStatus.apply {
                            text = getString(R.string.home_page_device_status_online)
                            setTextColor(this.resources.getColor(R.color.green_0de097))
                            setBackgroundResource(com.obrelor.base.R.drawable.shape_device_online)
                        }
                    }
                }
            }
        }

        setPageViewAction()
        setDataObserver()
    }

    private fun setDataObserver() {
        mViewModel.mChildInfo.observe(this) {
            // A null or empty child_list empties the current list, so stale rows from an earlier
            // emission are dropped.
            if (it.child_list.isNullOrEmpty()) {
                mChildRules.clear()
            } else {
                mChildRules = it.child_list as MutableList<ChildRule>
            }
            // The whole model list is reassigned on every emission rather than updated item by
            // item.
            mBinding.listChild.models = mChildRules
            // Picks the empty or content state from the list just bound, so an empty router
            // response shows the add-child prompt.
            if (mChildRules.isNullOrEmpty()) {
                mBinding.layoutState.showEmpty()
            } else {
                mBinding.layoutState.showContent()
            }
        }
    }

    private fun setPageViewAction() {
        // The listener is attached when the empty state is shown, because the add button belongs
        // to the empty layout.
        mBinding.layoutState.onEmpty {
            findViewById<AppCompatButton>(com.obrelor.router.R.id.btn_add_child).setOnClickListener {
                toNextActivity(ChildAddActivity::class.java)
            }
        }
        // Both title buttons share one handler, which matches the clicked view by identity.
        arrayOf<View>(
            mBinding.pageTitle.btnBack,
            mBinding.pageTitle.titleMenu
        ).setOnClick {
            when (it) {
                mBinding.pageTitle.btnBack -> onBackPressed()
                mBinding.pageTitle.titleMenu -> {
                    toNextActivity(ChildAddActivity::class.java)
                }
            }
        }
    }

    companion object {
        const val APPLY_TYPE_GAME = 0   //游戏
        const val APPLY_TYPE_VIDEO = 1  //视频
        const val APPLY_TYPE_PAY = 2    //支付
        const val APPLY_TYPE_SOCIAL = 3 //社交
        const val APPLY_TYPE_INSTALL = 4    //安装分类应用
    }
}
