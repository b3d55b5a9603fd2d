/*
 * Shows a two-tab guide for building a mesh network, with a button-pairing procedure and a wired
 * procedure, and closes at once when Utils.isA33() is false. initValues reads the quick-entry
 * flag, wires the back button and tabs, then opens the button tab. selectTab swaps tab styling and
 * content, then calls updateStepViews. That method first resets every step to the full sequence
 * and then shortens it when quick entry is set. Pressing complete posts an
 * "extender_guide_finish_success" event with a null payload before finishing.
 */
package com.obrelor.wizard

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.utils.Utils
import com.obrelor.wizard.databinding.ActivityA33MeshGuideBinding
import com.obrelor.resource.R as ResourceR

class A33MeshGuideActivity : BaseActivity<ActivityA33MeshGuideBinding>() {
    /**
     * Set once in initValues from the "a33_mesh_guide_from_quick" extra, and false when the extra
     * or intent is missing; updateStepViews reads it on every tab switch.
     */
    private var isFromQuickEntry = false

    fun getLayoutId(): Int = R.layout.activity_a33_mesh_guide

    override fun initValues(savedInstanceState: Bundle?) {
        // Returns before any listener is set or view text is written, so the rest of the setup
        // runs only when the check passes.
        if (!Utils.isA33()) {
            finish()
            return
        }
        isFromQuickEntry = intent?.getBooleanExtra("a33_mesh_guide_from_quick", false) ?: false
        mBinding.pageTitle.textTitle.text =getString(ResourceR.string.tw_repeater_mesh_network_title)
        setOnClick(mBinding.pageTitle.btnBack) { finish() }
        selectTab(true)
        setPageViewAction()
    }

    private fun setPageViewAction() {
        setOnClick(
            mBinding.tvTabButton,
            mBinding.tvTabWired,
            mBinding.btnComplete
        ){
            when (it) {
                mBinding.tvTabButton -> selectTab(true)
                mBinding.tvTabWired -> selectTab(false)
                mBinding.btnComplete -> {
                    // Only the complete button posts this event; leaving through the back button
                    // finishes without it.
                    LiveEventBus.get<Any>("extender_guide_finish_success").post(null)
                    finish()
                }
            }
        }
    }

    /**
     * Both tabs get the same text color, so only bold weight, the underline and the visible
     * content layout mark the selection. Underlines use INVISIBLE so the tab row keeps its height,
     * while content layouts use GONE.
     */
    private fun selectTab(isButton: Boolean) {
        mBinding.tvTabButton.setTextColor(getColor(ResourceR.color.black_192029))
        mBinding.tvTabWired.setTextColor(getColor(ResourceR.color.black_192029))
        mBinding.tvTabButton.typeface = Typeface.defaultFromStyle(if (isButton) Typeface.BOLD else Typeface.NORMAL)
        mBinding.tvTabWired.typeface = Typeface.defaultFromStyle(if (isButton) Typeface.NORMAL else Typeface.BOLD)
        mBinding.viewTabButtonLine.visibility = if (isButton) View.VISIBLE else View.INVISIBLE
        mBinding.viewTabWiredLine.visibility = if (isButton) View.INVISIBLE else View.VISIBLE
        mBinding.layoutTabButton.visibility = if (isButton) View.VISIBLE else View.GONE
        mBinding.layoutTabWired.visibility = if (isButton) View.GONE else View.VISIBLE
        updateStepViews(isButton)
    }

    private fun updateStepViews(isButton: Boolean) {
        // These views may have been hidden by an earlier quick-entry pass, and tabs can be
        // switched repeatedly, so they are restored before deciding again.
        mBinding.layoutButtonStep3Img.visibility = View.VISIBLE
        mBinding.tvButtonStep3.visibility = View.VISIBLE
        mBinding.layoutWiredStep1Img.visibility = View.VISIBLE
        mBinding.tvWiredStep1.visibility = View.VISIBLE
        // Only the active tab's images are set here; the hidden tab keeps whatever images it last
        // received.
        if (isButton) {
            mBinding.ivButtonStep1.setImageResource(ResourceR.mipmap.img_schematic_mesh_node_pairing_1)
            mBinding.ivButtonStep2.setImageResource(ResourceR.mipmap.img_schematic_mesh_node_pairing_2)
            mBinding.ivButtonStep3.setImageResource(ResourceR.mipmap.img_schematic_mesh_node_pairing_3)
        } else {
            mBinding.ivWiredStep1.setImageResource(ResourceR.mipmap.img_schematic_mesh_node_pairing_1)
            mBinding.ivWiredStep2.setImageResource(ResourceR.mipmap.img_schematic_mesh_node_pairing_4)
        }
        mBinding.tvButtonStep1.setText(ResourceR.string.tw_repeater_mesh_network_workmode_button_tip1)
        mBinding.tvButtonStep2.setText(ResourceR.string.tw_repeater_mesh_network_workmode_button_tip2)
        mBinding.tvButtonStep3.setText(ResourceR.string.tw_repeater_mesh_network_workmode_button_tip3)
        mBinding.tvWiredStep1.setText(ResourceR.string.tw_repeater_mesh_network_workmode_button_tip1)
        // Only this step's number is prepended in code; the quick-entry branch overwrites it with
        // the bare text.
        mBinding.tvWiredStep2.text ="2."+ getString(ResourceR.string.tw_repeater_mesh_network_cable_tip)
        // Example: opened normally, the button tab lists three steps with images 1, 2 and 3; from
        // quick entry, step 3 is hidden and steps 1 and 2 show images 2 and 3 with the alternative
        // tips.
        if (!isFromQuickEntry) return
        // Quick entry skips the first step, so the remaining steps are relabelled
        if (isButton) {
            mBinding.layoutButtonStep3Img.visibility = View.GONE
            mBinding.tvButtonStep3.visibility = View.GONE
            mBinding.tvButtonStep1.setText(ResourceR.string.tw_repeater_mesh_network_button_tip1)
            mBinding.tvButtonStep2.setText(ResourceR.string.tw_repeater_mesh_network_button_tip2)
            mBinding.ivButtonStep1.setImageResource(ResourceR.mipmap.img_schematic_mesh_node_pairing_2)
            mBinding.ivButtonStep2.setImageResource(ResourceR.mipmap.img_schematic_mesh_node_pairing_3)
        } else {
            mBinding.layoutWiredStep1Img.visibility = View.GONE
            mBinding.tvWiredStep1.visibility = View.GONE
            mBinding.tvWiredStep2.setText(ResourceR.string.tw_repeater_mesh_network_cable_tip)
            mBinding.ivWiredStep2.setImageResource(ResourceR.mipmap.img_schematic_mesh_node_pairing_4)
        }
    }
}
