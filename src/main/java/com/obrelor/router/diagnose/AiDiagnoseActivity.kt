/*
 * Runs a gateway diagnosis screen with a fixed list of ten check rows, a header area and one main
 * button whose role depends on the current check type. Status from the view model's diagnoseStatus
 * is turned into each row's status, result and message sublist by renderResults. renderPage then
 * redraws the header and buttons from the overall check type and from those rows, so rows must be
 * updated before the page is rendered. Starting a check shows a loading dialog until
 * startSucceeded or startFailed fires. The flags isStartingDiagnose and
 * ignorePendingDiagnoseStatus hold back status updates while a start is pending or after the user
 * cancels.
 */
package com.obrelor.router.diagnose

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.AiCheckDetails
import com.obrelor.base.bean.router.mqtt.AiCheckInfo
import com.obrelor.base.bean.router.mqtt.AiCheckItem
import com.obrelor.base.bean.router.mqtt.AiPortSpeedCheckItem
import com.obrelor.base.bean.router.mqtt.DiagnoseSubItem
import com.obrelor.base.bean.router.mqtt.DiagnoseTitle
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityDiagnoseBinding
import com.obrelor.router.databinding.ItemDiagnoseHeaderBinding
import com.obrelor.router.databinding.ItemDiagnoseSubContentBinding
import com.obrelor.router.optimize.WiFiOptimizeActivity
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

class AiDiagnoseActivity : BaseVMActivity<ActivityDiagnoseBinding, AiDiagnoseViewModel>() {

    /**
     * Only the status bar is styled, and the window is not fitted, so initValues pads the title
     * bar itself.
     */
    override fun setBarColor() {
        //状态栏字体颜色设置成黑色
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply()
    }

    /**
     * The ten rows, in the order used by the index arguments in renderResults (0 = port link … 9 =
     * AP status); this same list instance is the adapter's model list and is edited in place.
     */
    private val diagnoseItems = mutableListOf<DiagnoseTitle>()

    /**
     * True from a start tap until startSucceeded or startFailed arrives; it blocks repeat taps and
     * drops status updates in the meantime.
     */
    private var isStartingDiagnose = false

    /**
     * Set when a running check is cancelled and cleared only by the next start tap; while true,
     * every diagnoseStatus emission is dropped, so a late report from the stopped check cannot
     * repaint the reset page.
     */
    private var ignorePendingDiagnoseStatus = false

    /**
     * Last status that was rendered, used by startFailed to restore the page; cancelling clears
     * it.
     */
    private var lastCheckInfo: AiCheckInfo? = null

    /**
     * Check type from the most recent renderPage call; the main button reads it to decide between
     * cancel and start.
     */
    private var mCurrentCheckType = ""

    override fun viewModelClass() = AiDiagnoseViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.gateway_diagnosis_title)
        // Needed because setBarColor does not fit the window, which would otherwise leave the
        // title under the status bar.
        UltimateBarX.addStatusBarTopPadding(mBinding.pageTitle.root)
        // The adapter must exist before resetDiagnoseItems assigns models, and the rows must exist
        // before renderPage reads them for hasError.
        setupList()
        resetDiagnoseItems()
        setupActions()
        setupObservers()
        // Draws the page from a default AiCheckInfo until loadStatus brings the real state.
        renderPage(AiCheckInfo())
        mViewModel.loadStatus()
    }

    private fun setupList() {
        // One header row per DiagnoseTitle, each holding its own nested list of messages.
        mBinding.listDiagnose.linear().setup {
            addType<DiagnoseTitle>(com.obrelor.router.R.layout.item_diagnose_header)
            onBind {
                val model = this.getModel<DiagnoseTitle>()
                val item = ItemDiagnoseHeaderBinding.bind(itemView)
                item.imageIcon.setImageResource(model.mResId)
                item.textDiagnose.text = model.title
                // Row status decides the widgets: "unchecked" shows the waiting text, "checked"
                // shows the result icon, and "checking" runs the row animation.
                item.textWaite.visible(model.status == "unchecked")
                item.textWaite.text = getString(R.string.diagnosis_check)
                item.imageResult.visible(model.status == "checked")
                if (model.status == "checked") {
                    // Only "normal" gets the success icon; "warn" and any other value, including
                    // the "unormal" written by updateItem, get the error icon.
                    item.imageResult.setImageResource(
                        when (model.mResult) {
                            "normal" -> R.mipmap.ic_toast_success
                            "warn" -> R.mipmap.ic_diagnose_error
                            else -> R.mipmap.ic_diagnose_error
                        }
                    )
                    // The tint is reset to null for non-warn results because row views are
                    // recycled, and a yellow tint from an earlier row would otherwise stay.
                    ImageViewCompat.setImageTintList(
                        item.imageResult,
                        if (model.mResult == "warn") ColorStateList.valueOf(
                            ContextCompat.getColor(
                                this@AiDiagnoseActivity,
                                R.color.yellow_ffb01f
                            )
                        ) else null
                    )
                }
                if (model.status == "checking") {
                    item.lottieCheck.visible()
                    item.lottieCheck.playAnimation()
                } else {
                    // Pausing as well as hiding keeps a recycled row from carrying on an animation
                    // from a row that was checking.
                    item.lottieCheck.gone()
                    item.lottieCheck.pauseAnimation()
                }
                item.listSub.visible(model.itemExpand)
                // The nested adapter is set up again on every bind and fed that row's itemSublist.
                // Dot colour follows subResult: "normal" green, "warn" yellow, anything else red.
                item.listSub.linear().setup {
                    addType<DiagnoseSubItem>(com.obrelor.router.R.layout.item_diagnose_sub_content)
                    onBind {
                        val subModel = this.getModel<DiagnoseSubItem>()
                        val sub = ItemDiagnoseSubContentBinding.bind(itemView)
                        sub.textContent.text = subModel.subTitle
                        sub.imageStatus.setImageResource(
                            when (subModel.subResult) {
                                "normal" -> com.obrelor.base.R.drawable.shape_point_green
                                "warn" -> com.obrelor.base.R.drawable.shape_point_yellow
                                else -> com.obrelor.base.R.drawable.shape_point_red
                            }
                        )
                    }
                }.models = model.itemSublist
            }
        }
    }

    private fun setupActions() {
        val binding = mBinding
        // One click handler serves back, the main diagnose button and the optimize button.
        setOnClick(binding.pageTitle.btnBack, binding.btnDiagnose, binding.btnOptimize) { view ->
            when (view) {
                binding.pageTitle.btnBack -> onBackPressed()
                binding.btnDiagnose -> {
                    // While a check is running the main button acts as cancel. It stops the check,
                    // starts ignoring status, forgets the last result and shows fresh rows on the
                    // default page.
                    if (mCurrentCheckType == "checking") {
                        mViewModel.stopDiagnose()
                        ignorePendingDiagnoseStatus = true
                        lastCheckInfo = null
                        resetDiagnoseItems()
                        renderPage(AiCheckInfo())
                        return@setOnClick
                    }
                    // Guards against double taps while a start request is still pending.
                    if (isStartingDiagnose) return@setOnClick
                    isStartingDiagnose = true
                    ignorePendingDiagnoseStatus = false
                    // This loading dialog stays up until one of the start observers hides it.
                    showMsgDialog(
                        getString(R.string.common_loading_wait),
                        -1L,
                        false
                    )
                    mViewModel.startDiagnose()
                }
                // Only reachable when renderPage has shown the optimize button after a check with
                // errors.
                binding.btnOptimize -> toNextActivity(WiFiOptimizeActivity::class.java)
            }
        }
        // Result extras start hidden; renderPage decides later whether to show them.
        binding.btnOptimize.gone()
        binding.textAiResultHint.gone()
        binding.textAiOptimizeTip.gone()
        binding.layoutResult.gone()
    }

    private fun setupObservers() {
        // A status is applied only when no start is pending and no cancel is being honoured.
        // renderResults runs first because renderPage's hasError scan reads the row results it
        // writes.
        mViewModel.diagnoseStatus.observe(this) { statusInfo->
            if (!ignorePendingDiagnoseStatus && !isStartingDiagnose) {
                lastCheckInfo = statusInfo.aicheck
                renderResults(statusInfo.aicheck.details)
                renderPage(statusInfo.aicheck)
            }
        }

        mViewModel.startSucceeded.observe(this) {
            // A success that arrives with no start pending is dropped.
            if (!isStartingDiagnose) return@observe
            isStartingDiagnose = false
            hideDialog()
            // Posted to the root view's queue, so the rows are reset and the checking page shown
            // after the current dispatch finishes. This happens before any status for the new
            // check arrives.
            mBinding.root.post {
                resetDiagnoseItems()
                renderPage(AiCheckInfo(check_type = "checking"))
            }
        }
        mViewModel.startFailed.observe(this) {
            // Clearing the flag lets status updates render again. The page falls back to the last
            // known result, or the default page, and status is then reloaded.
            isStartingDiagnose = false
            hideDialog()
            lastCheckInfo?.let { renderPage(it) } ?: renderPage(AiCheckInfo())
            mViewModel.loadStatus()
        }
    }

    /**
     * Rebuilds all ten rows in the order that renderResults indexes. Because the adapter is given
     * the list again, this clears every row status and result at once.
     */
    private fun resetDiagnoseItems() {
        diagnoseItems.clear()
        diagnoseItems.addAll(
            listOf(
                DiagnoseTitle(
                    R.mipmap.ic_diag_wifi,
                    getString(R.string.gateway_diagnosis_network_connection)
                ),
                DiagnoseTitle(
                    R.mipmap.ic_diag_speed,
                    getString(R.string.gateway_diagnosis_port_negotiation_rate)
                ),
                DiagnoseTitle(
                    R.mipmap.ic_diag_wan,
                    getString(R.string.gateway_diagnosis_wan_config)
                ),
                DiagnoseTitle(R.mipmap.ic_diag_dns, getString(R.string.gateway_diagnosis_dns)),
                DiagnoseTitle(
                    R.mipmap.ic_diag_delay,
                    getString(R.string.gateway_diagnosis_delay)
                ),
                DiagnoseTitle(R.mipmap.ic_diag_http, getString(R.string.gateway_diagnosis_http)),
                DiagnoseTitle(
                    R.mipmap.ic_diag_dhcp,
                    getString(R.string.gateway_diagnosis_dhcp_status)
                ),
                DiagnoseTitle(
                    R.mipmap.ic_diag_moredhcp,
                    getString(R.string.gateway_diagnosis_multi_dhcp)
                ),
                DiagnoseTitle(
                    R.mipmap.ic_diag_wild,
                    getString(R.string.gateway_diagnosis_broadcast)
                ),
                DiagnoseTitle(
                    R.mipmap.ic_diag_ap,
                    getString(R.string.gateway_diagnosis_ap_online)
                )
            )
        )
        mBinding.listDiagnose.models = diagnoseItems
    }

    /**
     * Maps each detail field to its row index; the delay row, index 4, goes through
     * updateDelayItem. A full notifyDataSetChanged is needed because rows are changed in place,
     * not replaced.
     */
    private fun renderResults(details: AiCheckDetails) {
        updateItem(0, details.port_link, portLinkMessages(details.port_link))
        updatePortSpeedItem(
            1,
            details.port_speed,
            portSpeedMessages(details.port_speed)
        )
        updateItem(2, details.wan_config, wanConfigMessages(details.wan_config))
        updateItem(
            3,
            details.dns,
            binaryMessages(details.dns, R.string.gateway_diagnosis_dns_failed)
        )
        updateDelayItem(details.delay)
        updateItem(5, details.http, binaryMessages(details.http, R.string.gateway_diagnosis_http_failed))
        updateItem(
            6,
            details.dhcp_server,
            binaryMessages(details.dhcp_server, R.string.gateway_diagnosis_dhcp_disabled)
        )
        updateItem(
            7,
            details.multi_dhcp,
            binaryMessages(details.multi_dhcp, R.string.gateway_diagnosis_multi_dhcp_detected)
        )
        updateItem(
            8,
            details.broadcast,
            binaryMessages(details.broadcast, R.string.gateway_diagnosis_broadcast_abnormal)
        )
        updateItem(9, details.ap_status, apStatusMessages(details.ap_status))
        mBinding.listDiagnose.adapter?.notifyDataSetChanged()
    }

    /**
     * Row status is narrowed to checked, checking or unchecked. Result is "normal" for check_code
     * 0, "unormal" otherwise, unless overridden. For example, check_status "checked" with code 2
     * and two messages gives an expanded row with two red-dot lines.
     */
    private fun updateItem(
        index: Int,
        item: AiCheckItem,
        messages: List<String>,
        resultOverride: String? = null
    ) {
        val status = when (item.check_status) {
            "checked" -> "checked"
            "checking" -> "checking"
            else -> "unchecked"
        }
        val result = resultOverride ?: if (item.check_code == 0) "normal" else "unormal"
        diagnoseItems[index].status = status
        diagnoseItems[index].mResult = result
        // A row opens only when it is finished and has something to say.
        diagnoseItems[index].itemExpand = status == "checked" && messages.isNotEmpty()
        // Every message line inherits the row's result, so all lines in a row share one dot
        // colour.
        diagnoseItems[index].itemSublist = messages.map { DiagnoseSubItem(it, result) }.toMutableList()
    }

    /**
     * Same rules as updateItem, for the port-speed item type, with no result override.
     */
    private fun updatePortSpeedItem(
        index: Int,
        item: AiPortSpeedCheckItem,
        messages: List<String>
    ) {
        val status = when (item.check_status) {
            "checked" -> "checked"
            "checking" -> "checking"
            else -> "unchecked"
        }
        val result = if (item.check_code == 0) "normal" else "unormal"
        diagnoseItems[index].status = status
        diagnoseItems[index].mResult = result
        diagnoseItems[index].itemExpand = status == "checked" && messages.isNotEmpty()
        diagnoseItems[index].itemSublist = messages.map { DiagnoseSubItem(it, result) }.toMutableList()
    }

    private fun updateDelayItem(item: AiCheckItem) {
        val delay = item.check_info.delay_ms
        // Code 0 gives the normal text. Code 1 with delay_ms 35 gives the delay-value string
        // filled with 35. A negative delay or any other code gives the delay error text.
        val messages = when (item.check_code) {
            0 -> normalMessages()
            1 -> if (delay >= 0) {
                listOf(getString(R.string.gateway_diagnosis_delay_value, delay))
            } else {
                listOf(getString(R.string.gateway_diagnosis_delay_error))
            }
            else -> listOf(getString(R.string.gateway_diagnosis_delay_error))
        }
        updateItem(4, item, messages)
    }

    /**
     * Code 1 reports the main WAN link down, 2 lists each LAN port down, and 3 lists both. For
     * example, code 3 with ports [2, 4] yields three lines. An empty port list still yields one
     * LAN line with an empty port.
     */
    private fun portLinkMessages(item: AiCheckItem): List<String> {
        if (item.check_code == 0) return normalMessages()
        val lanDisconnected = item.check_info.ports.map { port ->
            getString(R.string.gateway_diagnosis_lan_port_disconnected, port.toString())
        }.ifEmpty {
            listOf(getString(R.string.gateway_diagnosis_lan_port_disconnected, ""))
        }
        val wanDisconnected = listOf(getString(R.string.gateway_diagnosis_main_wan_disconnected))
        return when (item.check_code) {
            1 -> wanDisconnected
            2 -> lanDisconnected
            3 -> wanDisconnected + lanDisconnected
            else -> unknownMessages(item.check_code)
        }
    }

    private fun portSpeedMessages(item: AiPortSpeedCheckItem): List<String> {
        if (item.check_code == 0) return normalMessages()
        // One line per reported port, with its name and speed; an empty port list falls back to a
        // single unknown-error line.
        return item.check_info.ports.map { port ->
            getString(
                R.string.gateway_diagnosis_port_speed_format,
                port.name,
                port.speed_mbps
            )
        }.ifEmpty {
            listOf(getString(R.string.diagnosis_ai_port_speed_error_unknown))
        }
    }

    private fun wanConfigMessages(item: AiCheckItem): List<String> {
        if (item.check_code == 0) return normalMessages()
        // Code 1 names the configured WAN mode after trimming and lowercasing, so " PPPoE " shows
        // as "PPPoE"; any other value shows the unknown-mode label.
        if (item.check_code == 1) {
            val wanMode = when (item.check_info.configured_type?.trim()?.lowercase()) {
                "pppoe" -> "PPPoE"
                "dhcp" -> getString(R.string.gateway_diagnosis_wan_mode_dhcp)
                else -> getString(R.string.gateway_diagnosis_wan_mode_unknown)
            }
            return listOf(
                getString(R.string.gateway_diagnosis_wan_mode, wanMode)
            )
        }
        // Codes 2 to 5 map to specific failure texts; any other code returns early with the
        // unknown-error line.
        val errorRes = when (item.check_code) {
            2 -> R.string.gateway_diagnosis_wan_pppoe_failed
            3 -> R.string.gateway_diagnosis_wan_dns_failed
            4 -> R.string.gateway_diagnosis_wan_route_failed
            5 -> R.string.gateway_diagnosis_wan_timeout
            else -> return unknownMessages(item.check_code)
        }
        return listOf(getString(errorRes))
    }

    /**
     * Shared by checks with a single failure message: code 0 is normal, and any nonzero code shows
     * errorRes.
     */
    private fun binaryMessages(item: AiCheckItem, errorRes: Int): List<String> {
        return if (item.check_code == 0) {
            normalMessages()
        } else {
            listOf(getString(errorRes))
        }
    }

    /**
     * A failed AP check with no offline count and an empty offline list counts as unknown.
     * Otherwise at most MAX_DISPLAYED_OFFLINE_APS entries are listed as model plus shortened MAC,
     * with a blank model replaced by the unknown label.
     */
    private fun apStatusMessages(item: AiCheckItem): List<String> {
        if (item.check_code == 0) return normalMessages()
        val info = item.check_info
        if (info.offline_num <= 0 && info.offline_list.isEmpty()) {
            return unknownMessages(item.check_code)
        }
        val offlineMessages = info.offline_list.take(MAX_DISPLAYED_OFFLINE_APS).map { ap ->
            val model = ap.model.ifBlank {
                getString(R.string.diagnosis_ai_ap_unknown)
            }
            getString(
                R.string.diagnosis_ai_ap_offline,
                model,
                formatMac(ap.mac)
            )
        }.toMutableList()
        // Adds "..." when either the count or the list goes past the cap. For example, offline_num
        // 6 with six entries lists four APs plus "...".
        if (info.offline_num > MAX_DISPLAYED_OFFLINE_APS ||
            info.offline_list.size > MAX_DISPLAYED_OFFLINE_APS
        ) {
            offlineMessages.add("...")
        }
        // An empty message list is possible when offline_num is between 1 and 4 and offline_list
        // is empty; only the online and offline counts are shown then.
        val statusText = if (offlineMessages.isEmpty()) {
            getString(R.string.diagnosis_ai_ap_count, info.online_num, info.offline_num)
        } else {
            getString(
                R.string.gateway_diagnosis_ap_online_status,
                info.online_num,
                info.offline_num,
                offlineMessages.joinToString(getString(R.string.diagnosis_ai_ap_item_separator))
            )
        }
        return listOf(statusText)
    }

    private fun normalMessages() = listOf(getString(R.string.diagnosis_normal))

    /**
     * Carries the raw code into the text so unexpected codes stay visible.
     */
    private fun unknownMessages(code: Int) = listOf(
        getString(R.string.diagnosis_ai_unknown_error, code)
    )

    /**
     * Strips ':' and '-' and keeps the last six characters, so "AA:BB:CC:DD:EE:FF" becomes
     * "DDEEFF". Six or fewer characters left after stripping returns the input as given,
     * separators included.
     */
    private fun formatMac(mac: String): String {
        val cleanMac = mac.replace(":", "").replace("-", "")
        return if (cleanMac.length > 6) cleanMac.substring(cleanMac.length - 6) else mac
    }

    private fun renderPage(info: AiCheckInfo) {
        // Errors count only on a finished check: either the overall result is "abnormal" or a
        // finished row holds "unormal".
        val hasError = info.check_type == "checked" &&
                (info.result == "abnormal" || diagnoseItems.any { it.status == "checked" && it.mResult == "unormal" })
        mCurrentCheckType = info.check_type
        val binding = mBinding
        // Progress is clamped before display, so 130 shows as "100" and -5 as "0".
        binding.textProgress.text = info.progress_rate.coerceIn(0, 100).toString()
        // Every extra is hidden and the default margin restored first, so each branch only has to
        // show what it needs.
        binding.btnOptimize.gone()
        binding.textAiResultHint.gone()
        binding.textAiOptimizeTip.gone()
        binding.layoutResult.gone()
        setResultListTopMargin(R.dimen.dp120)

        when (info.check_type) {
            "checking" -> {
                binding.imageHeader.setImageResource(R.mipmap.ic_diagnose_bg)
                binding.imagePrepare.gone()
                binding.textDiagnoseResult.gone()
                binding.textDiagnoseTip.gone()
                binding.groupDiagnoseProgress.visible()
                binding.lottieView.visible()
                // The animation is loaded only when not already playing, so repeated status
                // updates during a check do not restart it.
                if (!binding.lottieView.isAnimating) {
                    binding.lottieView.setAnimation("lottie_diagnosis_testing.json")
                    binding.lottieView.playAnimation()
                }
                binding.btnDiagnose.visible()
                binding.btnDiagnose.isEnabled = true
                binding.btnDiagnose.text = getString(R.string.diagnosis_cancel)
                binding.btnDiagnose.setTextColor(ContextCompat.getColor(this, R.color.green_0de097))
                binding.btnDiagnose.setBackgroundResource(com.obrelor.router.R.drawable.shape_diagnose_cancel_background)
            }
            "checked" -> {
                // The header, icon and result colour switch to their error forms when hasError is
                // true.
                binding.imageHeader.setImageResource(if (hasError) R.mipmap.ic_diagnose_bg_error else R.mipmap.ic_diagnose_bg)
                binding.imagePrepare.visible()
                binding.imagePrepare.setImageResource(if (hasError) R.mipmap.ic_diagnose_nor else R.mipmap.ic_diagnose_finish)
                binding.textDiagnoseResult.visible()
                binding.textDiagnoseResult.text = getString(R.string.diagnosis_finish)
                binding.textDiagnoseResult.setTextColor(ContextCompat.getColor(this, if (hasError) R.color.red_ff6905 else R.color.green_0de097))
                binding.textDiagnoseTip.gone()
                binding.groupDiagnoseProgress.gone()
                binding.lottieView.invisible()
                binding.lottieView.pauseAnimation()
                binding.btnDiagnose.gone()
                binding.btnOptimize.gone()
                // With errors, the optimize button and hints replace the diagnose button, and the
                // list moves down to make room; without errors, the main button offers to run the
                // check again.
                if (hasError) {
                    binding.btnOptimize.visible()
                    binding.btnOptimize.isEnabled = true
                    binding.btnOptimize.text = getString(R.string.diagnosis_goto_optimize)
                    binding.textAiResultHint.visible()
                    binding.textAiOptimizeTip.visible()
                    setResultListTopMargin(R.dimen.dp180)
                } else {
                    binding.btnDiagnose.visible()
                    binding.btnDiagnose.isEnabled = true
                    binding.btnDiagnose.text = getString(R.string.diagnosis_again)
                    binding.btnDiagnose.setTextColor(Color.WHITE)
                    binding.btnDiagnose.setBackgroundResource(com.obrelor.router.R.drawable.shape_diagnose_btn_background)
                    binding.textAiResultHint.gone()
                    binding.textAiOptimizeTip.gone()
                    setResultListTopMargin(R.dimen.dp120)
                }
            }
            else -> {
                // Any other check type is shown as the idle start page.
                binding.imageHeader.setImageResource(R.mipmap.ic_diagnose_bg)
                binding.imagePrepare.visible()
                binding.imagePrepare.setImageResource(R.mipmap.ic_diagnose_prepare)
                binding.textDiagnoseResult.gone()
                binding.textDiagnoseTip.gone()
                binding.groupDiagnoseProgress.gone()
                binding.lottieView.invisible()
                binding.lottieView.pauseAnimation()
                binding.btnDiagnose.visible()
                binding.btnDiagnose.isEnabled = true
                binding.btnDiagnose.text = getString(R.string.diagnosis_begin)
                binding.btnDiagnose.setTextColor(Color.WHITE)
                binding.btnDiagnose.setBackgroundResource(com.obrelor.router.R.drawable.shape_diagnose_btn_background)
            }
        }
    }

    private fun setResultListTopMargin(@DimenRes marginRes: Int) {
        // The cast requires the list's parent to be a ConstraintLayout; assigning the params back
        // makes the view lay out again with the new margin.
        val params = mBinding.listDiagnose.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = resources.getDimensionPixelSize(marginRes)
        mBinding.listDiagnose.layoutParams = params
    }

    companion object {
        private const val DIAGNOSIS_ANIMATION = "lottie_diagnosis_testing.json"
        private const val RESULT_ABNORMAL = "abnormal"
        /**
         * Cap on the offline APs listed by apStatusMessages before "..." is added.
         */
        private const val MAX_DISPLAYED_OFFLINE_APS = 4
    }
}
