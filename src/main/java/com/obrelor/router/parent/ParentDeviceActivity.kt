/*
 * Shows the router's hosts as a checklist for one parental-control group and lets the user pick up
 * to 30 of them. Devices whose MAC is in the controlled-hosts list are shown disabled and cannot
 * be ticked. initValues reads the group and the add/edit flag from the intent, builds the title,
 * list and button, and then starts observing. Two LiveData observers share mData and
 * controlledHosts: one rebuilds mData from the hosts, the other fills controlledHosts and rebinds
 * the list. In add mode, the checked devices go to ParentTimeActivity; in edit mode, the save menu
 * sends them through the view model.
 */
package com.obrelor.router.parent

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.ParentControlInfo
import com.obrelor.base.bean.router.mqtt.ParentControlSet
import com.obrelor.base.bean.router.mqtt.ParentDevInfo
import com.obrelor.base.bean.router.mqtt.ParentSetData
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityParentDeviceBinding
import com.obrelor.router.databinding.ItemParentDevChooseBinding

/**
 * @description：家长控制 分组中设备列表
 */
class ParentDeviceActivity : BaseVMActivity<ActivityParentDeviceBinding, ParentDeviceViewModel>() {

    /**
     * True when the screen is part of the add-group flow. It shows the next button instead of the
     * save menu and changes the title.
     */
    private var isAdd = false
    /**
     * Starts as an empty instance and is replaced by the intent's group when that extra is
     * present. Its deviceList supplies the initial check state.
     */
    private var parentInfo: ParentControlInfo? = ParentControlInfo()
    /**
     * MACs from the controlled-hosts observer; isContainMac compares them case-insensitively to
     * disable rows.
     */
    private val controlledHosts: MutableList<String?> = mutableListOf()
    /**
     * Backing list for the RecyclerView. The hosts observer clears and refills it, so any checked
     * flags set before that are rebuilt from parentInfo.
     */
    private var mData = mutableListOf<ParentDevInfo>()

    override fun viewModelClass(): Class<ParentDeviceViewModel> {
        return ParentDeviceViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        getIntentValue()
        initView()
        observeData()
    }

    private fun getIntentValue() {
        intent?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializableExtra("parent_control_info", ParentControlInfo::class.java)
            } else {
                getSerializableExtra("parent_control_info") as ParentControlInfo
            }?.apply {
                parentInfo = this
                // Seeds the list with the group's current devices so something is shown before the
                // hosts observer fires.
                mData.addAll(this.deviceList)
            }
            isAdd = getBooleanExtra("parent_control_is_add", false)
        }
    }

    private fun initView() {
        mBinding.pageTitle.apply {
            textTitle.text = getString(if (isAdd) R.string.home_page_add_device else R.string.parent_ctrl_group_device_manage)
            btnBack.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            titleMenu.apply {
                text = getString(R.string.common_save)
                visible(isVisible = !isAdd)
                setOnClickListener { saveData() }
            }
        }

        mBinding.rvDevList.linear().setup {
            addType<ParentDevInfo>(com.obrelor.router.R.layout.item_parent_dev_choose)
            onBind {
                val model = getModel<ParentDevInfo>()
                val binding = ItemParentDevChooseBinding.bind(itemView)
                binding.apply {
                    icDev.setImageResource(
                        Utils.getPhoneRes(
                            model.manufacturer,
                            model.access_type == 0,
                            model.online != 0
                        )
                    )
                    tvDevName.text = model.hostname.orEmpty().ifBlank { getString(R.string.net_terminal_unknown) }
                    tvDevMac.text = model.mac
                    tvDevMac.visible(isVisible = true)
                    tvDevMac.alpha = if (model.online == 0) 0.5f else 1f
                    itemRoot.setOnClickListener {
                        // A row tap is forwarded to the checkbox only when that device is not in
                        // controlledHosts.
                        if (itemCheck.isEnabled) itemCheck.performClick()
                    }
                    if (model.online == 0) {
                        icDev.alpha = 0.5f
                        tvDevName.alpha = .5f
                    } else {
                        tvDevName.alpha = 1f
                        icDev.alpha = 1f
                    }
                    itemCheck.apply {
                        // Disabled rows always show the unselected box, even if model.checked is
                        // true.
                        isEnabled = !isContainMac(model.mac)
                        setImageResource(
                            if (model.checked && isEnabled)
                                R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect
                        )
                        alpha = if (!isEnabled) .3f else 1f
                        setOnClickListener {
                            // Unchecking is always allowed. Checking a 31st device is refused:
                            // with 30 checked, tapping an unchecked row only shows the warning.
                            if (getCheckedCount() >= 30 && !model.checked) {
                                TToast.showToastWarning(
                                    getStringWithArabicNumbers(
                                        this@ParentDeviceActivity,
                                        R.string.parent_ctrl_device_max,
                                        30
                                    )
                                )
                            } else {
                                model.checked = !model.checked
                                this@setup.notifyItemChanged(modelPosition)
                            }
                        }
                    }
                }
            }
        }.models = mData

        mBinding.btnNext.apply {
            visible(isAdd)
            isEnabled = true
            setOnClickListener {
                if (getCheckedCount() < 1) {
                    TToast.showToastWarning(R.string.parent_ctrl_add_device_err)
                } else {
                    Bundle().apply {
                        // Replaces the group's device list with the checked devices before it is
                        // passed to the time screen.
                        parentInfo!!.deviceList = getCheckedData()
                        putSerializable("parent_control_info", parentInfo)
                        putBoolean("parent_control_is_add", true)
                        toNextActivity(ParentTimeActivity::class.java, this)
                    }
                }
            }
        }
    }

    // 是否在控制的设备列表内
    private fun isContainMac(mac: String?): Boolean {
        controlledHosts.forEach {
            if (it.equals(mac, true)) return true
        }
        return false
    }

    private fun getCheckedCount(): Int {
        return mData.filter { info -> info.checked }.size
    }

    private fun getCheckedData(): MutableList<ParentDevInfo> {
        return mData.filter { info -> info.checked }.toMutableList()
    }

    private fun observeData() {
        mViewModel.getHosts().observe(this) { list ->
            mData.clear()
            // Rebuilds every entry from the host data, so previous checkbox taps are lost whenever
            // hosts are re-emitted.
            list.mapTo(mData) {
                val devInfo = ParentDevInfo(
                    mac = it.mac,
                    hostname = it.host_name,
                    manufacturer = it.manufactory_desc,
                    online = it.online
                )
                // access_type is copied only for online hosts; offline ones keep the ParentDevInfo
                // default.
                if (it.online != 0) devInfo.access_type = it.access_type
                // A host starts checked if its MAC matches a group device ignoring case, so
                // "AA:BB" matches "aa:bb".
                devInfo.checked = parentInfo!!.deviceList.any { info ->
                    info.mac.equals(it.mac, true)
                }
                devInfo
            }
            mBinding.rvDevList.models = mData
        }
        mViewModel.getControlledHosts().observe(this) { list ->
            controlledHosts.clear()
            list.map {
                controlledHosts.add(it.mac)
            }
            // Rebinds so the enabled state, computed in onBind from controlledHosts, is refreshed.
            mBinding.rvDevList.models = mData
        }
        // Requests the controlled hosts for this group's id, or for an empty id when parentInfo
        // has none.
        mViewModel.getControlledList(parentInfo?.id.orEmpty())
    }

    private fun saveData() {
        if (getCheckedCount() < 1) {
            TToast.showToastWarning(R.string.parent_ctrl_add_device_err)
        } else {
            mViewModel.setParentControl(
                ParentControlSet(
                    ParentSetData("set", arrayListOf(parentInfo!!.apply {
                        // Mutates parentInfo in place, so its deviceList already holds the checked
                        // devices when the request is built.
                        deviceList = getCheckedData()
                    }))
                ), {
                    TToast.showToastSuccess(R.string.common_save_success)
                    // On success, the screen is closed after a 1500 ms delay through timeFlow.
                    timeFlow(lifecycleScope, 1500) { finish() }
                }, {
                    TToast.showToastError(R.string.common_save_failed)
                })
        }
    }
}
