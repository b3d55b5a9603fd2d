/*
 * Shows one parental-control group's name, member devices, and online-time and website-filter
 * status, and lets the user rename it, delete it, or open the screens that edit its devices, time
 * and website filter. The group and the full list of groups come in as serializable intent extras.
 * initValues reads them, wires the views, fills them through setData, and then observes the view
 * model's parentData. Whenever that list holds an entry with the same id, it replaces parentInfo
 * and the views refresh. A rename is checked against the other groups' names before a "set"
 * request goes out, and a delete sends "del" and then finishes the screen.
 */
package com.obrelor.router.parenttravel

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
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

class ParentTravelDetailActivity :
    BaseVMActivity<ActivityParentDetailBinding, ParentTravelControlViewModel>() {
    /**
     * Assigned only when the "parent_control_info" extra is non-null, yet initView and setData
     * read it, so the screen needs that extra.
     */
    private lateinit var parentInfo: ParentControlInfo
    /**
     * Used only for the duplicate-name check; observeData never updates it, so the check compares
     * against the names that were passed in.
     */
    private var infoList: MutableList<ParentControlInfo> = mutableListOf()

    override fun viewModelClass() = ParentTravelControlViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        // Must run first, because initView binds parentInfo.deviceList straight away.
        getIntentValue()
        initView()
        setData()
        observeData()
    }

    private fun getIntentValue(){
        val intent = intent ?: return
        infoList = intent.extras?.getSerializable("parent_control_list") as MutableList<ParentControlInfo>
        // API 33 and up use the typed getSerializableExtra overload; older versions cast the
        // untyped result.
        val info = if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra("parent_control_info", ParentControlInfo::class.java)
        else intent.getSerializableExtra("parent_control_info") as ParentControlInfo
        info?.let { parentInfo = it }
    }

    private fun initView() {
        mBinding.apply {
            pageTitle.textTitle.text = getString(R.string.em_menu_parent_control)
            pageTitle.btnBack.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            pageTitle.titleMenu.invisible()

            // A single ParentDevInfo row type with vertical dividers between rows, and none before
            // the first row or after the last.
            rvDevList.divider {
                orientation = DividerOrientation.VERTICAL
                startVisible = false
                endVisible = false
            }.linear().setup {
                addType<ParentDevInfo>(com.obrelor.router.R.layout.item_parent_terminal)
                onBind {
                    val devInfo = getModel<ParentDevInfo>()
                    val binding = ItemParentTerminalBinding.bind(itemView)
                    // The icon depends on manufacturer, on whether access_type is 0 and on whether
                    // online is non-zero.
                    binding.imageTerminal.setImageResource(Utils.getPhoneRes(devInfo.manufacturer, devInfo.access_type==0, devInfo.online!=0))
                    // A null or blank hostname, such as "  ", shows the unknown-terminal string.
                    binding.textTerminalName.text = (devInfo.hostname ?: "").ifBlank { getString(R.string.net_terminal_unknown) }
                }
            }.models = parentInfo.deviceList

            clGroupName.setOnClickListener { showEditName() }
            tvGroupManage.setOnClickListener {
                // Each of the three sub-screens receives the current parentInfo under the same
                // "parent_control_info" key.
                val extra = Bundle().apply { putSerializable("parent_control_info", parentInfo) }
                toNextActivity(ParentTravelDeviceActivity::class.java, extra)
            }

            clOnlineTime.setOnClickListener {
                val extra = Bundle().apply { putSerializable("parent_control_info", parentInfo) }
                toNextActivity(ParentTravelTimeActivity::class.java, extra)
            }
            clWebFilter.setOnClickListener {
                val extra = Bundle().apply { putSerializable("parent_control_info", parentInfo) }
                toNextActivity(ParentTravelWebsiteActivity::class.java, extra)
            }
            btnDelete.setOnClickListener {
                // Deletes only this group; the callback shows a success toast and then calls
                // finish through timeFlow(1500).
                mViewModel.setParentControl(ParentControlSet(ParentSetData("del", mutableListOf(parentInfo)))) {
                    TToast.showToastSuccess(R.string.message_delete_success)
                    lifecycleScope.timeFlow(1500) { finish() }
                }
            }
        }
    }

    private fun observeData() {
        mViewModel.parentData.observe(this) {
            // Matches by id; if the new list lacks this id, parentInfo and the views stay as they
            // are.
            it.find { x -> x.id == parentInfo.id }?.let { newData ->
                parentInfo = newData
                setData()
            }
        }
    }

    private fun setData(){
        mBinding.apply {
            tvGroupName.text = parentInfo.groupName
            rvDevList.models = parentInfo.deviceList

            tvGroupDevNum.text = getStringWithArabicNumbers(R.string.parent_ctrl_group_device_num, parentInfo.deviceList.size)
            // Only a value of exactly 1 shows the "set" text, and any other timeEn or urlEn value
            // shows the other string.
            tvOnlineTimeStatus.text = getString(if(parentInfo.timeEn==1) R.string.power_setted else R.string.personal_center_nick_holder)
            tvWebFilterStatus.text = getString(if(parentInfo.urlEn==1) R.string.power_setted else R.string.personal_center_nick_holder)
        }
    }

    private fun showEditName() {
        PopupEditDialog(this).setTitle(
            getString(R.string.parent_ctrl_group_name),
            getString(R.string.common_cancel), getString(R.string.common_ok),
            getString(R.string.internet_internet_vlan_tip), content = parentInfo.groupName
        )
            .setInputFilter(ByteLenFilter(60))
            .setEditListener(object : PopupEditDialog.EditListener {
            override fun showContent(dialog: BasePopupWindow, content: String) {
                dialog.dismiss()

                //判断名称是否存在
                val infos = infoList.filter { it.id != parentInfo.id }
                // Compares exact strings against the other groups' names, excluding this id. A
                // match warns and returns from showContent, so the name is left unchanged. The
                // dialog is already dismissed at that point.
                infos.forEach {
                    if (it.groupName==content){
                        TToast.showToastWarning(R.string.em_parent_name_exist)
                        return
                    }
                }

                // Written into parentInfo before saveData, which sends the object holding the new
                // name.
                parentInfo.groupName = content
                saveData()
            }
        }).showPopupWindow()
    }

    private fun saveData(){
        // No success callback is passed, so tvGroupName only updates when parentData delivers this
        // id again.
        mViewModel.setParentControl(ParentControlSet(ParentSetData("set", mutableListOf(parentInfo))))
    }
}
