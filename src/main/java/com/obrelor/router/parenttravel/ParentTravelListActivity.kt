/*
 * Shows the parent-control groups as a list with an on/off switch per row and opens the detail or
 * add screens. observeData takes the groups from the view model's parentData, switches between the
 * empty layout and the list, and keeps infoList as the copy passed to later screens and counted
 * against the group limit. A switch click writes controlEn on that row's model and sends only that
 * group through setParentControl. It passes a callback that rebinds the row.
 */
package com.obrelor.router.parenttravel

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.ParentControlInfo
import com.obrelor.base.bean.router.mqtt.ParentControlSet
import com.obrelor.base.bean.router.mqtt.ParentSetData
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityParentListBinding
import com.obrelor.router.databinding.ItemParentGroupBinding
import java.io.Serializable

class ParentTravelListActivity :
    BaseVMActivity<ActivityParentListBinding, ParentTravelControlViewModel>() {
    /**
     * Time of the last accepted switch click, shared by every row, so the 800 ms window applies
     * across the whole list.
     */
    private var operateTime = 0L
    /**
     * Replaced on each parentData emission and empty until the first one.
     */
    private var infoList: List<ParentControlInfo> = mutableListOf()
    override fun initValues(savedInstanceState: Bundle?) {
        initView()
        observeData()
    }

    override fun viewModelClass() =
        ParentTravelControlViewModel::class.java

    private fun initView() {
        mBinding.pageTitle.apply {
            textTitle.text = getString(R.string.em_menu_parent_control)
            btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            titleMenu.setOnClickListener { addParentControl() }
        }
        mBinding.listParentGroup.linear()
            .setup {
                addType<ParentControlInfo>(com.obrelor.router.R.layout.item_parent_group)
                onBind {
                    val binding = ItemParentGroupBinding.bind(itemView)
                    (getModel<ParentControlInfo>()).let { model ->
                        binding.tvGroupName.text = model.groupName
                        binding.btnSwitch.apply {
                            isChecked = model.controlEn == 1
                            setOnClickListener {
                                // Ignore toggles within 800 ms of the previous one
                                if (System.currentTimeMillis() - operateTime < 800) {
                                    // A switch has already toggled itself before its click
                                    // listener runs, so it is reset from controlEn to show that
                                    // nothing changed.
                                    isChecked = model.controlEn == 1
                                    return@setOnClickListener
                                }
                                operateTime = System.currentTimeMillis()
                                // The model object itself is changed, so infoList carries the new
                                // state to later screens.
                                model.controlEn = if (isChecked) 1 else 0
                                // Only this one group goes into the "set" request, and the
                                // trailing lambda calls notifyItemChanged so the row rebinds from
                                // its model.
                                mViewModel.setParentControl(
                                    ParentControlSet(
                                        ParentSetData(
                                            "set",
                                            mutableListOf(model)
                                        )
                                    ),
                                    false,
                                ) { this@setup.notifyItemChanged(modelPosition) }
                            }
                        }
                    }
                }
                onClick(com.obrelor.router.R.id.item_root) {
                    val bundle = Bundle().apply {
                        // The full list travels with the tapped group, under the same key that
                        // addParentControl uses for the list.
                        putSerializable("parent_control_list", infoList as Serializable)
                        putSerializable("parent_control_info", getModel<ParentControlInfo>())
                    }
                    toNextActivity(ParentTravelDetailActivity::class.java, bundle)
                }
            }
        mBinding.layoutEmpty.btnAddChild.setOnClickListener { addParentControl() }
    }

    private fun observeData() {
        mViewModel.parentData.observe(this) {
            // An empty list hides the plus menu, scroll content and list and shows the empty
            // layout, whose button also adds a group; the restricted layout is hidden in both
            // cases.
            val isCan = it.isNotEmpty()
            mBinding.pageTitle.titleMenu.apply {
                visible(isCan)
                this.setImageResource(R.mipmap.ic_menu_plus)
            }
            mBinding.scrollContent.visible(isCan)
            mBinding.clList.visible(isCan)
            mBinding.layoutRestricted.visible(false)
            mBinding.layoutEmpty.root.visible(it.isEmpty())
            infoList = it
            mBinding.listParentGroup.setModels(infoList)
        }
    }

    private fun addParentControl() {
        // The limit comes from the router's basic info and falls back to 10 when that is null;
        // with 10 groups and no router info, a warning toast shows instead of the add screen.
        val maxNum = Utils.getRouterBasic()?.parent_control_rules_max_num ?: 10
        if (infoList.size >= maxNum) {
            TToast.showToastWarning(getStringWithArabicNumbers(R.string.parent_ctrl_group_max, maxNum))
        } else {
            val bundle = Bundle().apply {
                putSerializable("parent_control_list", infoList as Serializable)
            }
            toNextActivity(ParentTravelAddActivity::class.java, bundle)
        }
    }
}
