/*
 * Lets the user choose which network devices belong to a parental-control group, either while
 * creating one (add mode) or while editing one. getIntentValue runs first because initView and
 * observeData both read isAdd and parentInfo. The group's saved device list sets the initial
 * checked state. The view model then supplies the host list and the controlled MACs, and each
 * update redraws the list. In add mode, Next passes the checked devices to
 * ParentTravelTimeActivity; in edit mode, Save sends them with a "set" command and closes the
 * screen 1500 ms after success.
 */
package com.obrelor.router.parenttravel

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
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

class ParentTravelDeviceActivity : BaseVMActivity<ActivityParentDeviceBinding, ParentTravelDeviceViewModel>() {

    /**
     * Chooses the add flow (Next button) or the edit flow (Save menu); it comes from the intent
     * and defaults to edit.
     */
    private var isAdd = false
    private var parentInfo = ParentControlInfo()
    /**
     * MACs reported by getControlledHosts; rows whose MAC matches one here, ignoring case, get a
     * disabled checkbox.
     */
    private val controlledHosts = mutableListOf<String>()
    /**
     * Backing list for the RecyclerView; the checked flag on each item is the selection state that
     * getCheckedCount and getCheckedData read.
     */
    private val mData = mutableListOf<ParentDevInfo>()

    override fun viewModelClass(): Class<ParentTravelDeviceViewModel> = ParentTravelDeviceViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        getIntentValue()
        initView()
        observeData()
    }

    private fun getIntentValue() {
        intent?.apply {
            // API 33 and newer use the typed getSerializableExtra overload; older versions use the
            // untyped call plus a cast.
            val data = if (Build.VERSION.SDK_INT >= 33) {
                getSerializableExtra("parent_control_info", ParentControlInfo::class.java)
            } else {
                getSerializableExtra("parent_control_info") as ParentControlInfo
            }
            data?.let {
                parentInfo = it
                mData.addAll(it.deviceList)
            }
            isAdd = getBooleanExtra("parent_control_is_add", false)
        }
    }

    private fun initView() {
        mBinding.pageTitle.apply {
            textTitle.text = getString(if (isAdd) R.string.home_page_add_device else R.string.parent_ctrl_group_device_manage)
            btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            titleMenu.apply {
                text = getString(R.string.common_save)
                // The Save action is shown only when editing an existing group.
                visible(!isAdd)
                setOnClickListener { saveData() }
            }
        }

        mBinding.rvDevList.linear().setup {
            addType<ParentDevInfo>(com.obrelor.router.R.layout.item_parent_dev_choose)
            onBind {
                val data = getModel<ParentDevInfo>()
                ItemParentDevChooseBinding.bind(itemView).apply {
                    // The icon depends on manufacturer, on whether access_type is 0, and on
                    // whether the device is online.
                    icDev.setImageResource(Utils.getPhoneRes(data.manufacturer, data.access_type == 0, data.online != 0))
                    tvDevName.text = data.hostname.orEmpty().ifBlank { getString(R.string.net_terminal_unknown) }
                    tvDevMac.text = data.mac
                    visible(tvDevMac, true)
                    tvDevMac.alpha = if (data.online == 0) 0.5f else 1.0f
                    itemRoot.setOnClickListener {
                        // A row tap is forwarded to the checkbox only while it is enabled, so
                        // controlled devices cannot be toggled through the row.
                        if (itemCheck.isEnabled) {
                            itemCheck.performClick()
                        }
                    }
                    if (data.online == 0) {
                        icDev.alpha = 0.5f
                        tvDevName.alpha = 0.5f
                    } else {
                        tvDevName.alpha = 1.0f
                        icDev.alpha = 1.0f
                    }
                    itemCheck.apply {
                        // Devices already controlled by another group cannot be chosen
                        isEnabled = !isContainMac(data.mac)
                        // Shows the selected box only when the device is both checked and enabled.
                        setImageResource(if (data.checked && isEnabled) R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect)
                        alpha = if (isEnabled) 1.0f else 0.3f
                        setOnClickListener {
                            // Caps the selection at 30: at 30 checked, checking another shows a
                            // warning, while unchecking still works because !data.checked is
                            // false.
                            if (getCheckedCount() >= 30 && !data.checked) {
                                TToast.showToastWarning(getStringWithArabicNumbers(this@ParentTravelDeviceActivity, R.string.parent_ctrl_device_max, 30))
                                return@setOnClickListener
                            }
                            data.checked = !data.checked
                            // Redraws only this row so its box image matches the new flag.
                            notifyItemChanged(modelPosition)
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
                    return@setOnClickListener
                }
                // parentInfo is modified in place, so its deviceList becomes the checked items
                // before it is passed on.
                var bundle = Bundle().apply {
                    parentInfo.apply {
                        deviceList = getCheckedData()
                    }
                    putSerializable("parent_control_info", parentInfo)
                    putBoolean("parent_control_is_add", true)
                }
                toNextActivity(ParentTravelTimeActivity::class.java, bundle)
            }
        }
    }

    private fun isContainMac(mac: String?): Boolean {
        controlledHosts.forEach {
            if (it.equals(mac, true)) return true
        }
        return false
    }

    private fun getCheckedCount(): Int {
        return mData.filter { it.checked }.count()
    }

    private fun getCheckedData(): MutableList<ParentDevInfo> {
        return mData.filter { it.checked }.toMutableList()
    }

    private fun observeData() {
        mViewModel.getHosts().observe(this) {
            mData.clear()
            // Rebuilds the list from the hosts and recomputes checked from parentInfo.deviceList
            // by case-insensitive MAC match, so toggles made before this update are replaced.
            mData.addAll(it.map { host ->
                ParentDevInfo(host.mac, host.host_name, host.manufactory_desc, online = host.online).apply {
                    if (host.online != 0) {
                        // Only online hosts copy access_type; offline ones keep the ParentDevInfo
                        // constructor default.
                        access_type = host.access_type
                    }
                    checked = parentInfo.deviceList.any { dev -> dev.mac.equals(host.mac, true) }
                }
            })
            mBinding.rvDevList.setModels(mData)
        }
        mViewModel.getControlledHosts().observe(this) {
            controlledHosts.clear()
            it.forEach { host ->
                controlledHosts.add(host.mac)
            }
            // Rebinds the rows so isContainMac is checked again against the new controlled MACs.
            mBinding.rvDevList.setModels(mData)
        }
        // Starts loading, using an empty id when the group has none.
        mViewModel.getControlledList(parentInfo.id ?: "")
    }

    private fun saveData() {
        if (getCheckedCount() < 1) {
            TToast.showToastWarning(R.string.parent_ctrl_add_device_err)
            return
        }
        // parentInfo's deviceList is replaced by the checked items, then sent as the single entry
        // of a "set" request.
        mViewModel.setParentControl(ParentControlSet(ParentSetData("set", mutableListOf(parentInfo.apply {
            deviceList = getCheckedData()
        }))), {
            TToast.showToastSuccess(R.string.common_save_success)
            // Keeps the screen open for 1500 ms after the success toast before finishing.
            lifecycleScope.timeFlow(1500) {
                finish()
            }
        }, {
            TToast.showToastWarning(R.string.common_save_failed)
        })
    }
}
