/*
 * Shows and edits one parental-control group: the group and the list of all groups come in through
 * intent extras, and the screen shows the group's name, its device list, its device count and
 * whether its time and website rules are on. Opening a row starts another screen and passes the
 * current group. Renaming and deleting go through the view model's setParentControl. observeData
 * reloads the screen whenever the view model's parent data includes a group with the same id.
 * initValues must read the extras first, because parentInfo is lateinit and initView reads it at
 * once.
 */
package com.obrelor.router.parent

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.invisible
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.ParentControlInfo
import com.obrelor.base.bean.router.mqtt.ParentControlSet
import com.obrelor.base.bean.router.mqtt.ParentDevInfo
import com.obrelor.base.bean.router.mqtt.ParentSetData
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.PopupEditDialog
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityParentDetailBinding
import com.obrelor.router.databinding.ItemParentTerminalBinding
import razerdp.basepopup.BasePopupWindow

class ParentDetailActivity: BaseVMActivity<ActivityParentDetailBinding, ParentControlViewModel>() {

    /**
     * Holds every group from the extra and is used only to check for duplicate names when
     * renaming; observeData does not update it.
     */
    private var infoList: MutableList<ParentControlInfo> = mutableListOf()
    /**
     * Set only from the "parent_control_info" extra, so that extra must be present before initView
     * reads it.
     */
    private lateinit var parentInfo: ParentControlInfo

    override fun viewModelClass(): Class<ParentControlViewModel> = ParentControlViewModel::class.java

    /**
     * Order matters: extras, then views and the adapter, then the first render, then live updates.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        getIntentValue()
        initView()
        setData()
        observeData()
    }

    private fun getIntentValue() {
        this.intent?.apply {
            // The list extra is required, because a missing value cannot be cast to a non-null
            // list.
            @Suppress("UNCHECKED_CAST")
            infoList = extras?.getSerializable("parent_control_list") as MutableList<ParentControlInfo>
            // From API 33 the typed getter is used; older versions use the untyped getter and an
            // explicit cast.
            @Suppress("DEPRECATION")
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializableExtra("parent_control_info", ParentControlInfo::class.java)
            } else {
                getSerializableExtra("parent_control_info") as ParentControlInfo
            })?.run {
                parentInfo = this
            }
        }
    }

    private fun initView() = with(mBinding) {
        pageTitle.textTitle.text = getString(R.string.em_menu_parent_control)
        pageTitle.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        pageTitle.titleMenu.invisible()

        // A vertical-divider linear list with one row type; its models start as the group's
        // deviceList.
        rvDevList.divider {
            orientation = DividerOrientation.VERTICAL
            startVisible = false
            endVisible = false
        }.linear().setup {
            addType<ParentDevInfo>(com.obrelor.router.R.layout.item_parent_terminal)
            onBind {
                val model = getModel<ParentDevInfo>()
                val binding = ItemParentTerminalBinding.bind(itemView)
                // The icon depends on the manufacturer, on whether access_type is 0 and on whether
                // online is non-zero.
                binding.imageTerminal.setImageResource(
                    Utils.getPhoneRes(model.manufacturer, model.access_type == 0, model.online != 0)
                )
                // A null or blank hostname shows the "unknown terminal" text.
                binding.textTerminalName.text = (model.hostname ?: "").ifBlank {
                    this@ParentDetailActivity.getString(R.string.net_terminal_unknown)
                }
            }
        }.models = parentInfo.deviceList

        // Each screen opened below gets parentInfo as it stands when the row is tapped.
        clGroupName.setOnClickListener { showEditName() }
        tvGroupManage.setOnClickListener {
            toNextActivity(ParentDeviceActivity::class.java, Bundle().apply {
                putSerializable("parent_control_info", parentInfo)
            })
        }
        clOnlineTime.setOnClickListener {
            toNextActivity(ParentTimeActivity::class.java, Bundle().apply {
                putSerializable("parent_control_info", parentInfo)
            })
        }
        clWebFilter.setOnClickListener {
            toNextActivity(ParentWebsiteActivity::class.java, Bundle().apply {
                putSerializable("parent_control_info", parentInfo)
            })
        }
        btnDelete.setOnClickListener {
            // Deletion sends "del" with a list holding only this group; on success it shows a
            // toast and closes the screen after 1500 ms.
            mViewModel.setParentControl(ParentControlSet(
                ParentSetData("del", arrayOf(parentInfo).toMutableList())
            ), onSuccess = {
                TToast.showToastSuccess(R.string.message_delete_success)
                lifecycleScope.timeFlow(1500) { finish() }
            })
        }
    }

    private fun observeData() {
        // Groups with other ids are ignored; if no group matches, parentInfo and the views stay
        // the same.
        mViewModel.getParentData().observe(this) {
            it.find { parent ->
                parent.id == parentInfo.id
            }?.let { info ->
                parentInfo = info
                setData()
            }
        }
    }

    /**
     * Runs on first load and on every matching update, and it replaces the adapter models with the
     * current deviceList.
     */
    private fun setData() = with(mBinding) {
        tvGroupName.text = parentInfo.groupName

        rvDevList.setModels(parentInfo.deviceList)
        tvGroupDevNum.text = getStringWithArabicNumbers(R.string.parent_ctrl_group_device_num, parentInfo.deviceList.size)

        tvOnlineTimeStatus.text = getString(if (parentInfo.timeEn == 1) R.string.power_setted else R.string.personal_center_nick_holder)
        tvWebFilterStatus.text = getString(if (parentInfo.urlEn == 1) R.string.power_setted else R.string.personal_center_nick_holder)
    }

    /**
     * 更新名称
     */
    private fun showEditName()  {
        PopupEditDialog(this@ParentDetailActivity).setTitle(
            getString(R.string.parent_ctrl_group_name),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            getString(R.string.internet_internet_vlan_tip),
            content = parentInfo.groupName
        ).setInputFilter(ByteLenFilter(32))
            .setEditListener(object : PopupEditDialog.EditListener {
                override fun showContent(dialog: BasePopupWindow, content: String) {
                    // The dialog closes before validation, so a rejected name must be typed again.
                    dialog.dismiss()
                    // Reject a name already used by another group
                    infoList.filter { parent ->
                        parent.id != parentInfo.id
                    }.onEach { parent ->
                        if (parent.groupName == content) {
                            TToast.showToastWarning(R.string.em_parent_name_exist)
                            // Returns from showContent when another group has exactly this name,
                            // so nothing is changed or saved; the group's own current name is
                            // allowed.
                            return
                        }
                    }
                    // Changes parentInfo in place; tvGroupName only shows the new name after
                    // observeData gets fresh data.
                    parentInfo.groupName = content
                    saveData()
                }
            }).showPopupWindow()
    }

    /**
     * Sends "set" with only this group and does not pass a success callback.
     */
    private fun saveData() {
        mViewModel.setParentControl(ParentControlSet(
            ParentSetData("set", arrayOf(parentInfo).toMutableList())
        ))
    }
}
