/*
 * Shows the device's work modes as cards (router, wired, wireless, wisp and, when Utils.isA33() is
 * true, mesh), highlights the current one and lets the user switch. initValues reads the intent
 * extras and the device flags, sets card visibility and images, and then attaches the click
 * handlers and the WorkModeViewModel observers. mModeInfo redraws visibility and the selection,
 * mWanLine decides whether a wired switch may go ahead, and mModeSet reports the result of
 * setWorkMode and opens the reboot dialog. A confirmed switch either sends a RepeatModeConfig
 * through the view model or opens another screen to set up the link. updateA33MeshModeViews runs
 * after each visibility pass, so its mesh rule wins over the others.
 */
package com.obrelor.router.workmode

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.imageToRTL
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityWorkModeBinding
import com.obrelor.router.extendera18.WiFiListChoiceActivity
import com.obrelor.router.workmode.wireless.ExpanderWirelessActivity

/**
 * Flags are set once in initValues, while mWorkMode changes with each mModeInfo emission; the
 * click handlers and the dialogs read both.
 */
class WorkModeActivity : BaseVMActivity<ActivityWorkModeBinding, WorkModeViewModel>() {

    /**
     * workmode 0-router 1-ap 2-apclient 3-wisp
     **/
    private var mWorkMode = 0
    /**
     * Set when Utils.getMageDevType() is "extender"; it picks the images, limits the wisp card and
     * is passed on as the "device_type" extra.
     */
    private var isExpander = false
    /**
     * Stays false until mWanLine emits, so a wired switch confirmed before then sends a non-A18
     * device to ExpanderNoWanActivity.
     */
    private var isLinkOk = false
    /**
     * Comes from the "dev_type" extra; it reorders the cards, changes the dialog texts and the
     * navigation target, and keeps current-mode buttons disabled.
     */
    private var isA18Dev = false
    private val isLocalMode = Utils.isMqttLocal()
    private var isExtenderRouterSupport = true

    override fun viewModelClass(): Class<WorkModeViewModel> = WorkModeViewModel::class.java

    /**
     * The extras are read before the router-support check, so the intent's mode is drawn at once,
     * before any view-model data arrives.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        isExpander = (Utils.getMageDevType() == "extender")
        // With no extras, mWorkMode stays 0 and showWorkMode is not called here; the cards keep
        // their layout defaults until mModeInfo emits.
        intent.extras?.let {
            isA18Dev = it.getBoolean("dev_type", false)
            if (isA18Dev) {
                setA18View()
            }
            mWorkMode = it.getInt("work_mode", 0)
            showWorkMode(mWorkMode)
        }
        // A missing basic info or field counts as 0, which hides the router card on an extender.
        val ex_router_support = Utils.getRouterBasic()?.ex_router_support ?: 0
        // extender设备 且 ex_router_support !=1 时，不支持路由功能
        isExtenderRouterSupport = !isExpander || ex_router_support == 1
        mBinding.apply {
            pageTitle.textTitle.text = getString(R.string.manage_function_work_mode)
        }
        mBinding.layoutRouterMode.visible(isExtenderRouterSupport)
        // The wisp card shows on non-extenders, and on extenders only when Utils.isA33() is true.
        mBinding.layoutWispMode.visible(!isExpander || Utils.isA33())
        mBinding.layoutMeshMode.visible(Utils.isA33())
        mBinding.ivWireless.setImageResource(if (!isExpander) R.mipmap.ic_work_mode_wifi
        else R.mipmap.ic_work_mode_wifi_a23)
        mBinding.ivWireline.setImageResource(if (!isExpander) R.mipmap.ic_work_mode_wireline
        else R.mipmap.ic_work_mode_wireline_a23)
        // On A33 the images are swapped and fitted to the view bounds.
        if (Utils.isA33()) {
            mBinding.ivRouterMode.setImageResource(R.mipmap.img_work_mode_wireline)
            mBinding.ivMeshMode.setImageResource(R.mipmap.img_work_mode_wifi_mesh)
            mBinding.ivWispline.setImageResource(R.mipmap.ic_work_mode_wifi_a23)

            mBinding.ivRouterMode.setAdjustViewBounds(true)
            mBinding.ivRouterMode.setScaleType(ImageView.ScaleType.FIT_CENTER)

            mBinding.ivMeshMode.setAdjustViewBounds(true)
            mBinding.ivMeshMode.setScaleType(ImageView.ScaleType.FIT_CENTER)

            mBinding.ivWireless.setAdjustViewBounds(true)
            mBinding.ivWireless.setScaleType(ImageView.ScaleType.FIT_CENTER)

            mBinding.ivWireline.setAdjustViewBounds(true)
            mBinding.ivWireline.setScaleType(ImageView.ScaleType.FIT_CENTER)

            mBinding.ivWispline.setAdjustViewBounds(true)
            mBinding.ivWispline.setScaleType(ImageView.ScaleType.FIT_CENTER)
        }
        // The images are mirrored for right-to-left layouts; all five are handled, even cards that
        // are hidden.
        mBinding.ivRouterMode.imageToRTL()
        mBinding.ivWireless.imageToRTL()
        mBinding.ivWireline.imageToRTL()
        mBinding.ivWispline.imageToRTL()
        mBinding.ivMeshMode.imageToRTL()
        // The mesh check runs after every visibility call above, so in mesh mode it can hide all
        // the cards.
        setupA33MeshGuideTip()
        updateA33MeshModeViews()

        setPageViewAction()
        setDataObserve()
    }

    /**
     * Both cards are removed and then inserted at index 0, wired first and wireless second, so the
     * container now starts with wireless, then wired, ahead of the other children.
     */
    private fun setA18View() {
        mBinding.layoutContainer.let {
            it.removeView(mBinding.layoutWirelessMode)
            it.removeView(mBinding.layoutWiredMode)
            it.addView(mBinding.layoutWiredMode, 0)
            it.addView(mBinding.layoutWirelessMode, 0)
        }
    }

    private fun setDataObserve() {
        // hideDialog first closes the dialog opened before setWorkMode; result 2 does nothing, and
        // any code other than 0, 1 or 2 shows a save-failed toast.
        mViewModel.mModeSet.observe(this) {
            hideDialog()
            when (it) {
                0 ->  showRebootDialog(0)
                1 -> {
                    // On A18 the view model is asked to reboot the device before the dialog opens;
                    // that dialog then shows the cable-insert message.
                    if (isA18Dev) mViewModel.setDeviceReboot()
                    showRebootDialog(1)
                }
                2 -> {
                }
                else -> TToast.showToastError(R.string.common_save_failed)
            }
        }
        // A null list only recomputes the wisp card; the other cards keep their earlier
        // visibility. Example: list [1,2] on a non-A33 extender hides router and wisp and shows
        // wired and wireless.
        mViewModel.mModeInfo.observe(this) {
            mWorkMode = it.mode
            if (it.workmode_list == null) {
                mBinding.layoutWispMode.visible(Utils.isA33())
            } else {
                mBinding.layoutRouterMode.visible(it.workmode_list!!.contains(0) && isExtenderRouterSupport)
                mBinding.layoutWiredMode.visible(it.workmode_list!!.contains(1))
                mBinding.layoutWirelessMode.visible(it.workmode_list!!.contains(2))
                mBinding.layoutWispMode.visible(it.workmode_list!!.contains(3) && (!isExpander || Utils.isA33()))
            }
            // The selection is redrawn after the visibility changes, and the mesh override is
            // applied last.
            showWorkMode(mWorkMode)
            updateA33MeshModeViews()
        }
        mViewModel.mWanLine.observe(this) {
            isLinkOk = it
        }
    }

    /**
     * A single handler serves every view and dispatches by id; the back id comes from the base
     * module's R, the others from the router module's R.
     */
    private fun setPageViewAction() {
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.layoutMeshMode,
            mBinding.btnMeshMode,
            mBinding.btnRouterMode,
            mBinding.btnWirelessMode,
            mBinding.btnWriedMode,
            mBinding.btnWispMode
        ) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> onBackPressed()
                // The mesh card and its button open the same guide route, and only on A33.
                com.obrelor.router.R.id.layout_mesh_mode -> {
                    if (Utils.isA33()) {
                        ARouter.getInstance().build("/wizard/module/a33/mesh_guide").navigation()
                    }
                }
                com.obrelor.router.R.id.btn_mesh_mode -> {
                    if (Utils.isA33()) {
                        ARouter.getInstance().build("/wizard/module/a33/mesh_guide").navigation()
                    }
                }
                com.obrelor.router.R.id.btn_router_mode -> showChangeModeDialog(0)
                com.obrelor.router.R.id.btn_wireless_mode -> {
                    // The button label decides the action. showWorkMode sets the re-extend label
                    // only on a non-A18 device already in mode 2, so that tap reopens
                    // ExpanderWirelessActivity without "is_switch_mode"; any other label asks to
                    // switch.
                    if (mBinding.btnWirelessMode.text == getString(R.string.tw_workmode_re_extend)) {
                        val extras = Bundle()
                        extras.putBoolean("device_type", isExpander)
                        extras.putInt("work_mode", mWorkMode)
                        toNextActivity(ExpanderWirelessActivity::class.java,extras)
                    } else {
                        showChangeModeDialog(2)
                    }
                }
                com.obrelor.router.R.id.btn_wried_mode -> showChangeModeDialog(1)
                com.obrelor.router.R.id.btn_wisp_mode -> {
                    // Same rule as the wireless button, for mode 3.
                    if (mBinding.btnWispMode.text == getString(R.string.tw_workmode_re_extend)) {
                        val extras = Bundle()
                        extras.putBoolean("device_type", isExpander)
                        extras.putInt("work_mode", mWorkMode)
                        toNextActivity(ExpanderWirelessActivity::class.java,extras)
                    } else {
                        showChangeModeDialog(3)
                    }
                }
            }
        }
    }

    /**
     * Mode 1 and any unknown value fall to the wired title and message; the wired and wireless
     * messages differ for A18 devices.
     */
    private fun showChangeModeDialog(mode: Int) {
        val title = when (mode) {
            0 -> getString(R.string.tw_workmode_to_router_pop_title)
            2 -> getString(R.string.tw_workmode_to_wireless_pop_title)
            3 -> getString(R.string.tw_workmode_to_wisp_pop_title)
            else -> getString(R.string.tw_workmode_to_wired_pop_title)
        }
        val msg = when (mode) {
            0 -> getString(R.string.tw_workmode_to_router_pop_detail)
            2 ->
                if (isA18Dev) getString(R.string.extender_wifi_switch_wireless_tip) else getString(R.string.tw_workmode_to_wireless_pop_detail)
            3 -> getString(R.string.tw_workmode_to_wisp_pop_detail)
            else -> if (isA18Dev) getString(R.string.extender_wifi_switch_wired_tip) else getString(R.string.tw_workmode_to_wired_pop_detail)
        }
        val cancel = getString(R.string.common_cancel)
        val confirm = getString(R.string.tw_workmode_switch_confirm)
        DialogUtil.buildNormalDialog(title , msg, cancel, confirm,
            confirmClick = {
                val uploadHash = when(mode) {
                    0 -> "workmode_change_router"
                    1 -> "workmode_change_ap"
                    2 -> "workmode_change_apclient"
                    3 -> "workmode_change_wisp"
                    else -> null
                }
                if (uploadHash != null) {
                    StatisticUtil.statisticMqttSaveEvent("function_statistics", uploadHash, this::class.java.name)
                }

                when (mode) {
                    // 有线模式：非A18设备且WAN口未连接时，跳转到未接网线页面
                    1 ->
                        if (!isA18Dev && !isLinkOk) {
                            val extras = Bundle()
                            extras.putBoolean("device_type", isExpander)
                            extras.putBoolean("dev_type", isA18Dev)
                            toNextActivity(ExpanderNoWanActivity::class.java,extras)
                        } else {
                            // The loading dialog stays open until the mModeSet observer calls
                            // hideDialog.
                            showLoadingDialog()
                            mViewModel.setWorkMode(RepeatModeConfig(mode, null))
                        }
                    2 ->
                        if (isA18Dev) {
                            // A18 devices pick a network on the WiFi list screen; no mode is sent
                            // from here on this path.
                            toNextActivity(WiFiListChoiceActivity::class.java, Bundle().apply {
                                putBoolean("page_in", true)
                                putInt("work_mode", mode)
                            })
                        } else {
                            // Unlike the re-extend path in the click handler, this bundle sets
                            // "is_switch_mode" to true.
                            toNextActivity(ExpanderWirelessActivity::class.java,  Bundle().apply {
                                putBoolean("device_type", isExpander)
                                putInt("work_mode", mode)
                                putBoolean("is_switch_mode", true)
                            })
                        }
                    // Wisp follows the same routing as wireless, with work_mode 3.
                    3 -> {
                        if (isA18Dev) {
                            toNextActivity(WiFiListChoiceActivity::class.java, Bundle().apply {
                                putBoolean("page_in", true)
                                putInt("work_mode", mode)
                            })
                        } else {
                            toNextActivity(ExpanderWirelessActivity::class.java,  Bundle().apply {
                                putBoolean("device_type", isExpander)
                                putInt("work_mode", mode)
                                putBoolean("is_switch_mode", true)
                            })
                        }
                    }
                    else -> {
                        // Router mode uses showMsgDialog instead of the loading dialog, and it too
                        // is closed by hideDialog in the mModeSet observer.
                        showMsgDialog()
                        mViewModel.setWorkMode(RepeatModeConfig(mode, null))
                    }
                }
            }).show()
    }

    /**
     * The cable-insert message is used only for an A18 device with a result of 1; cancelling
     * leaves the page as it is.
     */
    private fun showRebootDialog(workMode: Int) {
        val msg = if (isA18Dev && workMode == 1) getString(R.string.tw_workmode_restart_cable_insert)
        else getString(R.string.common_restart_title)
        DialogUtil.showNormalRebootDialog(msg) { _, confirm ->
            if (confirm) {
                // The MQTT client for this client id is closed before the home route opens.
                MqttController.get().close(Utils.getClientId())
                ARouter.getInstance().build("/home/module/main").navigation()
            }
        }.show()
    }

    @SuppressLint("SetTextI18n")
    private fun showWorkMode(mode: Int) {
        mBinding.apply {
            // The titles are reset because an earlier call may have added the current-mode suffix.
            textRouterTitle.text = getString(R.string.manage_work_mode_router_title)
            textWiredTitle.text = getString(R.string.add_device_repeater_model_cable)
            textWirelessTitle.text = getString(R.string.manage_wireless_relay)
            textWispTitle.text = getString(R.string.manage_workmode_wisp)
            setUnSelect(layoutRouterMode, textRouterTitle, textRouterTip, btnRouterMode)
            setUnSelect(layoutWiredMode, textWiredTitle, textWiredTip, btnWriedMode)
            setUnSelect(layoutWirelessMode, textWirelessTitle, textWirelessTip, btnWirelessMode)
            setUnSelect(layoutWispMode, textWispTitle, textWispTip, btnWispMode)
            when (mode) {
                0 -> {
                    layoutRouterMode.setBackgroundResource(com.obrelor.base.R.drawable.shape_bg_dialog_small_stroke)
                    textRouterTitle.setTextColor(resources.getColor(R.color.red_ff6905))
                    textRouterTip.setTextColor(resources.getColor(R.color.red_ff6905))
                    btnRouterMode.alpha = 0.4f
                    btnRouterMode.isEnabled = false
                    btnRouterMode.text = getString(R.string.tw_workmode_current_mode)
                    // The title becomes the router name followed by the current-mode string in
                    // parentheses.
                    textRouterTitle.text = "${getString(R.string.manage_work_mode_router_title)}(${getString(R.string.tw_workmode_current_mode)})"
                }
                1 -> {
                    layoutWiredMode.setBackgroundResource(com.obrelor.base.R.drawable.shape_bg_dialog_small_stroke)
                    textWiredTitle.setTextColor(resources.getColor(R.color.red_ff6905))
                    textWiredTip.setTextColor(resources.getColor(R.color.red_ff6905))
                    btnWriedMode.alpha = 0.4f
                    btnWriedMode.isEnabled = false
                    // A non-A18 device in wired mode keeps the switch label, but the button stays
                    // disabled.
                    if (isA18Dev) {
                        btnWriedMode.text = getString(R.string.tw_workmode_current_mode)
                    } else {
                        btnWriedMode.text = getString(R.string.tw_workmode_switch_mode)
                    }
                    textWiredTitle.text = "${getString(R.string.add_device_repeater_model_cable)}(${getString(R.string.tw_workmode_current_mode)})"
                }
                2 -> {
                    layoutWirelessMode.setBackgroundResource(com.obrelor.base.R.drawable.shape_bg_dialog_small_stroke)
                    textWirelessTitle.setTextColor(resources.getColor(R.color.red_ff6905))
                    textWirelessTip.setTextColor(resources.getColor(R.color.red_ff6905))
                    if (isA18Dev) {
                        btnWirelessMode.alpha = 0.4f
                        btnWirelessMode.isEnabled = false
                        btnWirelessMode.text = getString(R.string.tw_workmode_current_mode)
                    } else {
                        btnWirelessMode.alpha = 1f
                        btnWirelessMode.isEnabled = true
                        btnWirelessMode.text = getString(R.string.tw_workmode_re_extend)
                    }
                    textWirelessTitle.text = "${getString(R.string.manage_wireless_relay)}(${getString(R.string.tw_workmode_current_mode)})"
                }
                3 -> {
                    layoutWispMode.setBackgroundResource(com.obrelor.base.R.drawable.shape_bg_dialog_small_stroke)
                    textWispTitle.setTextColor(resources.getColor(R.color.red_ff6905))
                    textWispTip.setTextColor(resources.getColor(R.color.red_ff6905))
                    if (isA18Dev) {
                        btnWispMode.alpha = 0.4f
                        btnWispMode.isEnabled = false
                        btnWispMode.text = getString(R.string.tw_workmode_current_mode)
                    } else {
                        btnWispMode.alpha = 1f
                        btnWispMode.isEnabled = true
                        btnWispMode.text = getString(R.string.tw_workmode_re_extend)
                    }
                    textWispTitle.text = "${getString(R.string.manage_workmode_wisp)}(${getString(R.string.tw_workmode_current_mode)})"
                }
            }
        }
    }

    /**
     * Restores the default background, text colors, full opacity, enabled state and switch label,
     * undoing everything that showWorkMode's highlight changes.
     */
    private fun setUnSelect(layoutContent: ConstraintLayout, tvTitle: AppCompatTextView, tvTip: AppCompatTextView, btnMode: AppCompatTextView) {
        layoutContent.setBackgroundResource(com.obrelor.base.R.drawable.shape_bg_dialog_small)
        tvTitle.setTextColor(resources.getColor(R.color.black_192029))
        tvTip.setTextColor(resources.getColor(R.color.gray_99a2ad))
        btnMode.isEnabled = true
        btnMode.alpha = 1f
        btnMode.text = getString(R.string.tw_workmode_switch_mode)
    }

    /**
     * Colors and underlines the first match of the guide title inside the mesh detail text.
     * Example: a 5-character key found at index 10 gets both spans over 10 to 15; if it is not
     * found, the plain text is shown.
     */
    private fun setupA33MeshGuideTip() {
        if (!Utils.isA33()) return
        val key = getString(R.string.tw_wps_operation_guide_title)
        val tip = getString(R.string.tw_repeater_mesh_network_detail)
        val spannable = SpannableString(tip)
        val start = tip.indexOf(key)
        if (start >= 0) {
            val end = start + key.length
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_ff6905)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                UnderlineSpan(),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.textMeshTip.apply {
            text = spannable
            // A transparent highlight hides the press highlight when the text is tapped.
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Outside mesh mode this only shows or hides the tip and never shows any card again, so
     * earlier visibility calls stay in force. In mesh mode all five cards are hidden and only the
     * tip is left.
     */
    private fun updateA33MeshModeViews() {
        if (!Utils.isA33()) {
            mBinding.layoutA33MeshModeTip.visible(false)
            return
        }
        val isMesh = Utils.isA33MeshWorkMode()
        mBinding.layoutA33MeshModeTip.visible(isMesh)
        if (isMesh) {
            mBinding.layoutRouterMode.visible(false)
            mBinding.layoutMeshMode.visible(false)
            mBinding.layoutWiredMode.visible(false)
            mBinding.layoutWirelessMode.visible(false)
            mBinding.layoutWispMode.visible(false)
        }
    }
}
