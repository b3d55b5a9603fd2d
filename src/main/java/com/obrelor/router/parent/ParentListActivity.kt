/*
 * Shows the router's parental-control groups from getParentData and, below them, the devices
 * blocked right now from blockedDeviceData. Toggling a group's switch sends just that group back
 * with action "set". Tapping a group opens ParentDetailActivity directly. Tapping a blocked device
 * first asks the view model for its group and opens the detail when restrictedParentInfo answers.
 * infoList keeps the last list received; both the add limit and the detail extras use it. initView
 * sets up both adapters before observeData starts feeding them models.
 */
package com.obrelor.router.parent

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.ParentControlCurrentBlockedDevice
import com.obrelor.base.bean.router.mqtt.ParentControlInfo
import com.obrelor.base.bean.router.mqtt.ParentControlSet
import com.obrelor.base.bean.router.mqtt.ParentSetData
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityParentListBinding
import com.obrelor.router.databinding.ItemParentGroupBinding
import com.obrelor.router.databinding.ItemParentTerminalBinding

/**
 * 家长控制: the parental-control groups of the router, each with its on/off switch, and, where
 * the router reports them, the devices its rules block right now (a tap opens the blocking group).
 */
class ParentListActivity : BaseVMActivity<ActivityParentListBinding, ParentControlViewModel>() {
    /** Time of the last accepted switch toggle; toggles within 800 ms of it are undone. */
    private var operateTime = 0L
    /**
     * Replaced by each getParentData update; until the first one it is empty, so the add limit
     * check passes and the detail page gets an empty list.
     */
    private var infoList: List<ParentControlInfo> = mutableListOf()

    override fun viewModelClass() = ParentControlViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        initView()
        observeData()
    }

    private fun initView() {
        mBinding.pageTitle.apply {
            textTitle.text = getString(R.string.em_menu_parent_control)
            btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            titleMenu.setImageResource(R.mipmap.ic_menu_plus)
            titleMenu.setOnClickListener { addParentControl() }
        }
        mBinding.listParentGroup.linear().setup {
            addType<ParentControlInfo>(com.obrelor.router.R.layout.item_parent_group)
            onBind {
                val binding = ItemParentGroupBinding.bind(itemView)
                val model = getModel<ParentControlInfo>()
                binding.tvGroupName.text = model.groupName
                binding.btnSwitch.isChecked = model.controlEn == 1
                // The switch has already flipped when this runs, so isChecked is the state the
                // user asked for.
                binding.btnSwitch.setOnClickListener {
                    // Guards against rapid toggles. Example: with an accepted toggle at 1000 ms, a
                    // click at 1500 ms (500 < 800) is put back to the model's controlEn and sends
                    // nothing. A click at 1900 ms (900) is accepted.
                    if (System.currentTimeMillis() - operateTime < 800) {
                        binding.btnSwitch.isChecked = model.controlEn == 1
                        return@setOnClickListener
                    }
                    operateTime = System.currentTimeMillis()
                    // The model is changed before the request goes out. The callback rebinds the
                    // row, which redraws the switch from this value.
                    model.controlEn = if (binding.btnSwitch.isChecked) 1 else 0
                    mViewModel.setParentControl(ParentControlSet(ParentSetData("set", mutableListOf(model))), false) {
                        notifyItemChanged(modelPosition)
                    }
                }
            }
            // The whole row opens the group's detail; only the switch sends a change.
            onClick(com.obrelor.router.R.id.item_root) { openDetail(getModel()) }
        }
        mBinding.listRestrictedDevices.linear().setup {
            addType<ParentControlCurrentBlockedDevice>(com.obrelor.router.R.layout.item_parent_terminal)
            onBind {
                val device = getModel<ParentControlCurrentBlockedDevice>()
                val binding = ItemParentTerminalBinding.bind(itemView)
                binding.imageTerminal.setImageResource(Utils.getPhoneRes(device.manufactory_desc))
                binding.textTerminalName.text = device.host_name.ifBlank { getString(R.string.net_terminal_unknown) }
            }
            // Only the device's groupId is sent; the group arrives later through
            // restrictedParentInfo and is opened there.
            onClick(com.obrelor.router.R.id.layout_example) {
                mViewModel.getRestrictedParentInfo(getModel<ParentControlCurrentBlockedDevice>().groupId)
            }
        }
        // The empty layout carries its own add button, because the title menu is hidden while
        // there are no groups.
        mBinding.layoutEmpty.btnAddChild.setOnClickListener { addParentControl() }
    }

    private fun observeData() {
        mViewModel.getParentData().observe(this) {
            // A non-empty list shows the add menu and the lists. The blocked-device section also
            // needs the router to support that list. An empty list shows only the empty layout.
            val isCan = it.isNotEmpty()
            mBinding.pageTitle.titleMenu.visible(isCan)
            mBinding.scrollContent.visible(isCan)
            mBinding.clList.visible(isCan)
            mBinding.layoutRestricted.visible(isCan && mViewModel.isSupportCurrentBlockedDeviceList())
            mBinding.layoutEmpty.root.visible(it.isEmpty())
            infoList = it
            mBinding.listParentGroup.setModels(infoList)
        }
        mViewModel.blockedDeviceData.observe(this) {
            mBinding.listRestrictedDevices.setModels(it)
            mBinding.layoutRestrictedEmpty.visible(it.isEmpty())
        }
        // A null group means the lookup failed, so a warning is shown and nothing opens.
        mViewModel.restrictedParentInfo.observe(this) { info ->
            if (info == null) TToast.showToastWarning(R.string.common_network_disable) else openDetail(info)
        }
    }

    /**
     * Both extras are read by ParentDetailActivity. The list is wrapped in an ArrayList so it can
     * be put as a Serializable.
     */
    private fun openDetail(info: ParentControlInfo) {
        toNextActivity(ParentDetailActivity::class.java, Bundle().apply {
            putSerializable("parent_control_list", ArrayList(infoList))
            putSerializable("parent_control_info", info)
        })
    }

    /**
     * Example: with a limit of 10, ten groups show the limit warning, while nine open
     * ParentAddActivity with the current list.
     */
    private fun addParentControl() {
        // Falls back to 10 groups when the router gives no limit.
        val maxNum = Utils.getRouterBasic()?.parent_control_rules_max_num ?: 10
        if (infoList.size >= maxNum) {
            TToast.showToastWarning(getStringWithArabicNumbers(R.string.parent_ctrl_group_max, maxNum))
        } else {
            toNextActivity(ParentAddActivity::class.java, Bundle().apply {
                putSerializable("parent_control_list", ArrayList(infoList))
            })
        }
    }
}
