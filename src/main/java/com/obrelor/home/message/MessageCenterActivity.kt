/*
 * Fills three group rows from the list the view model publishes. A row click calls openGroup,
 * which asks the view model to mark that group read and starts MessageListActivity with the group
 * type under "msg_type". btnRead marks all three groups read. Each time the list arrives,
 * showGroup sets a row's badge and tip. btnRead is shown only while some group has unread
 * messages.
 */
package com.obrelor.home.message

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.Message
import com.obrelor.home.databinding.ActivityMessageCenterBinding
import com.obrelor.resource.R

/**
 * The message centre the personal page opens: the system, device and monthly report groups, each
 * with its unread count and newest message. A group opens its list (and is marked read); the menu
 * opens the message settings.
 */
class MessageCenterActivity : BaseVMActivity<ActivityMessageCenterBinding, MessageCenterViewModel>() {

    override fun viewModelClass() = MessageCenterViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.run {
            pageTitle.textTitle.text = getString(R.string.message_center_title)
            pageTitle.titleMenu.setImageResource(R.mipmap.ic_setting)
            textSystem.text = getString(R.string.message_center_type_system)
            textDevice.text = getString(R.string.message_center_type_device_connect)
            textReport.text = getString(R.string.manage_function_month_report)
            // One listener serves six views; the when below dispatches on which view was clicked.
            setOnClick(pageTitle.btnBack, pageTitle.titleMenu, layoutSystem, layoutDevice, layoutReport, btnRead) {
                when (it) {
                    pageTitle.btnBack -> onBackPressed()
                    pageTitle.titleMenu -> toNextActivity(MessageSettingActivity::class.java)
                    layoutSystem -> openGroup(GROUP_SYSTEM)
                    layoutDevice -> openGroup(GROUP_DEVICE)
                    layoutReport -> openGroup(GROUP_REPORT)
                    btnRead -> mViewModel.markRead(listOf(GROUP_SYSTEM, GROUP_DEVICE, GROUP_REPORT))
                }
            }
        }
        // Groups are matched by group_type, not by their position in the list. A group missing
        // from the list shows zero unread and the no-message text.
        mViewModel.mMessageGroups.observe(this) { groups ->
            mBinding.run {
                showGroup(groups.find { it.group_type == GROUP_SYSTEM }, textSystemNum, textSystemTip)
                showGroup(groups.find { it.group_type == GROUP_DEVICE }, textDeviceNum, textDeviceTip)
                showGroup(groups.find { it.group_type == GROUP_REPORT }, textReportNum, textReportTip)
                // Checks every group in the list, including types other than the three rows shown.
                btnRead.visible(groups.any { it.new_msg_count > 0 })
            }
        }
    }

    private fun showGroup(group: Message?, num: AppCompatTextView, tip: AppCompatTextView) {
        val count = group?.new_msg_count ?: 0
        num.visible(count > 0)
        // For example, 5 shows "5" and 98 shows "98", while 99 and above show "99+". A count of 0
        // still sets "0", but the badge is hidden.
        num.text = if (count < 99) count.toString() else "99+"
        // A null group, message or title, or an empty title, falls back to the no-message string.
        tip.text = group?.latest_msg?.title?.takeIf { it.isNotEmpty() } ?: getString(R.string.message_center_no_message)
    }

    private fun openGroup(groupType: Long) {
        // The same group type is passed to markRead and, as "msg_type", to the list screen.
        mViewModel.markRead(listOf(groupType))
        toNextActivity(MessageListActivity::class.java, Bundle().apply {
            putLong("msg_type", groupType)
        })
    }

    /**
     * Group type codes; they must match the group_type values in the loaded messages.
     */
    private companion object {
        const val GROUP_SYSTEM = 1L
        const val GROUP_DEVICE = 2L
        const val GROUP_REPORT = 3L
    }
}
