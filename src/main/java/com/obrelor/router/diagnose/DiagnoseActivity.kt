/*
 * Runs a router network-diagnosis screen: it builds a list of check rows, starts, stops and
 * restarts checks or optimization through DiagnoseViewModel, and redraws the rows and page header
 * as status reports arrive. The IPv6, signal-support and item-select observers rebuild the rows
 * with initDiagnose. The status observer matches each report entry to a row by its lowercased item
 * name, fills in that row's status, result, detail lines and optimize selection, and notifies the
 * adapter for that row. It then calls showPageViewStatus to switch the page-level views. The rows
 * in mDiagnoseList and the flags mDiagStatus and isNeedOptimize are shared by the observers, the
 * click handler and the adapter's bind code. Rows must exist before a report mentions them,
 * because diagnoseItem throws when a name is not in the list.
 */
package com.obrelor.router.diagnose

import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.DiagnoseSubItem
import com.obrelor.base.bean.router.mqtt.DiagnoseTitle
import com.obrelor.base.bean.router.mqtt.SysCheckInfo
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityDiagnoseBinding
import com.obrelor.router.databinding.ItemDiagnoseHeaderBinding
import com.obrelor.router.databinding.ItemDiagnoseSubContentBinding
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

/**
 * Binding and view model come from BaseVMActivity. viewModelClass hands it the DiagnoseViewModel
 * class, and initValues does all the page setup.
 */
class DiagnoseActivity : BaseVMActivity<ActivityDiagnoseBinding, DiagnoseViewModel>() {

    //网络诊断
    private companion object {
        /**
         * Row keys. Each report entry's item_name is lowercased and compared with these keys, and
         * the same keys are sent back as the optimize item list by getOptimizeItems.
         */
        private const val ITEM_WIFI = "wifi_check"
        private const val ITEM_WAN = "wan_status"
        private const val ITEM_PING = "ping_check"
        private const val ITEM_DNS = "dns_check"
        private const val ITEM_IPV6 = "ipv6_check"
        private const val ITEM_RUN = "run_status"
        private const val ITEM_SIGNAL = "signal_check"

        /**
         * Both power_2g and power_5g must equal this value, ignoring case, for the signal row to
         * count as "normal".
         */
        private const val SIGNAL_HIGH="high"


    }

    /**
     * Set to true whenever a finished item's result is not "normal". Only restartCheckNet clears
     * it, so one bad item keeps it true for every later report in the same run. showPageViewStatus
     * reads it to choose between the retry button and the optimize button.
     */
    private var isNeedOptimize: Boolean = false
    /**
     * Band labels passed as format arguments to the Wi-Fi messages. getWiFiDiagnoseResult gives
     * the 2.4G title only for WIFI_TYPE_24, and any other value gets the 5G title.
     */
    private val WIFI_TYPE_24: String = "2.4"
    private val WIFI_TYPE_5: String = "5"

    /**
     * Lottie asset names swapped into the page-level animation for the checking and optimizing
     * states.
     */
    private val DIAG_ANIMA_CHECK = "lottie_diagnosis_testing.json"
    private val DIAG_ANIMA_OPTIMIZE = "lottie_optimization.json"
    /**
     * Decides whether initDiagnose adds the IPv6 row and whether the status observer reads the
     * IPv6 report entry. The two must agree, or diagnoseItem would throw.
     */
    private var mIpv6En: Boolean = false
    /**
     * Rows shown by the outer list. flushItem notifies the adapter by index in this list, so it
     * must hold the same order as the models last given to the adapter.
     */
    private var mDiagnoseList: MutableList<DiagnoseTitle> = ArrayList()
    /**
     * Mirrors the report's check_type. The row bind code shows the optimize checkbox only when
     * this is "checked", and the diagnose button's action depends on it.
     */
    private var mDiagStatus: String = "unchecked"//unchecked：未检测，checking：检测中
    //checked：已检测，optimizing：强制检测中，optimized：强制检测完成
    private var mDiagOrder: String = "check" //check:检测中，optimize：强制检测中
    /**
     * Lowercased names of every entry in the latest report. getOptimizeItems sends only selected
     * names that also appear here.
     */
    private var mOptimizeItems: List<String> = emptyList()
    /**
     * Starts true, so the signal row is built until the view model reports otherwise.
     */
    private var mSignalCheckSupport = true
    /**
     * When false, rows are never selectable, the optimize button is always enabled and the
     * optimize request carries an empty item list.
     */
    private var mSupportItemSelect = true

    /**
     * Lets content draw under the status bar in light mode. The title bar gets matching top
     * padding in initValues so it is not covered.
     */
    override fun setBarColor() {
        UltimateBarX.statusBarOnly(this)
            .fitWindow(false)
            .light(true)
            .apply()
    }

    override fun viewModelClass(): Class<DiagnoseViewModel> {
        return DiagnoseViewModel::class.java
    }

    /**
     * Sets up the title, clicks and observers, then configures the outer adapter. The list stays
     * empty until an observer calls initDiagnose.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        //页面标题
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_net_check)
        UltimateBarX.addStatusBarTopPadding(mBinding.pageTitle.root)
        //添加点击事件
        setPageViewAction()
        //订阅数据
        setDataObserver()
        // Outer list of DiagnoseTitle rows. Each bind recomputes every view from the model and the
        // current mDiagStatus, so a row changes only after notifyItemChanged or
        // notifyDataSetChanged.
        mBinding.listDiagnose.linear().setup {
            addType<DiagnoseTitle> {
                com.obrelor.router.R.layout.item_diagnose_header
            }
            onBind {
                val model = getModel<DiagnoseTitle>()
                val binding = ItemDiagnoseHeaderBinding.bind(this.itemView)
                binding.run {
                    // The optimize checkbox appears only after a finished check, and only on rows
                    // that updateOptimizeSelect or the IPv6 branch marked selectable.
                    if (mDiagStatus != "checked") {
                        checkOptimize.gone()
                    } else {
                        if (model.optimizeSelectable) {
                            checkOptimize.visible()
                        } else {
                            checkOptimize.gone()
                        }
                    }
                    // The listener is cleared before isChecked is set. Otherwise a recycled view
                    // would fire the previous row's listener and write this row's state into the
                    // wrong model.
                    checkOptimize.setOnCheckedChangeListener(null)
                    checkOptimize.isChecked = model.optimizeSelected
                    // A toggle stores the choice on the model and re-evaluates whether the
                    // optimize button is enabled.
                    checkOptimize.setOnCheckedChangeListener { _, isChecked ->
                        model.optimizeSelected = isChecked
                        updateOptimizeBtnState()
                    }

                    imageIcon.setImageResource(model.mResId)
                    textDiagnose.text = model.title
                    // The waiting text shows for interrupted rows, "unsupported" or "unchecked"
                    // rows, and optimized rows whose result is "-". For example, status "checking"
                    // with result "normal" hides it, and status "unchecked" shows it.
                    textWaite.visible(
                        (model.status == "optimized" &&
                                (model.mResult == "interrupt" || model.mResult == "-"))
                                || (model.mResult == "interrupt") || model.status == "unsupported" || model.status == "unchecked"
                    )
                    // Branch order matters. "unsupported" without "interrupt" gets the unsupported
                    // text, and "optimized" or "unsupported" with "interrupt" or "-" gets the
                    // interrupted text. Everything else gets the check text, so "unsupported" plus
                    // "interrupt" shows the interrupted text.
                    textWaite.text = if (model.status == "unsupported" && model.mResult!="interrupt"){
                        getString(R.string.diagnosis_optimiz_unsupport)
                    }else if ((model.status == "optimized" || model.status == "unsupported")
                        && (model.mResult == "interrupt" || model.mResult == "-")) {
                        getString(R.string.diagnosis_optimiz_interrupt)
                    } else {
                        getString(R.string.diagnosis_check)
                    }

                    // The result icon shows only for finished, optimized or "unoptimize" rows that
                    // were not interrupted. Only "normal" gets the success icon, and "warn",
                    // "unormal" or anything else gets the error icon.
                    imageResult.visible(
                        model.mResult != "interrupt" && (model.status == "checked" || model.status == "optimized"
                                || model.status == "unoptimize")
                    )
                    imageResult.setImageResource(
                        if (model.mResult == "normal") R.mipmap.ic_toast_success
                        else R.mipmap.ic_diagnose_error
                    )
                    // The per-row animation runs only while that row is "checking" or
                    // "optimizing", and is paused and hidden otherwise.
                    if (model.status == "checking" || model.status == "optimizing") {
                        lottieCheck.run {
                            lottieCheck.visible()
                            lottieCheck.playAnimation()
                        }
                    } else {
                        lottieCheck.run {
                            lottieCheck.gone()
                            lottieCheck.pauseAnimation()
                        }
                    }
                    //ipv6在未连接公网和dns异常时重置为检测状态
                    if (model.isIpV6 && (model.mResult == "interrupt" || model.mResult == "unormal")) {
                        if (model.status=="unsupported"&& model.mResult != "interrupt"){
                            textWaite.visible()
                            imageResult.gone()
                        }else {
                            textWaite.gone()
                            imageResult.visible()
                        }

                        imageResult.setImageResource(R.mipmap.ic_diagnose_error)
                    }
                    // The detail lines show only when the row is expanded. The nested adapter is
                    // set up again on every bind and given the row's current itemSublist.
                    listSub.visible(model.itemExpand)
                    listSub.linear().setup {
                        addType<DiagnoseSubItem> {
                            com.obrelor.router.R.layout.item_diagnose_sub_content
                        }
                        onBind {
                            val model = getModel<DiagnoseSubItem>()
                            // A blank subtitle hides both the text and the status dot. The run
                            // row's trailing empty line relies on this.
                            val isShow = !StringUtils.isTrimEmpty(model.subTitle)
                            val binding = ItemDiagnoseSubContentBinding.bind(this.itemView)
                            binding.run {
                                textContent.visible(isShow)
                                imageStatus.visible(isShow)
                                textContent.text = model.subTitle
                                // The dot is the green shape for "normal", yellow for "warn" and
                                // red for anything else. The placeholder lines built in
                                // initDiagnose use "warn", so they show yellow until a result
                                // replaces them.
                                imageStatus.setImageResource(
                                    when (model.subResult) {
                                        "normal" ->
                                            com.obrelor.base.R.drawable.shape_point_green
                                        "warn" ->
                                            com.obrelor.base.R.drawable.shape_point_yellow
                                        else ->
                                            com.obrelor.base.R.drawable.shape_point_red
                                    }

                                )
                            }

                        }
                    }.models = model.itemSublist
                }
            }
        }
    }

    /**
     * Builds a fresh set of rows, which discards any status, detail lines or selection from an
     * earlier run. With signal and IPv6 both enabled the order is wifi, signal, wan, ping, dns,
     * ipv6, run (7 rows); with neither it is wifi, wan, ping, dns, run (5 rows).
     */
    private fun initDiagnose() {
        //初始化内容
        mDiagnoseList = mutableListOf(
            DiagnoseTitle(
                R.mipmap.ic_diag_wifi,
                getString(R.string.diagnosis_wifi), itemName = ITEM_WIFI
            ).apply {
                // Every row starts with one placeholder detail line marked "warn". It is replaced
                // wholesale once that item reports "checked" or "optimized".
                this.itemSublist = mutableListOf(
                    DiagnoseSubItem(
                        getString(R.string.diagnosis_wifi_check),
                        "warn"
                    )
                )
            },
            DiagnoseTitle(
                R.mipmap.ic_diag_wan,
                getString(R.string.diagnosis_wan_connet), itemName = ITEM_WAN
            ).apply {
                itemSublist = mutableListOf(
                    DiagnoseSubItem(
                        getString(R.string.diagnosis_wan_connet_check),
                        "warn"
                    )
                )
            },
            DiagnoseTitle(
                R.mipmap.ic_diag_ping, getString(R.string.diagnosis_ping),
                itemName = ITEM_PING
            ).apply {
                itemSublist = mutableListOf(
                    DiagnoseSubItem(
                        getString(R.string.diagnosis_ping_check),
                        "warn"
                    )
                )
            },
            DiagnoseTitle(
                R.mipmap.ic_diag_dns,
                getString(R.string.diagnosis_dns), itemName = ITEM_DNS
            ).apply {
                itemSublist = mutableListOf(
                    DiagnoseSubItem(
                        getString(R.string.diagnosis_dns_check),
                        "warn"
                    )
                )
            }
        )
        if (mSignalCheckSupport) {
            // Index 1 places the signal row right after Wi-Fi.
            mDiagnoseList.add(
                1, DiagnoseTitle(
                    R.mipmap.ic_diag_singal,
                    getString(R.string.tw_diagnosis_signal), itemName = ITEM_SIGNAL
                ).apply {
                    itemSublist = mutableListOf(
                        DiagnoseSubItem(
                            getString(R.string.tw_diagnosis_signal_detail),
                            "warn"
                        )
                    )
                })
        }


        if (mIpv6En)
            // IPv6 goes after DNS and before the run row, which is always appended last.
            mDiagnoseList.add(
                DiagnoseTitle(
                    R.mipmap.ic_diag_ipv6, getString(R.string.diagnosis_ipv6),
                    itemName = ITEM_IPV6
                ).apply {
                    itemSublist = mutableListOf(
                        DiagnoseSubItem(
                            getString(R.string.diagnosis_ipv6_check),
                            "warn"
                        )
                    )
                }
            )
        mDiagnoseList.add(
            DiagnoseTitle(
                R.mipmap.ic_diag_run, getString(R.string.diagnosis_run),
                itemName = ITEM_RUN
            ).apply {
                itemSublist = mutableListOf(
                    DiagnoseSubItem(
                        getString(R.string.diagnosis_run_check),
                        "warn"
                    )
                )
            }
        )

        // Handing the new list to the adapter redraws all rows.
        mBinding.listDiagnose.models = mDiagnoseList
    }

    /**
     * Notifies only the row whose itemName matches. A name with no row is ignored here, unlike in
     * diagnoseItem.
     */
    private fun flushItem(itemName: String) {
        val index = mDiagnoseList.indexOfFirst { item -> item.itemName == itemName }
        if (index >= 0) {
            mBinding.listDiagnose.adapter?.notifyItemChanged(index)
        }
    }

    /**
     * Uses first, which throws NoSuchElementException when no row has this name. Every caller is
     * therefore gated by the same flags that decide whether initDiagnose built that row.
     */
    private fun diagnoseItem(itemName: String): DiagnoseTitle {
        return mDiagnoseList.first { item -> item.itemName == itemName }
    }


    private fun setDataObserver() {
        // Unlike the other observers, this one always rebuilds the rows. It builds them before
        // asking the view model to initialise, so later reports find their rows.
        mViewModel.mIpv6Config.observe(this) {
            mIpv6En = it
            initDiagnose()
            mViewModel.initDiagnose()
        }
        // Rebuilds only when the value actually changes, so a repeated value does not wipe row
        // progress.
        mViewModel.mSupportSignalCheck.observe(this){
            if (mSignalCheckSupport != it){
                mSignalCheckSupport = it
                initDiagnose()
            }
        }
        // Same rule: a change in selection support rebuilds the rows, and a repeated value is
        // ignored.
        mViewModel.mSupportItemSelect.observe(this) {
            if (mSupportItemSelect != it) {
                mSupportItemSelect = it
                initDiagnose()
            }
        }
        // Handles each status report: dismisses the loading dialog, shows the progress rate, then
        // updates the Wi-Fi, signal, WAN, ping, DNS, IPv6 and run rows in that order. It ends by
        // switching the page-level views with showPageViewStatus, after every row has been
        // updated.
        mViewModel.mDiagnoseStatus.observe(this) {
            hideDialog()
            val info = it.syschkInfo
            mBinding.textProgress.text = info.progress_rate.toString()
            // Kept so getOptimizeItems can drop selected rows the latest report did not include.
            mOptimizeItems = info.data.map { dataItem -> dataItem.item_name.lowercase() }
            //wifi
            val wifiItem = info.data.firstOrNull { dataItem -> dataItem.item_name.lowercase() == ITEM_WIFI }
            // Each item follows the same split: a status other than "checked" or "optimized"
            // copies status and result, and a finished status rebuilds the detail lines and
            // optimize selection.
            if (wifiItem != null) {
                // For an unfinished status the row is touched only when its status changes, so
                // repeated progress reports do not rebind it. The result is not refreshed if only
                // the result changes.
                if (wifiItem.item_status != "checked" && wifiItem.item_status != "optimized") {
                    val item = diagnoseItem(ITEM_WIFI)
                    if (item.status != wifiItem.item_status) {
                        item.status = wifiItem.item_status
                        item.mResult = wifiItem.result
                        item.itemExpand = wifiItem.item_status != "unchecked"
                        flushItem(ITEM_WIFI)
                    }
                } else {
                    val wifiCheckStatus = wifiItem.result
                    val wifiSubResult = mutableListOf<DiagnoseSubItem>()
                    if (wifiCheckStatus == "normal") {
                        wifiSubResult.add(DiagnoseSubItem(getString(R.string.diagnosis_wifi_check), wifiCheckStatus))
                    } else {
                        isNeedOptimize = true
                        // When the Wi-Fi result is not "normal", this code expects both
                        // wl0_query_result and wl1_query_result to be present, and the !! throws
                        // if either is null.
                        val wifiDetail24g = wifiItem.details.wl0_query_result!!
                        // 2.4G lines come from the 2.4G abnormal type, and a wlan_hide of "1" adds
                        // one more line for that band. The 5G block below repeats this for the 5G
                        // fields.
                        val wifi24gCheckResultList = getWiFiDiagnoseResult(
                            WIFI_TYPE_24, wifiItem.wifi_24g_check_abnormal_type,
                            wifiCheckStatus
                        )
                        wifiSubResult.addAll(wifi24gCheckResultList)
                        if (wifiDetail24g.wlan_hide == "1"){
                            wifiSubResult.add(DiagnoseSubItem(getString(R.string.diagnosis_wifi_error3,WIFI_TYPE_24),wifiCheckStatus))
                        }

                        val wifiDetail5g = wifiItem.details.wl1_query_result!!
                        val wifi5gCheckResultList = getWiFiDiagnoseResult(
                            WIFI_TYPE_5, wifiItem.wifi_5g_check_abnormal_type,
                            wifiCheckStatus
                        )
                        wifiSubResult.addAll(wifi5gCheckResultList)
                        if (wifiDetail5g.wlan_hide == "1"){
                            wifiSubResult.add(DiagnoseSubItem(getString(R.string.diagnosis_wifi_error3,WIFI_TYPE_5),wifiCheckStatus))
                        }
                    }
                    // The detail list is replaced, not appended to, so the placeholder line
                    // disappears.
                    val item = diagnoseItem(ITEM_WIFI)
                    item.status = wifiItem.item_status
                    item.mResult = wifiCheckStatus
                    item.itemExpand = wifiItem.item_status != "unchecked"
                    item.itemSublist = wifiSubResult
                    updateOptimizeSelect(item, wifiCheckStatus)
                    flushItem(ITEM_WIFI)
                }
            }
            /**
             * Signal check
             */
            if (mSignalCheckSupport){
                // Read only when signal checking is supported, matching the row's existence.
                val signalItem = info.data.firstOrNull { dataItem -> dataItem.item_name.lowercase() == ITEM_SIGNAL }
                if (signalItem != null){
                    // Unlike Wi-Fi, this branch updates and flushes on every report even when the
                    // status is unchanged.
                    if (signalItem.item_status != "checked" && signalItem.item_status != "optimized"){
                        val item = diagnoseItem(ITEM_SIGNAL)
                        item.status = signalItem.item_status
                        item.mResult = signalItem.result
                        item.itemExpand = signalItem.item_status != "unchecked"
                    }else{
                        // The signal result is derived here rather than taken from
                        // signalItem.result. For example, "HIGH" and "high" give "normal", while
                        // "high" and "low" give "unormal".
                        val signalCheckStatus = if (
                            signalItem.details.power_2g
                            .equals(SIGNAL_HIGH,true) && signalItem.details.power_5g
                            .equals(SIGNAL_HIGH,true)) "normal" else "unormal"
                        if (signalCheckStatus == "unormal") isNeedOptimize = true

                        val item = diagnoseItem(ITEM_SIGNAL)
                        item.status = signalItem.item_status
                        item.mResult = signalCheckStatus
                        // A finished signal row is always expanded.
                        item.itemExpand = true
                        val string = if (signalCheckStatus == "normal") getString(R.string.tw_diagnosis_signal_detail)
                        else getString(R.string.tw_diagnosis_signal_warning)
                        item.itemSublist = mutableListOf(DiagnoseSubItem(string,signalCheckStatus))
                        updateOptimizeSelect(item, signalCheckStatus)
                    }
                    flushItem(ITEM_SIGNAL)
                }
            }
            /**
             * wan check
             */
            val wanItem = info.data.firstOrNull { dataItem -> dataItem.item_name.lowercase() == ITEM_WAN }
            if (wanItem != null) {
                // An "unoptimize" WAN entry gets one detail line whose dot follows the report's
                // result. itemExpand always evaluates to false in this branch, and neither mResult
                // nor the optimize selection is updated.
                if (wanItem.item_status == "unoptimize"){
                    val wanSubResult = mutableListOf<DiagnoseSubItem>()
                    wanSubResult.add(DiagnoseSubItem(getString(R.string.diagnosis_wan_connet_check), wanItem.result))
                    val item = diagnoseItem(ITEM_WAN)
                    item.status = wanItem.item_status
                    item.itemExpand = wanItem.item_status != "unchecked" && wanItem.item_status != "unoptimize"
                    item.itemSublist = wanSubResult
                    flushItem(ITEM_WAN)
                }else if (wanItem.item_status != "checked" && wanItem.item_status != "optimized") {
                    val item = diagnoseItem(ITEM_WAN)
                    if (item.status != wanItem.item_status) {
                        item.status = wanItem.item_status
                        item.mResult = wanItem.result
                        item.itemExpand = wanItem.item_status != "unchecked"
                        flushItem(ITEM_WAN)
                    }
                } else {
                    val wanSubResult = mutableListOf<DiagnoseSubItem>()
                    val wanCheckStatus = wanItem.result
                    if (wanCheckStatus == "normal") {
                        wanSubResult.add(
                            DiagnoseSubItem(
                                getString(R.string.diagnosis_wan_connet_check),
                                wanCheckStatus
                            )
                        )
                    } else {
                        isNeedOptimize = true
                        wanItem.details.run {
                            // The link line is added on its own, so an abnormal WAN can list both
                            // it and one address line.
                            if (this.wan_link == "false") {
                                wanSubResult.add(
                                    DiagnoseSubItem(
                                        getString(R.string.diagnosis_wan_connet_check_error1),
                                        wanCheckStatus
                                    )
                                )
                            }
                            // Fail code 2 and 3 each get a specific message. Any other code adds
                            // error2 when wan_addr_status is "no_addr" or the code is not -1. For
                            // example, code 5 gives error2, code -1 with "no_addr" gives error2,
                            // and code -1 with any other status adds nothing.
                            when (this.wan_addr_fail_code) {
                                2 -> {
                                    wanSubResult.add(
                                        DiagnoseSubItem(
                                            getString(R.string.diagnosis_wan_connet_check_error4),
                                            wanCheckStatus
                                        )
                                    )

                                }
                                3 -> {
                                    wanSubResult.add(
                                        DiagnoseSubItem(
                                            getString(R.string.diagnosis_wan_connet_check_error3),
                                            wanCheckStatus
                                        )
                                    )
                                }
                                else -> {
                                    if (this.wan_addr_status == "no_addr" || this.wan_addr_fail_code != -1) {
                                        wanSubResult.add(
                                            DiagnoseSubItem(
                                                getString(R.string.diagnosis_wan_connet_check_error2),
                                                wanCheckStatus
                                            )
                                        )

                                    }
                                }
                            }
                        }

                    }
                    // For an abnormal WAN with no matching detail the list stays empty, so the
                    // expanded row shows no lines.
                    val item = diagnoseItem(ITEM_WAN)
                    item.status = wanItem.item_status
                    item.mResult = wanCheckStatus
                    item.itemExpand = wanItem.item_status != "unchecked"
                    item.itemSublist = wanSubResult
                    updateOptimizeSelect(item, wanCheckStatus)
                    flushItem(ITEM_WAN)
                }

            }
            //Ping
            val pingItem = info.data.firstOrNull { dataItem -> dataItem.item_name.lowercase() == ITEM_PING }
            if (pingItem != null) {
                // Ping updates and flushes on every in-progress report, without the status-change
                // check used for Wi-Fi, WAN and DNS.
                if (pingItem.item_status != "checked" && pingItem.item_status != "optimized") {
                    val item = diagnoseItem(ITEM_PING)
                    item.status = pingItem.item_status
                    item.mResult = pingItem.result
                    item.itemExpand = pingItem.item_status != "unchecked"
                    flushItem(ITEM_PING)
                } else {
                    val pingCheckStatus = pingItem.result
                    val pingSubResult = mutableListOf<DiagnoseSubItem>()
                    if (pingCheckStatus == "normal") {
                        pingSubResult.add(
                            DiagnoseSubItem(
                                getString(R.string.diagnosis_ping_check),
                                pingCheckStatus
                            )
                        )
                    } else {
                        isNeedOptimize = true
                        // An "interrupt" result adds no detail line, but still marks the run as
                        // needing optimization.
                        if (pingCheckStatus != "interrupt") {
                            pingSubResult.add(
                                DiagnoseSubItem(
                                    getString(R.string.diagnosis_ping_check_error1),
                                    pingCheckStatus
                                )
                            )
                        }
                    }
                    val item = diagnoseItem(ITEM_PING)
                    item.status = pingItem.item_status
                    item.mResult = pingCheckStatus
                    item.itemExpand = pingItem.item_status != "unchecked"
                    item.itemSublist = pingSubResult
                    updateOptimizeSelect(item, pingCheckStatus)
                    flushItem(ITEM_PING)
                }
            }
            //Dns
            val dnsItem = info.data.firstOrNull { dataItem -> dataItem.item_name.lowercase() == ITEM_DNS }
            if (dnsItem != null) {
                if (dnsItem.item_status != "checked" && dnsItem.item_status != "optimized") {
                    val item = diagnoseItem(ITEM_DNS)
                    if (item.status != dnsItem.item_status) {
                        item.status = dnsItem.item_status
                        item.mResult = dnsItem.result
                        item.itemExpand = dnsItem.item_status != "unchecked"
                        flushItem(ITEM_DNS)
                    }
                } else {
                    val dnsCheckStatus = dnsItem.result
                    val dnsSubResult = mutableListOf<DiagnoseSubItem>()
                    if (dnsCheckStatus == "normal") {
                        dnsSubResult.add(
                            DiagnoseSubItem(
                                getString(R.string.diagnosis_dns_check),
                                dnsCheckStatus
                            )
                        )
                    } else {
                        isNeedOptimize = true
                        // Code 1 and 18 give error3, codes 2, 3 and 13 give error2, and 6 gives
                        // error1. Any other code gives an empty string.
                        val detail = when (dnsItem.check_abnormal_type) {
                            1 -> getString(R.string.diagnosis_dns_check_error3)
                            2, 3 -> getString(R.string.diagnosis_dns_check_error2)
                            6 -> getString(R.string.diagnosis_dns_check_error1)
                            13 -> getString(R.string.diagnosis_dns_check_error2)
                            18 -> getString(R.string.diagnosis_dns_check_error3)
                            else -> ""
                        }
                        // An empty detail adds no line, leaving the DNS detail list empty.
                        if (detail.isNotBlank()) {
                            dnsSubResult.add(DiagnoseSubItem(detail, dnsCheckStatus))
                        }
                    }
                    val item = diagnoseItem(ITEM_DNS)
                    item.status = dnsItem.item_status
                    item.mResult = dnsCheckStatus
                    item.itemExpand = dnsItem.item_status != "unchecked"
                    item.itemSublist = dnsSubResult
                    updateOptimizeSelect(item, dnsCheckStatus)
                    flushItem(ITEM_DNS)
                }
            }
            //ipv6
            if (mIpv6En) {
                // Read only when IPv6 is enabled, matching the row's existence.
                val ipv6Item = info.data.firstOrNull { dataItem -> dataItem.item_name.lowercase() == ITEM_IPV6 }
                if (ipv6Item != null) {
                    if (ipv6Item.item_status != "checked" && ipv6Item.item_status != "optimized") {
                        val item = diagnoseItem(ITEM_IPV6)
                        if (item.status != ipv6Item.item_status) {
                            item.status = ipv6Item.item_status
                            item.mResult = ipv6Item.result
                            // isIpV6 is set in both branches so the IPv6 override in the row bind
                            // code applies.
                            item.isIpV6 = true
                            item.itemExpand = ipv6Item.item_status != "unchecked"
                            flushItem(ITEM_IPV6)
                        }
                    } else {
                        val ipv6SubResult = mutableListOf<DiagnoseSubItem>()
                        val ipv6CheckStatus = ipv6Item.result
                        if (ipv6CheckStatus == "normal") {
                            ipv6SubResult.add(
                                DiagnoseSubItem(
                                    getString(R.string.diagnosis_ipv6_check),
                                    ipv6CheckStatus
                                )
                            )
                        } else {
                            isNeedOptimize = true
                            // Conditions are tried in order. Type 11 always gives error1, even
                            // with failed pings. If neither ping flag is "false" and the type is
                            // not 13 or 14: a DNS flag of "false" or type 16 gives error3;
                            // otherwise "interrupt" gives error1, type 0 or 3 gives the plain
                            // check text, and anything else gives none. All remaining cases give
                            // error2; for example, ipv6_iping_ok "false" with type 5 gives error2.
                            val detail = when {
                                ipv6Item.check_abnormal_type == 11 -> getString(R.string.diagnosis_ipv6_check_error1)
                                ipv6Item.details.ipv6_iping_ok != "false" && ipv6Item.details.ipv6_lping_ok != "false" && ipv6Item.check_abnormal_type != 14 && ipv6Item.check_abnormal_type != 13 -> {
                                    if (ipv6Item.details.ipv6_dns_ok == "false" || ipv6Item.check_abnormal_type == 16) {
                                        getString(R.string.diagnosis_ipv6_check_error3)
                                    }else{
                                        if (ipv6CheckStatus == "interrupt") {
                                            getString(R.string.diagnosis_ipv6_check_error1)
                                        } else if (ipv6Item.check_abnormal_type == 0 || ipv6Item.check_abnormal_type == 3 ){
                                            getString(R.string.diagnosis_ipv6_check)
                                        }else{
                                            ""
                                        }
                                    }
                                }
                                else -> getString(R.string.diagnosis_ipv6_check_error2)
                            }
                            if (detail.isNotBlank()) {
                                ipv6SubResult.add(DiagnoseSubItem(detail, ipv6CheckStatus))
                            }
                        }
                        val item = diagnoseItem(ITEM_IPV6)
                        item.status = ipv6Item.item_status
                        item.mResult = ipv6CheckStatus
                        item.itemExpand = ipv6Item.item_status != "unchecked"
                        item.itemSublist = ipv6SubResult
                        item.isIpV6 = true
                        // IPv6 is made selectable with the same rule as the other rows but is
                        // never preselected, so the user must tick it.
                        item.optimizeSelectable = mSupportItemSelect && isSuggestOptimize(ipv6CheckStatus)
                        item.optimizeSelected = false
                        flushItem(ITEM_IPV6)
                    }
                }
            }
            //系统运行
            val runItem = info.data.firstOrNull { dataItem -> dataItem.item_name.lowercase() == ITEM_RUN }
            if (runItem != null) {
                if (runItem.item_status != "checked" && runItem.item_status != "optimized") {
                    val item = diagnoseItem(ITEM_RUN)
                    if (item.status != runItem.item_status) {
                        item.status = runItem.item_status
                        item.mResult = runItem.result
                        item.itemExpand = runItem.item_status != "unchecked"
                        flushItem(ITEM_RUN)
                    }
                } else {
                    val runSubResult = mutableListOf<DiagnoseSubItem>()
                    val runCheckStatus = runItem.result
                    // Both rates must be non-null, or !! throws. "-" counts as 0, and otherwise
                    // the "%" is stripped and the rest parsed, so "93.5%" becomes 93.5 and a
                    // non-numeric value makes toFloat throw.
                    val mem = when {
                        runItem.details.mem_rate!! == "-" -> 0.0f
                        else -> runItem.details.mem_rate!!.replace("%", "").toFloat()
                    }
                    val cpu = when {
                        runItem.details.cpu_rate!! == "-" -> 0.0f
                        else -> runItem.details.cpu_rate!!.replace("%", "").toFloat()
                    }
                    // A normal run gets a single three-line detail: the check text, then the CPU
                    // and memory labels followed by the raw rate strings.
                    if (runCheckStatus == "normal") {
                        val tempCheckResult =
                            StringBuffer().append(getString(R.string.diagnosis_run_check))
                                .append("\n")
                        tempCheckResult.append(getString(R.string.diagnosis_run_cpu))
                            .append(runItem.details.cpu_rate).append("\n")
                        tempCheckResult.append(getString(R.string.diagnosis_run_mem))
                            .append(runItem.details.mem_rate)
                        runSubResult.add(
                            DiagnoseSubItem(
                                tempCheckResult.toString(),
                                runCheckStatus
                            )
                        )
                    } else {
                        isNeedOptimize = true
                        // Both thresholds are strict, so exactly 90% memory or 80% CPU adds no
                        // line, while 90.1% memory does.
                        if (mem > 90f) {
                            runSubResult.add(
                                DiagnoseSubItem(
                                    getString(R.string.diagnosis_run_check_error1),
                                    runCheckStatus
                                )
                            )
                        }
                        if (cpu > 80f) {
                            runSubResult.add(
                                DiagnoseSubItem(
                                    getString(R.string.diagnosis_run_check_error2),
                                    runCheckStatus
                                )
                            )
                        }
                        // A trailing blank line is always added to an abnormal run. Its blank
                        // subtitle hides it in the detail list.
                        runSubResult.add(DiagnoseSubItem("", runCheckStatus))
                    }
                    val item = diagnoseItem(ITEM_RUN)
                    item.status = runItem.item_status
                    item.mResult = runCheckStatus
                    item.itemExpand = runItem.item_status != "unchecked"
                    item.itemSublist = runSubResult
                    updateOptimizeSelect(item, runCheckStatus)
                    flushItem(ITEM_RUN)
                }
            }
            //状态改变
            showPageViewStatus(info)
        }
    }



    /**
     * 添加相关按键的点击事件
     */
    private fun setPageViewAction() {
        // One click handler serves all five buttons and dispatches on the clicked view.
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.btnDiagnose, mBinding.btnOptimize,
            mBinding.btnDiagnoseAgain,
            mBinding.btnContinue
        ) {
            when (it) {
                mBinding.pageTitle.btnBack -> {
                    onBackPressed()
                }
                mBinding.btnDiagnose -> {
                    // The loading dialog is shown before the state branch and is dismissed by the
                    // status observer when the next report arrives.
                    showMsgDialog()
                    // "unchecked" starts a check, "checking" stops it, and "checked" or
                    // "optimized" rebuilds the rows and re-initialises.
                    when (mDiagStatus) {
                        "unchecked" -> mViewModel.doDiagnoseAction("check", "start")
                        "checking" -> mViewModel.doDiagnoseAction(
                            "check",
                            "stop"
                        )
                        "checked", "optimized" -> restartCheckNet()

                    }

                }
                // Optimize and continue share one path. The page switches to the optimizing look
                // at once, with progress reset to 0 and the button disabled, before the optimize
                // start request is sent with the selected items.
                mBinding.btnOptimize, mBinding.btnContinue -> {
                    mBinding.imagePrepare.gone()
                    mBinding.textDiagnoseTip.gone()
                    mBinding.textProgress.run {
                        this.text = "0"
                        this.setTextColor(ContextCompat.getColor(this@DiagnoseActivity, R.color.red_ff6905))
                    }
                    mBinding.textProgressUnit.setTextColor(ContextCompat.getColor(this@DiagnoseActivity,R.color.red_ff6905))
                    mBinding.textDiagnoseResult.text =getString(R.string.diagnosis_optimiz_waiting1)
                    mBinding.lottieView.run {
                        this.visible()
                        this.setAnimation(DIAG_ANIMA_OPTIMIZE)
                        this.playAnimation()
                    }
                    mBinding.btnOptimize.run {
                        this.visible()
                        this.isEnabled = false
                        this.text = getString(R.string.diagnosis_optimiz_waiting2)
                    }
                    mBinding.layoutResult.gone()
                    mViewModel.doDiagnoseAction(
                        "optimize",
                        "start",
                        getOptimizeItems()
                    )
                }
                mBinding.btnDiagnoseAgain -> {
                    restartCheckNet()
                }

            }

        }
    }

    /**
     * Acts only when check_type differs from the stored state, so repeated reports with the same
     * type leave the header and buttons alone. It ends by refreshing every row, because row
     * checkboxes depend on mDiagStatus.
     */
    private fun showPageViewStatus(data: SysCheckInfo) {
        if (data.check_type != mDiagStatus) {
            mDiagStatus = data.check_type
            when (mDiagStatus) {
                "checked" -> {
                    // After a check, a need for optimization swaps the header and prepare images
                    // for the error versions and colours the result text red.
                    mBinding.imageHeader.setImageResource(
                        if (isNeedOptimize) R.mipmap.ic_diagnose_bg_error
                        else R.mipmap.ic_diagnose_bg
                    )
                    mBinding.imagePrepare.run {
                        visible()
                        this.setImageResource(
                            if (isNeedOptimize) R.mipmap.ic_diagnose_nor
                            else R.mipmap.ic_diagnose_finish
                        )
                    }
                    mBinding.textDiagnoseResult.run {
                        visible()
                        this.text = getString(R.string.diagnosis_finish)
                        this.setTextColor(
                            ContextCompat.getColor(
                                this@DiagnoseActivity,
                                if (isNeedOptimize) R.color.red_ff6905 else R.color.green_0de097
                            )
                        )
                    }
                    mBinding.groupDiagnoseProgress.run { gone() }
                    mBinding.lottieView.run {
                        this.invisible()
                        this.pauseAnimation()
                    }
                    mBinding.btnDiagnose.run {
                        // The retry button and the optimize button are exclusive here: exactly one
                        // is visible, depending on isNeedOptimize.
                        this.visible(!isNeedOptimize)
                        this.text = getString(R.string.diagnosis_again)
                        this.setTextColor(Color.WHITE)
                        setBackgroundResource(com.obrelor.router.R.drawable.shape_diagnose_btn_background)
                    }
                    mBinding.btnOptimize.run {
                        this.visible(isNeedOptimize)
                        // Enabled only if some row is ticked, or always when selection is
                        // unsupported. This matches updateOptimizeBtnState.
                        val hasSelection = if (mSupportItemSelect) {
                            mDiagnoseList.any { it.optimizeSelected }
                        } else {
                            true
                        }
                        this.isEnabled = hasSelection
                        this.text = getString(R.string.diagnosis_optimized)
                    }

                }
                "checking" -> {
                    // Entering the checking state resets progress to 0, starts the checking
                    // animation and turns the diagnose button into a cancel button.
                    mBinding.imageHeader.setImageResource(
                        R.mipmap.ic_diagnose_bg
                    )
                    mBinding.imagePrepare.gone()
                    mBinding.textDiagnoseResult.gone()
                    mBinding.textDiagnoseTip.gone()
                    mBinding.groupDiagnoseProgress.visible()
                    mBinding.textProgress.run {
                        this.text = "0"
                        this.setTextColor(ContextCompat.getColor(this@DiagnoseActivity, R.color.green_0de097))
                    }

                    mBinding.textProgressUnit.setTextColor(ContextCompat.getColor(this@DiagnoseActivity, R.color.green_0de097))
                    mBinding.lottieView.run {
                        this.visible()
                        this.setAnimation(DIAG_ANIMA_CHECK)
                        this.playAnimation()
                    }
                    mBinding.btnDiagnose.run {
                        this.visible()
                        this.text = getString(R.string.diagnosis_cancel)
                        this.setTextColor(resources.getColor(R.color.green_0de097))
                        setBackgroundResource(com.obrelor.router.R.drawable.shape_diagnose_cancel_background)
                    }
                    mBinding.layoutResult.gone()

                }
                "optimizing" -> {
                    // Most of the optimizing look was already applied by the click handler. Here
                    // only the result text is hidden, progress is shown and the button label is
                    // updated.
                    mBinding.textDiagnoseResult.gone()
                    mBinding.groupDiagnoseProgress.visible()
                    mBinding.btnOptimize.run {
                        this.text = getString(R.string.diagnosis_optimizing)
                    }
                }
                "optimized" -> {
                    val summary = data.optimize_result_summary
                    //optimize_succ_num 强制优化成功数量
                    //optimize_fail_num 强制优化失败数量
                    val optimiz = (summary.optimize_fail_num == 0)
                    mBinding.imageHeader.setImageResource(
                        if (optimiz) R.mipmap.ic_diagnose_bg
                        else R.mipmap.ic_diagnose_bg_error
                    )
                    mBinding.imagePrepare.run {
                        visible()
                        this.setImageResource(
                            if (optimiz) R.mipmap.ic_diagnose_finish
                            else R.mipmap.ic_diagnose_nor
                        )
                    }
                    mBinding.textDiagnoseResult.run {
                        visible()
                        this.text = getString(R.string.diagnosis_optimiz_finish)
                        this.setTextColor(ContextCompat.getColor(this@DiagnoseActivity,
                            if (optimiz) R.color.green_0de097 else R.color.red_ff6905))
                    }
                    mBinding.textDiagnoseTip.run {
                        visible()
                        // Failure text goes through getStringWithArabicNumbers, while the success
                        // text uses plain getString.
                        this.text = if (optimiz) getString(
                            R.string.diagnosis_optimiz_finish_success,
                            summary.optimize_succ_num
                        ) else getStringWithArabicNumbers(
                            this@DiagnoseActivity,
                            R.string.diagnosis_optimiz_finish_fail,
                            summary.optimize_fail_num
                        )
                        this.setTextColor(ContextCompat.getColor(this@DiagnoseActivity,
                            if (optimiz) R.color.green_0de097 else R.color.red_ff6905))
                    }
                    mBinding.groupDiagnoseProgress.run { gone() }
                    mBinding.lottieView.run {
                        this.invisible()
                        this.pauseAnimation()
                    }
                    mBinding.btnOptimize.gone()
                    mBinding.btnDiagnose.run {
                        this.visible(optimiz)
                        this.setTextColor(Color.WHITE)
                        setBackgroundResource(com.obrelor.router.R.drawable.shape_diagnose_btn_background)
                    }
                    mBinding.layoutResult.visible(!optimiz)
                }
            }
            // Redraws every row so the bind code sees the new mDiagStatus.
            mBinding.listDiagnose.adapter?.notifyDataSetChanged()
        }
    }



    /**
     * 重新诊断
     */
    private fun restartCheckNet() {
        // Clears the optimize flag and rebuilds the rows before sending the "init" request, so the
        // reports that follow find fresh rows. mDiagStatus is left as is and changes only when a
        // report brings a different check_type.
        isNeedOptimize = false
        showMsgDialog()
        initDiagnose()
        mViewModel.doDiagnoseAction("check", "init")
    }

    /**
     * Keeps the report's order and drops duplicates. For example, ticked {wifi_check, dns_check}
     * against reported [wifi_check, wan_status, dns_check] gives [wifi_check, dns_check].
     */
    private fun getOptimizeItems(): List<String> {
        if (!mSupportItemSelect) return emptyList()
        val selectedKeys = mDiagnoseList.filter { it.optimizeSelected }.map { it.itemName }.toSet()
        return mOptimizeItems.filter { selectedKeys.contains(it) }.distinct()
    }

    /**
     * Without selection support every row is cleared. Otherwise a row is selectable, and
     * preselected, exactly when its result is suggested for optimizing.
     */
    private fun updateOptimizeSelect(item: DiagnoseTitle, mResult: String) {
        if (!mSupportItemSelect) {
            item.optimizeSelectable = false
            item.optimizeSelected = false
            return
        }
        item.optimizeSelectable = isSuggestOptimize(mResult)
        item.optimizeSelected = item.optimizeSelectable
    }

    /**
     * Only "unormal" and "warn" qualify, so "interrupt", "normal" and "-" rows get no checkbox.
     */
    private fun isSuggestOptimize(result: String): Boolean {
        return result == "unormal" || result == "warn"
    }

    /**
     * Called on each checkbox toggle. It uses the same rule showPageViewStatus applies when a
     * check finishes.
     */
    private fun updateOptimizeBtnState() {
        mBinding.btnOptimize.isEnabled = if (mSupportItemSelect) {
            mDiagnoseList.any { it.optimizeSelected }
        } else {
            true
        }
    }

    /**
     * Turns one band's abnormal type into zero, one or two detail lines, all carrying mCheckStatus
     * as their dot. Each pair of codes in a branch gives identical lines, and any unlisted code
     * gives an empty list.
     */
    private fun getWiFiDiagnoseResult(
        mWiFiType: String,
        mWiFiStatus: Int,
        mCheckStatus: String
    ): List<DiagnoseSubItem> {
        val mList = mutableListOf<DiagnoseSubItem>()
        when (mWiFiStatus) {
            1 -> {// wifi 关闭
                val title1 = when (mWiFiType) {
                    WIFI_TYPE_24 -> getString(R.string.novaDevInfo_title_24G)
                    else -> getString(R.string.novaDevInfo_title_5G)
                }
                val desc = "$title1: ${getString(R.string.manage_wifi_closed)}"
                mList.add(DiagnoseSubItem(desc, mCheckStatus))
            }
            2,9 -> {
                mList.add(
                    DiagnoseSubItem(
                        getString(R.string.diagnosis_wifi_all_error2, mWiFiType),
                        mCheckStatus
                    )
                )
            }
            3,10 -> {
                mList.add(
                    DiagnoseSubItem(
                        getString(R.string.diagnosis_wifi_bandwidth_error1,mWiFiType ),
                        mCheckStatus
                    )
                )
            }
            // This pair adds two lines: the first bandwidth message, then the second channel
            // message.
            4,11 -> {
                mList.add(
                    DiagnoseSubItem(
                        getString(R.string.diagnosis_wifi_bandwidth_error1,mWiFiType ),
                        mCheckStatus
                    )
                )
                mList.add(
                    DiagnoseSubItem(
                        getString(R.string.diagnosis_wifi_channel_error2,mWiFiType),
                        mCheckStatus
                    )
                )


            }
            5,12 -> {
                mList.add(
                    DiagnoseSubItem(
                        getString(R.string.diagnosis_wifi_channel_error1,mWiFiType),
                        mCheckStatus
                    )
                )

            }
            // This pair adds the first channel message followed by the second bandwidth message.
            6,13 -> {
                mList.add(
                    DiagnoseSubItem(
                        getString(R.string.diagnosis_wifi_channel_error1,mWiFiType),
                        mCheckStatus
                    )
                )
                mList.add(
                    DiagnoseSubItem(
                        getString(R.string.diagnosis_wifi_bandwidth_error2,mWiFiType),
                        mCheckStatus
                    )
                )
            }
            7,14 -> {
                mList.add(
                    DiagnoseSubItem(
                        getString(R.string.diagnosis_wifi_all_error1,mWiFiType),
                        mCheckStatus
                    )
                )
            }
            else -> {
            }
        }
        // The caller appends this list to the Wi-Fi details ahead of that band's wlan_hide line.
        return mList
    }

}
