/*
 * Runs a multi-page IPTV setup wizard for a gateway inside one activity. render shows only the
 * layout for the current Page, and onPrimaryClick, onSecondaryClick and handleBack pick the next
 * page. Server settings arrive through the view model's config LiveData and are copied into
 * mutable fields: line type, set-top box mode, VLAN choice and IDs, and AP names. Menus, dialogs
 * and text watchers then edit those fields, and the update methods copy them into the dual-line
 * and single-line summary rows. saveConfig turns the fields and the VLAN switch into a
 * GatewayIPTVSetConfig for the view model, and the screen closes when setResult reports success.
 */
package com.obrelor.router.iptv

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.bean.router.mqtt.GatewayIPTVConfig
import com.obrelor.base.bean.router.mqtt.GatewayIPTVSetConfig
import com.obrelor.base.bean.router.mqtt.PortDetail
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.PopupEditDialog
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityGatewayIptvBinding
import razerdp.basepopup.BasePopupWindow
import kotlin.math.max

/**
 * The dual and single flows share START, TYPE and CONFIRM. They keep separate VLAN text, vlanId
 * for dual and singleVlanId for single, so switching type does not lose either value.
 */
class GatewayIPTVActivity : BaseVMActivity<ActivityGatewayIptvBinding, GatewayIPTVViewModel>() {
    /**
     * These codes are compared with GatewayIPTVConfig fields and sent back in
     * GatewayIPTVSetConfig. The VLAN range 2..3999 is inclusive and is checked by
     * applyServerConfig, isSingleVlanValid, isDualVlanValid and the custom VLAN dialog.
     */
    companion object {
        private const val IPTV_MODE_ROUTER = "router"
        private const val IPTV_MODE_AP = "ap"
        private const val LINK_TYPE_SINGLE = 0
        private const val LINK_TYPE_DUAL = 1
        /**
         * GENERIC goes with the VLAN switch being off, SHANGHAI with one of the two preset IDs,
         * and CUSTOM with a typed ID. currentInternetVlanType picks which code is sent.
         */
        private const val VLAN_TYPE_GENERIC = 0
        private const val VLAN_TYPE_SHANGHAI = 1
        private const val VLAN_TYPE_CUSTOM = 2
        private const val VLAN_ID_MIN = 2
        private const val VLAN_ID_MAX = 3999
    }

    /**
     * Dual path: START, optional AUTO, TYPE, WIRING, VLAN, COMPLETE, CONFIRM. The single path
     * branches at TYPE into SINGLE_SETTINGS, SINGLE_WIRING and SINGLE_COMPLETE, then rejoins at
     * CONFIRM.
     */
    private enum class Page {
        START, AUTO, TYPE, WIRING, VLAN, COMPLETE,
        SINGLE_SETTINGS, SINGLE_WIRING, SINGLE_COMPLETE,
        CONFIRM
    }

    /**
     * Ordinal 0 is DUAL and 1 is SINGLE, the same order as the entries in showTypeMenu, which
     * passes the ordinal to setSelection.
     */
    private enum class IptvType {
        DUAL, SINGLE
    }

    /**
     * Ordinal 0 is AP and 1 is ROUTER, the same order as the entries in showStbModeMenu.
     */
    private enum class StbMode {
        AP, ROUTER
    }

    /**
     * SHANGHAI covers both preset IDs, 51 and 85. Which preset was chosen is kept only in vlanId.
     */
    private enum class VlanSelection {
        SHANGHAI, CUSTOM
    }

    /**
     * Only render assigns this. The click handlers, updateVlanActions and setIptvActions all
     * branch on it.
     */
    private var page: Page = Page.START
    private var iptvType: IptvType = IptvType.DUAL
    private var stbMode: StbMode = StbMode.AP
    private var vlanSelection: VlanSelection = VlanSelection.CUSTOM
    /**
     * Loaded from iptvEn and flipped by toggleIptvEnabled. saveConfig sends it as off only when
     * the gateway already reports setup done.
     */
    private var iptvEnabled = false

    /**
     * Stays null until the first config arrives. While it is null, saveConfig returns without
     * sending, and the iptvSetDone checks treat null as not yet set up.
     */
    private var serverConfig: GatewayIPTVConfig? = null
    /**
     * Held as text, so an empty string stands for no usable ID. saveConfig parses it with
     * toIntOrNull.
     */
    private var vlanId: String = ""
    private var singleVlanId: String = ""
    private var selectedAp: String = ""
    private val apNames: MutableList<String> = ArrayList()
    /**
     * findPort searches this list by PortDetail.index, so the order of the entries does not affect
     * which port is found.
     */
    private var portInfos: List<PortDetail?>? = ArrayList()

    /**
     * Wires every listener before observeData and the first render. Both VLAN switches and both
     * single-VLAN editors mirror each other, so each listener changes its twin only when the
     * values differ.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding!!.pageTitle.textTitle.text = getString(R.string.mesh_iptv_title)
        mBinding!!.pageTitle.titleMenu.visibility = View.GONE
        mBinding!!.pageTitle.btnBack.setOnClickListener { v: View? -> handleBack() }

        mBinding!!.buttonPrimary.setOnClickListener { v: View? -> onPrimaryClick() }
        mBinding!!.buttonSecondary.setOnClickListener { v: View? -> onSecondaryClick() }

        mBinding!!.cardDual.setOnClickListener { v: View? -> selectType(IptvType.DUAL) }
        mBinding!!.cardSingle.setOnClickListener { v: View? -> selectType(IptvType.SINGLE) }

        mBinding!!.textSingleMethod.setOnClickListener { v: View? -> showStbModeMenu() }
        mBinding!!.textSingleConfirmMethod.setOnClickListener { v: View? -> showStbModeMenu() }
        mBinding!!.textSingleConfirmAp.setOnClickListener { v: View? -> showApMenu() }

        // The settings-page editor stores trimmed text in singleVlanId. On SINGLE_SETTINGS it
        // enables Next whenever the text is non-empty, and updateSingleSummary then copies the
        // value into the confirm-page editor.
        mBinding!!.editSingleVlan.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                singleVlanId = s?.toString()?.trim() ?: ""
                if (page == Page.SINGLE_SETTINGS) {
                    updateSingleActions()
                }
                updateSingleSummary()
            }
        })
        // The confirm-page editor writes the same field. updateSingleSummary skips setText when
        // the confirm editor already holds singleVlanId, which ends the chain between the two
        // watchers after one round.
        mBinding!!.editSingleConfirmVlan.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                singleVlanId = s?.toString()?.trim() ?: ""
                updateSingleSummary()
            }
        })

        mBinding!!.textVlan.setOnClickListener { v: View? -> showVlanMenu() }
        mBinding!!.textConfirmVlan.setOnClickListener { v: View? -> showVlanMenu() }
        mBinding!!.textConfirmType.setOnClickListener { v: View? -> showTypeMenu() }
        mBinding!!.textSingleConfirmType.setOnClickListener { v: View? -> showTypeMenu() }
        mBinding!!.textConfirmAp.setOnClickListener { v: View? -> showApMenu() }
        mBinding!!.textCompleteAp.setOnClickListener { v: View? -> showApMenu() }
        mBinding!!.textAutoAp.setOnClickListener { v: View? -> showApMenu() }
        mBinding!!.textSingleCompleteAp.setOnClickListener { v: View? -> showApMenu() }

        // The confirm switch is set only when it differs, so its listener runs once and does not
        // call back here again. The detail and confirm VLAN rows follow the new state, and
        // updateSummary re-checks whether Next may be enabled.
        mBinding!!.switchVlan.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (mBinding!!.switchConfirmVlan.isChecked != isChecked) {
                mBinding!!.switchConfirmVlan.setChecked(isChecked)
            }
            mBinding!!.layoutVlanDetail.visibility = if (isChecked) View.VISIBLE else View.GONE
            mBinding!!.layoutConfirmVlan.visibility = if (isChecked) View.VISIBLE else View.GONE
            updateSummary()
        }
        // This listener leaves layoutVlanDetail alone. When it flips switchVlan, the main switch
        // listener runs and updates that layout.
        mBinding!!.switchConfirmVlan.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (mBinding!!.switchVlan.isChecked != isChecked) {
                mBinding!!.switchVlan.setChecked(isChecked)
            }
            mBinding!!.layoutConfirmVlan.visibility = if (isChecked) View.VISIBLE else View.GONE
            updateSummary()
        }

        observeData()
        render(Page.START)
    }

    override fun viewModelClass(): Class<GatewayIPTVViewModel> {
        return GatewayIPTVViewModel::class.java
    }

    /**
     * A failed load toasts and closes the screen, while a failed save only toasts so the user can
     * try again. The port list is requested here once and again each time the VLAN page is shown.
     */
    private fun observeData() {
        mViewModel!!.config.observe(this) { config ->
            if (config != null) {
                applyServerConfig(config)
            }
        }
        mViewModel!!.getFailed.observe(this) { o ->
            TToast.showToastError(R.string.common_connect_device_failed)
            finish()
        }
        mViewModel!!.setResult.observe(this) { result ->
            if (result.first) {
                TToast.showToastSuccess(R.string.common_save_success)
                finish()
            } else {
                TToast.showToastError(R.string.common_save_failed)
            }
        }
        mViewModel!!.portList.observe(this) { portList ->
            portInfos = portList.port_info_list
            updatePorts()
        }
        mViewModel!!.requestPortList()
    }

    /**
     * Each config delivery overwrites the local type, mode, VLAN and AP fields with the server
     * values and refreshes every summary.
     */
    private fun applyServerConfig(config: GatewayIPTVConfig) {
        serverConfig = config
        iptvEnabled = config.iptvEn == 1
        iptvType = if (config.linkType == LINK_TYPE_DUAL) IptvType.DUAL else IptvType.SINGLE
        stbMode = if (IPTV_MODE_ROUTER == config.iptvMode) StbMode.ROUTER else StbMode.AP
        // Only VLAN IDs inside the valid range are shown; anything else leaves the field empty
        vlanId = config.vlanId.takeIf { (VLAN_ID_MIN..VLAN_ID_MAX).contains(it) }?.toString() ?: ""
        // The single-line field gets the same value. For example, a server VLAN of 85 fills both
        // fields, while 1 or 4000 leaves both empty.
        singleVlanId = config.vlanId.takeIf { (VLAN_ID_MIN..VLAN_ID_MAX).contains(it) }?.toString() ?: ""
        vlanSelection = if (config.vlanType == VLAN_TYPE_SHANGHAI) VlanSelection.SHANGHAI else VlanSelection.CUSTOM
        // Any vlanType other than GENERIC turns the VLAN switch on. The switch listener then
        // updates the confirm switch and the VLAN layouts.
        mBinding!!.switchVlan.setChecked(config.vlanType != VLAN_TYPE_GENERIC)
        mBinding!!.switchConfirmVlan.setChecked(mBinding!!.switchVlan.isChecked)

        apNames.clear()
        apNames.addAll(config.apname)
        // Uses the gateway's first selected AP if there is one, otherwise the first AP name,
        // otherwise an empty string. The summaries show an empty string as not selected.
        selectedAp = config.apnameSelect.firstOrNull() ?: apNames.firstOrNull() ?: ""
        updateTypeSelection()
        updateSummary()
        updateSingleSummary()

        // When the gateway reports setup done, the wizard is skipped and CONFIRM is shown.
        // Otherwise the current page is kept.
        if (config.iptvSetDone == 1) {
            render(Page.CONFIRM)
        }
    }

    private fun selectType(type: IptvType) {
        iptvType = type
        updateTypeSelection()
    }

    /**
     * AUTO can be reached only when the server sets iptvAuto to 1. On the dual path, VLAN validity
     * is enforced by updateVlanActions disabling the button. On the single path, it is checked
     * here and a warning is shown instead.
     */
    private fun onPrimaryClick() {
        when (page) {
            Page.START -> render(if (serverConfig?.iptvAuto == 1) Page.AUTO else Page.TYPE)
            Page.AUTO -> render(Page.CONFIRM)
            Page.TYPE -> render(if (iptvType == IptvType.DUAL) Page.WIRING else Page.SINGLE_SETTINGS)
            Page.WIRING -> render(Page.VLAN)
            Page.VLAN -> render(Page.COMPLETE)
            Page.COMPLETE -> render(Page.CONFIRM)
            Page.SINGLE_SETTINGS -> if (isSingleVlanValid()) {
                render(Page.SINGLE_WIRING)
            } else {
                showVlanRangeWarning()
            }
            Page.SINGLE_WIRING -> render(Page.SINGLE_COMPLETE)
            Page.SINGLE_COMPLETE -> render(Page.CONFIRM)
            // The single VLAN is checked again on CONFIRM because the confirm-page editor can
            // change it without disabling the primary button.
            Page.CONFIRM -> if (iptvType == IptvType.SINGLE && !isSingleVlanValid()) {
                showVlanRangeWarning()
            } else {
                saveConfig()
            }
        }
    }

    /**
     * The warning is the IPTV ID label followed by the range 2 to 3999, formatted with Arabic
     * numerals.
     */
    private fun showVlanRangeWarning() {
        TToast.showToastWarning(
            getString(R.string.em_netset_isp_iptv_id)
                    + getStringWithArabicNumbers(
                this@GatewayIPTVActivity, R.string.common_range_format, VLAN_ID_MIN, VLAN_ID_MAX
            )
        )
    }

    /**
     * On CONFIRM, toggleIptvEnabled saves immediately. On the completion pages it only flips the
     * flag for a later save. On COMPLETE, setIptvActions keeps the secondary button hidden.
     */
    private fun onSecondaryClick() {
        when (page) {
            Page.AUTO -> render(Page.TYPE)
            Page.COMPLETE, Page.SINGLE_COMPLETE, Page.CONFIRM -> toggleIptvEnabled()
            else -> {}
        }
    }

    /**
     * Walks the pages in the reverse order of onPrimaryClick. From TYPE it returns to AUTO only
     * when auto setup is offered.
     */
    private fun handleBack() {
        when (page) {
            Page.START -> finish()
            Page.AUTO -> render(Page.START)
            Page.TYPE -> render(if (serverConfig?.iptvAuto == 1) Page.AUTO else Page.START)
            Page.WIRING -> render(Page.TYPE)
            Page.VLAN -> render(Page.WIRING)
            Page.COMPLETE -> render(Page.VLAN)
            Page.SINGLE_SETTINGS -> render(Page.TYPE)
            Page.SINGLE_WIRING -> render(Page.SINGLE_SETTINGS)
            Page.SINGLE_COMPLETE -> render(Page.SINGLE_WIRING)
            // When setup is already done, back from CONFIRM closes the screen. Otherwise it
            // returns to the completion page for the current line type.
            Page.CONFIRM -> if (serverConfig != null && serverConfig!!.iptvSetDone == 1) {
                finish()
            } else {
                render(if (iptvType == IptvType.SINGLE) Page.SINGLE_COMPLETE else Page.COMPLETE)
            }
        }
    }

    /**
     * Sends the system back key through the same page stack, so it moves back one step instead of
     * always closing the activity.
     */
    override fun onBackPressed() {
        handleBack()
    }

    /**
     * page is set first because setIptvActions, updateVlanActions and updateSingleActions read it
     * during the per-page work below. Every layout except the target's is hidden, and CONFIRM
     * shows the dual or single variant according to iptvType.
     */
    private fun render(target: Page) {
        page = target
        val hasSingleNotice = false
        layoutNotice(mBinding!!, hasSingleNotice)
        // The numbered step header appears only on wizard steps, not on START, AUTO or CONFIRM.
        val hasStep = setOf(
            Page.TYPE, Page.WIRING, Page.VLAN, Page.COMPLETE,
            Page.SINGLE_SETTINGS, Page.SINGLE_WIRING, Page.SINGLE_COMPLETE
        ).contains(target)
        mBinding!!.layoutTip.visibility = if (hasStep) View.VISIBLE else View.GONE
        mBinding!!.layoutStart.visibility = if (target == Page.START) View.VISIBLE else View.GONE
        mBinding!!.layoutAuto.visibility = if (target == Page.AUTO) View.VISIBLE else View.GONE
        mBinding!!.layoutType.visibility = if (target == Page.TYPE) View.VISIBLE else View.GONE
        mBinding!!.layoutWiring.visibility = if (target == Page.WIRING) View.VISIBLE else View.GONE
        mBinding!!.layoutVlanStep.visibility = if (target == Page.VLAN) View.VISIBLE else View.GONE
        mBinding!!.layoutComplete.visibility = if (target == Page.COMPLETE) View.VISIBLE else View.GONE
        mBinding!!.layoutSingleSettings.visibility =
            if (target == Page.SINGLE_SETTINGS) View.VISIBLE else View.GONE
        mBinding!!.layoutSingleWiring.visibility =
            if (target == Page.SINGLE_WIRING) View.VISIBLE else View.GONE
        mBinding!!.layoutSingleComplete.visibility =
            if (target == Page.SINGLE_COMPLETE) View.VISIBLE else View.GONE
        mBinding!!.layoutConfirm.visibility =
            if (target == Page.CONFIRM && iptvType == IptvType.DUAL) View.VISIBLE else View.GONE
        mBinding!!.layoutConfirmSingle.visibility =
            if (target == Page.CONFIRM && iptvType == IptvType.SINGLE) View.VISIBLE else View.GONE
        mBinding!!.pageTitle.titleMenu.visibility = if (target == Page.COMPLETE ||
            target == Page.SINGLE_COMPLETE ||
            target == Page.CONFIRM
        ) View.VISIBLE else View.GONE
        mBinding!!.pageTitle.titleMenu.text = getString(R.string.tw_mr_sim_net_error_reconfig)
        // The reconfigure action clears iptvSetDone only in the local copy and then restarts at
        // START. After that, back on CONFIRM no longer closes the screen and the enable/disable
        // toggle is no longer offered.
        mBinding!!.pageTitle.titleMenu.setOnClickListener { v: View? ->
            serverConfig?.iptvSetDone = 0
            render(Page.START)
        }

        when (target) {
            Page.START -> {
                mBinding!!.textNotice.text = getString(R.string.gateway_iptv_tip)
                layoutNotice(mBinding!!, true)
                setActions(null, R.string.gateway_iptv_start_config)
            }

            Page.AUTO -> {
                mBinding!!.textNotice.text = getString(R.string.gateway_iptv_auto_tip)
                layoutNotice(mBinding!!, true)
                updateSummary()
                setActions(R.string.gateway_iptv_manual_config, R.string.common_finish)
            }

            Page.TYPE -> {
                setStep("1", R.string.gateway_iptv_type_tip)
                updateTypeSelection()
                setActions(null, R.string.common_next)
            }

            Page.WIRING -> {
                setStep("2", R.string.gateway_iptv_wiring_step)
                setActions(null, R.string.common_next)
            }

            // Draws the ports from the cached list right away, then requests a fresh list; its
            // observer redraws the ports when it arrives.
            Page.VLAN -> {
                setStep("3", R.string.gateway_iptv_port_step)
                updatePorts()
                mViewModel!!.requestPortList()
                setActions(null, R.string.common_next)
                updateSummary()
            }

            Page.COMPLETE -> {
                setStep("4", R.string.gateway_iptv_complete_step)
                updateSummary()
                setIptvActions()
            }

            Page.SINGLE_SETTINGS -> {
                setStep("2", R.string.gateway_iptv_stb_mode_step)
                updateSingleSettings()
                setActions(null, R.string.common_next)
                updateSingleActions()
            }

            Page.SINGLE_WIRING -> {
                setStep("3", R.string.gateway_iptv_wiring_step)
                updateSingleWiring()
                setActions(null, R.string.common_next)
            }

            // setIptvActions runs first. updateSingleComplete then resets the buttons to Save only
            // when setup is not yet done.
            Page.SINGLE_COMPLETE -> {
                setStep("4", R.string.gateway_iptv_complete_step)
                setIptvActions()
                updateSingleComplete()
            }

            Page.CONFIRM -> {
                setIptvActions()
                if (iptvType == IptvType.DUAL) updateSummary() else updateSingleConfirm()
            }
        }
        // Every page change starts at the top of the shared scroll view.
        mBinding!!.scrollContent.scrollTo(0, 0)
    }

    private fun layoutNotice(binding: ActivityGatewayIptvBinding, visible: Boolean) {
        binding.layoutNotice.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setStep(number: String, @StringRes text: Int) {
        mBinding!!.textStep.text = number
        mBinding!!.textStepTip.setText(text)
    }

    /**
     * A null secondary text hides that button and removes the primary button's start margin. The
     * primary button is always re-enabled here, so any page-specific disabling must run
     * afterwards, as render does for VLAN and SINGLE_SETTINGS.
     */
    private fun setActions(@StringRes secondary: Int?, @StringRes primary: Int) {
        mBinding!!.buttonSecondary.visibility =
            if (secondary == null) View.GONE else View.VISIBLE
        if (secondary != null) {
            mBinding!!.buttonSecondary.setText(secondary)
        }
        mBinding!!.buttonPrimary.setText(primary)
        mBinding!!.buttonPrimary.isEnabled = true
        val params: LinearLayout.LayoutParams =
            mBinding!!.buttonPrimary.layoutParams as LinearLayout.LayoutParams
        params.marginStart = if (secondary != null) resources.getDimensionPixelSize(R.dimen.dp8) else 0
        mBinding!!.buttonPrimary.layoutParams = params
    }

    /**
     * Example: on CONFIRM with iptvSetDone 1 and iptvEnabled true, the secondary button reads
     * close and the primary reads Save. On a page that has not been set up, only Save is shown.
     */
    private fun setIptvActions() {
        // The enable/disable toggle is only offered once IPTV has already been configured
        setActions(
            if (setOf(Page.SINGLE_COMPLETE, Page.CONFIRM).contains(page) && serverConfig != null && serverConfig!!.iptvSetDone == 1) if (iptvEnabled) R.string.gateway_iptv_close else R.string.gateway_iptv_enable_btn else null,
            R.string.common_save
        )
    }

    /**
     * Flips the flag and relabels the button. On CONFIRM the change is saved right away; elsewhere
     * it waits for a later save.
     */
    private fun toggleIptvEnabled() {
        iptvEnabled = !iptvEnabled
        updateIptvToggleButton()
        if (page == Page.CONFIRM) {
            saveConfig()
        }
    }

    private fun updateIptvToggleButton() {
        mBinding!!.buttonSecondary.setText(if (iptvEnabled) R.string.gateway_iptv_close else R.string.gateway_iptv_enable_btn)
    }

    private fun updateTypeSelection() {
        mBinding!!.textDualTitle.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            if (iptvType == IptvType.DUAL) R.mipmap.ic_box_selected else R.mipmap.ic_box_dis_select,
            0
        )
        mBinding!!.textSingleTitle.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            if (iptvType == IptvType.SINGLE) R.mipmap.ic_box_selected else R.mipmap.ic_box_dis_select,
            0
        )
    }

    /**
     * Draws the five fixed LAN ports numbered 1 to 5, using findPort. Ports 3 and 4 also have a
     * top label, which is coloured like the title. A port with status 0 gets ic_iptv_port and the
     * color in active. A missing port, or one with any other status, gets ic_iptv_portlight and
     * the color in default.
     */
    private fun updatePorts() {
        val image: Array<ImageView> = arrayOf(
            mBinding!!.imagePort1,
            mBinding!!.imagePort2,
            mBinding!!.imagePort3,
            mBinding!!.imagePort4,
            mBinding!!.imagePort5
        )
        val title: Array<AppCompatTextView?> = arrayOf<AppCompatTextView?>(
            mBinding!!.textLan1,
            mBinding!!.textLan2,
            mBinding!!.textLan3,
            mBinding!!.textLan4,
            mBinding!!.textLan5
        )
        val top: Array<AppCompatTextView?> = arrayOf<AppCompatTextView?>(
            null,
            null,
            mBinding!!.textPortTop3,
            mBinding!!.textPortTop4,
            null
        )
        val default = resources.getColor(R.color.orange_ff801f)
        val active = resources.getColor(R.color.gray_99a2ad)
        for (i in 0..4) {
            val portDetail = findPort(i + 1)
            val enabled: Boolean = portDetail != null && portDetail.status == 0
            image[i].setImageResource(if (enabled) R.mipmap.ic_iptv_port else R.mipmap.ic_iptv_portlight)
            if (enabled) {
                title[i]!!.setTextColor(active)
                if (top[i] != null) {
                    top[i]!!.setTextColor(active)
                }
            } else {
                title[i]!!.setTextColor(default)
                if (top[i] != null) {
                    top[i]!!.setTextColor(default)
                }
            }
        }
    }

    /**
     * Linear search by index that returns null when the list is null or no entry matches. Every
     * entry must be non-null, since each one is dereferenced.
     */
    private fun findPort(index: Int): PortDetail? {
        if (portInfos == null) {
            return null
        }
        for (i in portInfos!!.indices) {
            if (portInfos!![i]!!.index == index) {
                return portInfos!![i]
            }
        }
        return null
    }

    /**
     * With SHANGHAI, the label for the 51 preset is reused with 51 replaced by the chosen ID, so
     * choosing 85 shows that label with 85. CUSTOM with an empty ID shows the custom label. The
     * method ends in updateVlanActions, so every summary refresh also re-evaluates the primary
     * button.
     */
    private fun updateSummary() {
        val vlan: String = if (vlanSelection == VlanSelection.SHANGHAI) {
            getString(R.string.gateway_iptv_vlan_shanghai_51).replace(
                "51",
                vlanId
            )
        } else if (vlanId.isNotEmpty()) vlanId else getString(R.string.internet_advance_custom)
        mBinding!!.textVlan.text = vlan
        mBinding!!.textConfirmVlan.text = vlan
        // The VLAN rows on the completion page follow the main switch.
        val showVlanRows = mBinding!!.switchVlan.isChecked
        mBinding!!.layoutCompleteVlan.visibility = if (showVlanRows) View.VISIBLE else View.GONE
        mBinding!!.dividerCompleteVlan.visibility = if (showVlanRows) View.VISIBLE else View.GONE
        mBinding!!.textCompleteVlan.text = vlan
        mBinding!!.textCompleteAp.text =
            if (selectedAp.isEmpty()) getString(R.string.common_notselect) else selectedAp
        mBinding!!.textAutoAp.text =
            if (selectedAp.isEmpty()) getString(R.string.common_notselect) else selectedAp
        mBinding!!.textConfirmType.text = getString(R.string.gateway_iptv_dual_line_desc)
        mBinding!!.textConfirmAp.text =
            if (selectedAp.isEmpty()) getString(R.string.common_notselect) else selectedAp
        updateVlanActions()
    }

    /**
     * Copies the set-top box mode, the single VLAN and the selected AP into the single-line
     * completion and confirm rows. An empty VLAN is shown as a dash.
     */
    private fun updateSingleSummary() {
        val method =
            getString(if (stbMode == StbMode.AP) R.string.gateway_iptv_stb_connect_ap else R.string.gateway_iptv_stb_connect_router)
        mBinding!!.textSingleMethod.text = method
        mBinding!!.textSingleConfirmMethod.text = method
        // The guard keeps the confirm editor's watcher from re-entering. Moving the cursor to the
        // end keeps typing natural after the text is replaced.
        if (mBinding!!.editSingleConfirmVlan.text?.toString() != singleVlanId) {
            mBinding!!.editSingleConfirmVlan.setText(singleVlanId)
            mBinding!!.editSingleConfirmVlan.setSelection(singleVlanId.length)
        }
        val vlan: String = singleVlanId.ifEmpty { "-" }
        mBinding!!.textSingleCompleteVlan.text = vlan
        mBinding!!.textSingleCompleteAp.text =
            if (selectedAp.isEmpty()) getString(R.string.common_notselect) else selectedAp
        mBinding!!.textSingleConfirmType.text = getString(R.string.gateway_iptv_single_line_desc)
        mBinding!!.textSingleConfirmAp.text =
            if (selectedAp.isEmpty()) getString(R.string.common_notselect) else selectedAp
    }

    /**
     * setText fires the editor's watcher, which stores the trimmed text in singleVlanId again and
     * refreshes the summary.
     */
    private fun updateSingleSettings() {
        mBinding!!.imageSingleSettings.setImageResource(if (stbMode == StbMode.AP) R.mipmap.ic_one_ap2 else R.mipmap.ic_one_stright2)
        mBinding!!.editSingleVlan.setText(singleVlanId)
        mBinding!!.editSingleVlan.setSelection(mBinding!!.editSingleVlan.text?.length ?: 0)
        updateSingleSummary()
    }

    private fun updateSingleWiring() {
        mBinding!!.imageSingleWiring.setImageResource(if (stbMode == StbMode.AP) R.mipmap.ic_one_ap2 else R.mipmap.ic_one_stright2)
        mBinding!!.textSingleWiringInstruction.setText(if (stbMode == StbMode.AP) R.string.gateway_iptv_single_ap_wiring_instruction else R.string.gateway_iptv_single_wiring_instruction)
    }

    /**
     * Hides the AP row in ROUTER mode, because only AP mode uses an AP choice.
     */
    private fun updateSingleComplete() {
        mBinding!!.imageSingleComplete.setImageResource(if (stbMode == StbMode.AP) R.mipmap.ic_one_ap2 else R.mipmap.ic_one_stright2)
        updateSingleSummary()
        val showAp = stbMode == StbMode.AP
        mBinding!!.layoutSingleCompleteAp.visibility = if (showAp) View.VISIBLE else View.GONE
        mBinding!!.dividerSingleCompleteAp.visibility = if (showAp) View.VISIBLE else View.GONE
        // Before the first setup, the completion page offers Save only, with no enable/disable
        // toggle.
        if (serverConfig == null || serverConfig!!.iptvSetDone != 1) {
            setActions(null, R.string.common_save)
        }
    }

    /**
     * Hides the AP rows in ROUTER mode and then resets the buttons for CONFIRM.
     */
    private fun updateSingleConfirm() {
        updateSingleSummary()
        val showAp = stbMode == StbMode.AP
        mBinding!!.layoutSingleConfirmAp.visibility = if (showAp) View.VISIBLE else View.GONE
        mBinding!!.dividerSingleConfirmAp.visibility = if (showAp) View.VISIBLE else View.GONE
        setIptvActions()
    }

    private fun updateSingleActions() {
        mBinding!!.buttonPrimary.isEnabled = !singleVlanId.isEmpty()
    }

    /**
     * Example: an empty string or abc parses to null and fails, 1 and 4000 are out of range, and 2
     * and 3999 pass.
     */
    private fun isSingleVlanValid(): Boolean {
        val value: Int? = singleVlanId.toIntOrNull()
        return value != null && (VLAN_ID_MIN..VLAN_ID_MAX).contains(value)
    }

    /**
     * Passes when the VLAN switch is off or a preset is chosen, since neither needs a typed ID.
     * Otherwise the custom vlanId must parse and lie in range.
     */
    private fun isDualVlanValid(): Boolean {
        if (!mBinding!!.switchVlan.isChecked || vlanSelection == VlanSelection.SHANGHAI) {
            return true
        }
        val value: Int? = vlanId.toIntOrNull()
        return value != null && (VLAN_ID_MIN..VLAN_ID_MAX).contains(value)
    }

    /**
     * Only the VLAN page and the dual CONFIRM page are gated here. Other pages keep the state that
     * setActions left.
     */
    private fun updateVlanActions() {
        val valid = isDualVlanValid()
        when (page) {
            Page.VLAN -> mBinding!!.buttonPrimary.isEnabled = valid
            Page.CONFIRM -> if (iptvType == IptvType.DUAL) mBinding!!.buttonPrimary.isEnabled = valid
            else -> {}
        }
    }

    /**
     * On CONFIRM the page is rendered again so the confirm layout switches between the dual and
     * single variants.
     */
    private fun showTypeMenu() {
        val menu: MutableList<String> = mutableListOf<String>(
            getString(R.string.gateway_iptv_dual_line_desc),
            getString(R.string.gateway_iptv_single_line_desc)
        )
        BottomMenu(this).setTitle(getString(R.string.gateway_iptv_config_type))
            .setMenu(menu).setSelection(iptvType.ordinal)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    selectType(if (position == 0) IptvType.DUAL else IptvType.SINGLE)
                    if (page == Page.CONFIRM) render(Page.CONFIRM) else updateSingleSummary()
                }
            })
            .showMenu()
    }

    /**
     * On CONFIRM the page is rendered again so the AP rows appear or hide. Elsewhere only the mode
     * image and the wiring text are refreshed.
     */
    private fun showStbModeMenu() {
        val menu: MutableList<String> = mutableListOf<String>(
            getString(R.string.gateway_iptv_stb_connect_ap),
            getString(R.string.gateway_iptv_stb_connect_router)
        )
        BottomMenu(this).setTitle(getString(R.string.gateway_iptv_stb_connect_method))
            .setMenu(menu).setSelection(stbMode.ordinal)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    stbMode = if (position == 0) StbMode.AP else StbMode.ROUTER
                    if (page == Page.CONFIRM) render(Page.CONFIRM) else {
                        updateSingleSettings()
                        updateSingleWiring()
                    }
                }
            })
            .showMenu()
    }

    /**
     * The first two entries are the presets 51 and 85, and the third opens the custom dialog.
     */
    private fun showVlanMenu() {
        val menu: MutableList<String> = mutableListOf<String>(
            getString(R.string.gateway_iptv_vlan_shanghai_51),
            getString(R.string.gateway_iptv_vlan_shanghai_85),
            getString(R.string.internet_advance_custom)
        )
        // Example: CUSTOM preselects 2, SHANGHAI with vlanId 85 preselects 1, and SHANGHAI with 51
        // preselects 0.
        val selection = if (vlanSelection == VlanSelection.CUSTOM) 2 else if ("85" == vlanId) 1 else 0
        BottomMenu(this).setTitle("VLAN ID")
            .setMenu(menu).setSelection(selection)
            .setCustom(if (vlanSelection == VlanSelection.CUSTOM) vlanId else "")
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    when (position) {
                        0 -> {
                            vlanId = "51"
                            vlanSelection = VlanSelection.SHANGHAI
                        }

                        1 -> {
                            vlanId = "85"
                            vlanSelection = VlanSelection.SHANGHAI
                        }

                        else -> showCustomVlanDialog()
                    }
                    updateSummary()
                }
            })
            .showMenu()
    }

    /**
     * The dialog is prefilled with the current ID unless it is one of the two presets. A typed
     * value is kept only if it parses and lies in range; otherwise the warning is shown and the
     * dialog stays open.
     */
    private fun showCustomVlanDialog() {
        PopupEditDialog(this, if (PhoneUtil.isPad()) 16 else 80)
            .setTitle(
                getString(R.string.tw_iptv_stb_vlan_id_pop_title), getString(R.string.common_cancel),
                getString(R.string.common_save), null, null,
                if ("51" == vlanId || "85" == vlanId) "" else vlanId
            ).setKeyboardType(InputType.TYPE_CLASS_NUMBER)
            .setEditListener(object : PopupEditDialog.EditListener {
                override fun showContent(dialog: BasePopupWindow, content: String) {
                    val value: Int? = content.toIntOrNull()
                    if (value == null || !(VLAN_ID_MIN..VLAN_ID_MAX).contains(value)) {
                        TToast.showToastWarning(
                            getString(R.string.em_netset_isp_iptv_id) + getStringWithArabicNumbers(
                                this@GatewayIPTVActivity, R.string.common_range_format, VLAN_ID_MIN, VLAN_ID_MAX
                            )
                        )
                        return
                    }
                    // toString drops leading zeros, so 0085 is stored as 85. Choosing this also
                    // switches the selection to CUSTOM.
                    vlanId = value.toString()
                    vlanSelection = VlanSelection.CUSTOM
                    updateSummary()
                    dialog.dismiss()
                }
            }).showPopupWindow()
    }

    /**
     * Does nothing when there are no AP names. If selectedAp is not in the list, indexOf returns
     * -1, so the selection falls back to 0.
     */
    private fun showApMenu() {
        if (apNames.isEmpty()) {
            return
        }
        val menu: MutableList<String> = ArrayList(apNames)
        BottomMenu(this).setTitle(getString(R.string.gateway_iptv_stb_ap_label))
            .setMenu(menu).setSelection(max(0, menu.indexOf(selectedAp)))
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    selectedAp = menu[position]!!
                    updateSummary()
                    updateSingleSummary()
                }
            })
            .showMenu()
    }

    /**
     * Returns without sending until the first config arrives. Example: a dual line with the switch
     * on, SHANGHAI and vlanId 85 sends vlan 85, QoS 1 and type SHANGHAI. With the switch off it
     * sends vlan 0, QoS 0 and GENERIC.
     */
    private fun saveConfig() {
        val current = serverConfig ?: return
        val inputVlan =
            (if (iptvType == IptvType.SINGLE) singleVlanId else vlanId).toIntOrNull()
        val dualVlanType = currentInternetVlanType
        // When the typed ID is empty or does not parse, the server's VLAN is sent instead.
        val vlan = if (dualVlanType == VLAN_TYPE_GENERIC) 0 else inputVlan ?: current.vlanId!!
        // QoS is 1 except for GENERIC, or for a dual line whose VLAN is 0.
        val vlanQos = if (dualVlanType == VLAN_TYPE_GENERIC || (iptvType != IptvType.SINGLE && vlan == 0)) 0 else 1
        // The enabled flag is 0 only when setup is already done and the user turned IPTV off, so a
        // first-time save always enables it. The AP list is sent back as received, and a blank
        // selection sends an empty selected list.
        val requestConfig = GatewayIPTVSetConfig(
            if (current.iptvSetDone == 1 && !iptvEnabled) 0 else 1,
            3,
            if (stbMode == StbMode.AP) IPTV_MODE_AP else IPTV_MODE_ROUTER,
            if (iptvType == IptvType.SINGLE) 5 else 4,
            if (iptvType == IptvType.DUAL) LINK_TYPE_DUAL else LINK_TYPE_SINGLE,
            current.stbType,
            vlan,
            vlanQos,
            dualVlanType,
            current.apname.toMutableList(),
            if (selectedAp.isBlank()) mutableListOf() else mutableListOf(selectedAp)
        )
        // Dual-line setups always run the set-top box in AP mode
        if (requestConfig.linkType == LINK_TYPE_DUAL) {
            requestConfig.iptvMode = IPTV_MODE_AP
        }
        mViewModel!!.setConfig(requestConfig)
    }

    /**
     * A single line always reports CUSTOM, whatever the switch shows. A dual line reports GENERIC
     * when the switch is off, otherwise SHANGHAI or CUSTOM according to vlanSelection.
     */
    private val currentInternetVlanType: Int
        get() {
            if (iptvType == IptvType.SINGLE) return VLAN_TYPE_CUSTOM
            if (!mBinding!!.switchVlan.isChecked) return VLAN_TYPE_GENERIC
            return if (vlanSelection == VlanSelection.SHANGHAI) VLAN_TYPE_SHANGHAI else VLAN_TYPE_CUSTOM
        }
}
