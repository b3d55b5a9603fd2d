/*
 * Runs a three-page batch firmware upgrade screen: a device list, a single-device detail page and
 * a progress/result page, switched by the currentPage value. Start-up asks the view model for any
 * running upgrade first, and falls back to loading the topology when that query fails or the
 * answer is the device list. Starting an upgrade moves to the progress page, which polls the view
 * model until the view model reports a result or sends the screen back to the list. A finished
 * result is marked read only after it has been drawn while resumed. A network callback, registered
 * between onStart and onStop, keeps checkboxes and upgrade buttons tied to whether a validated
 * internet connection exists.
 */
package com.obrelor.router.upgrade

import android.Manifest
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.BatchUpgradePage
import com.obrelor.base.bean.router.BatchUpgradeProcess
import com.obrelor.base.bean.router.DeviceFirmware
import com.obrelor.base.bean.router.FirmwareDesc
import com.obrelor.base.bean.router.isBatchUpgradeEnded
import com.obrelor.base.bean.router.participatesInBatchUpgrade
import com.obrelor.base.bean.router.mqtt.NetTopology
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityBatchUpgradeBinding
import com.obrelor.router.databinding.ItemBatchUpgradeDeviceBinding
import com.obrelor.router.databinding.ItemBatchUpgradeProcessBinding
import kotlin.ranges.coerceAtMost
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private const val PAGE_LIST = 0
private const val PAGE_DETAIL = 1
private const val PAGE_PROCESS = 2
private const val PROCESS_POLL_INTERVAL = 3000L

class BatchUpgradeDeviceActivity : BaseVMActivity<ActivityBatchUpgradeBinding, BatchUpgradeViewModel>() {

    /**
     * Only devices with a non-blank sn or mac are kept here, because each device's key is built
     * from those fields.
     */
    private var topologyDevices: MutableList<NetTopology> = mutableListOf()
    /**
     * Rows for the progress list, already filtered to devices that take part in the batch.
     */
    private var currentProcess: MutableList<BatchUpgradeProcess> = mutableListOf()
    private var processJob: Job? = null
    /**
     * 0 is the device list, 1 is the detail page and 2 is the progress/result page. Polling and
     * result reading both stop once it leaves 2.
     */
    private var currentPage = 0
    /**
     * Holds deviceIdentity keys rather than raw serial numbers, so the checkbox state survives
     * case and whitespace differences.
     */
    private val selectedSn = mutableSetOf<String>()
    /**
     * The result still waiting to be marked read. It is compared by reference, so a newer result
     * object cancels an older pending read.
     */
    private var pendingResultRead: BatchProcessResult? = null
    /**
     * The completed result currently on screen. Its upgradeId tells a repeat of the same result
     * apart from a new one.
     */
    private var visibleResult: BatchProcessResult? = null
    private var resultReadJob: Job? = null
    private var detailDevice: NetTopology? = null
    private var detailHasUpgrade = false
    private var internetAvailable = false
    private val connectivityManager by lazy { getSystemService(ConnectivityManager::class.java) }
    /**
     * Stays true only while the callback is registered. Callbacks that arrive after unregistering
     * then do nothing.
     */
    private var monitoringNetwork = false
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = updateNetworkState()
        override fun onLost(network: Network) = updateNetworkState()
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
            updateNetworkState()

        // Connectivity callbacks do not run on the main thread, so the view update is moved onto
        // it. The check skips updates after onStop or once the activity is closing.
        private fun updateNetworkState() {
            runOnUiThread {
                if (monitoringNetwork && !isFinishing && !isDestroyed) {
                    refreshUpgradeAvailability()
                }
            }
        }
    }

    override fun viewModelClass(): Class<BatchUpgradeViewModel> =
        BatchUpgradeViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        // Seeded here so the first refresh only acts when the state really changes.
        internetAvailable = NetworkUtil.hasValidatedInternetConnection()
        setupTitle()
        setupDeviceList()
        setupProcessList()
        setupActions()
        observeData()
        showMsgDialog(R.string.device_upgrade_detecting, 30_000, true)
        // The true flag marks this as the initial query. On failure the observer then falls back
        // to loading the topology.
        mViewModel.queryProcess(true)
    }

    override fun onStart() {
        super.onStart()
        // The callback is registered only when the network-state permission is granted. Without
        // it, the screen relies on the explicit checks in ensureUpgradeNetwork and in the page
        // setup methods.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build(),
                networkCallback
            )
            monitoringNetwork = true
        }
        // Catches any change that happened while the activity was stopped and unmonitored.
        refreshUpgradeAvailability()
    }

    override fun onStop() {
        if (monitoringNetwork) {
            monitoringNetwork = false
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Picks up a result that became pending while the screen was paused.
        acknowledgeResultAfterDraw()
    }

    override fun onPause() {
        // Reading requires the RESUMED state, so a read in flight is dropped here and restarted in
        // onResume.
        resultReadJob?.cancel()
        resultReadJob = null
        super.onPause()
    }

    private fun refreshUpgradeAvailability() {
        val validated = NetworkUtil.hasValidatedInternetConnection()
        // Does nothing unless validated connectivity flipped. This avoids rebinding the whole list
        // on every capability change.
        if (internetAvailable == validated) return
        internetAvailable = validated
        // Going offline drops the selection, because checkboxes are hidden offline and the
        // selected devices could not be upgraded.
        if (!validated) selectedSn.clear()
        mBinding.listDevice.adapter?.notifyDataSetChanged()
        mBinding.layoutListBottom.visible(
            validated && topologyDevices.any { it.is_new == 1 })
        mBinding.btnDetailUpgrade.isEnabled = validated && detailHasUpgrade
        updateUpgradeButton()
    }

    /**
     * Re-checks connectivity right before any action that starts an upgrade, and warns the user
     * when offline.
     */
    private fun ensureUpgradeNetwork(): Boolean {
        refreshUpgradeAvailability()
        if (!internetAvailable) {
            TToast.showToastWarning(R.string.common_network_disable)
        }
        return internetAvailable
    }

    private fun setupTitle() {
        mBinding.pageTitle.textTitle.setText(R.string.device_upgrade_title)
        mBinding.pageTitle.titleMenu.gone()
    }

    private fun setupDeviceList() {
        mBinding.listDevice.linear().setup {
            addType<NetTopology>(com.obrelor.router.R.layout.item_batch_upgrade_device)
            onBind {
                val device = getModel<NetTopology>()
                val binding = ItemBatchUpgradeDeviceBinding.bind(itemView)
                val hasUpgrade = device.is_new == 1
                // The checkbox appears only for devices with a newer firmware while online, which
                // matches the guard in the click handler.
                binding.imageCheck.visible(hasUpgrade && internetAvailable)
                binding.imageCheck.setImageResource(
                    if (selectedSn.contains(deviceKey(device))) R.mipmap.ic_box_checked
                    else R.mipmap.ic_box_uncheck
                )
                binding.imageIcon.setImageResource(
                    Utils.getDeviceIcon("", device.devModel, device.sn, false, "")
                )
                binding.textNodeName.text = displayName(device)
                binding.textPrimary.visible(isMainNode(device))
                binding.textNewVersion.visibility = if (hasUpgrade) View.VISIBLE else View.GONE
                binding.textNewVersion.text =
                    getString(R.string.device_upgrade_found, device.cloudVersion)
                binding.textVersion.text = getString(
                    R.string.mesh_setting_upgrade_current_version_ios,
                    device.currentVersion
                )
                binding.textState.text =
                    if (hasUpgrade) "" else getString(R.string.device_upgrade_already)
            }
            onClick(com.obrelor.router.R.id.image_check) {
                val device = getModel<NetTopology>()
                // Ignores taps that come offline or on devices without a newer firmware, even if
                // the checkbox was still visible.
                if (!ensureUpgradeNetwork() || device.is_new != 1) {
                    return@onClick
                }
                val key = deviceKey(device)
                if (selectedSn.contains(key)) selectedSn.remove(key) else selectedSn.add(key)
                notifyItemChanged(modelPosition)
                updateUpgradeButton()
            }
            onClick(com.obrelor.router.R.id.layout_root) { openDetail(getModel<NetTopology>()) }
        }
    }

    private fun isMainNode(device: NetTopology): Boolean {
        val router = Utils.getRouterBasic()
        // Blank sn or mac values are guarded so that two blank strings never count as a match with
        // the router.
        return device.nodeType.equals("controller", true) ||
                device.sn.isNotBlank() && device.sn.equals(router?.sn, true) ||
                device.mac.isNotBlank() && device.mac.equals(router?.mac, true)
    }

    private fun setupProcessList() {
        mBinding.listProcess.linear().setup {
            addType<BatchUpgradeProcess>(com.obrelor.router.R.layout.item_batch_upgrade_process)
            onBind {
                val process = getModel<BatchUpgradeProcess>()
                val binding = ItemBatchUpgradeProcessBinding.bind(itemView)
                // Joins a progress row to its topology entry by the same normalized key, so the
                // user-facing node name is shown. The model name is used when no entry matches.
                val topology = topologyDevices.firstOrNull {
                    deviceIdentity(it.sn, it.mac) == deviceIdentity(process.sn, process.mac)
                }
                binding.imageIcon.setImageResource(
                    Utils.getDeviceIcon(process.dev_type, process.model, process.sn, false, "")
                )
                binding.textName.text = topology?.let { displayName(it) }
                    ?: BusinessUtil.getDeviceDisPlayName(process.model)
                binding.textVersion.text = getString(
                    R.string.mesh_setting_upgrade_current_version_ios,
                    process.software_version
                )
                bindProcessState(binding, process)
            }
        }
    }

    private fun setupActions() {
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.btnUpgrade,
            mBinding.btnDetailUpgrade,
            mBinding.btnProcessHome
        ) {
            when (it) {
                mBinding.pageTitle.btnBack -> onBackPressed()
                mBinding.btnUpgrade ->
                    confirmUpgrade(topologyDevices.filter { d -> selectedSn.contains(deviceKey(d)) })

                mBinding.btnDetailUpgrade -> detailDevice?.let { device -> confirmUpgrade(listOf(device)) }
                mBinding.btnProcessHome -> {
                    ARouter.getInstance().build("/new/router/main").navigation()
                    finish()
                }
            }
        }
    }

    private fun observeData() {
        mViewModel.processResult.observe(this) { result ->
            if (!mViewModel.isCurrentResult(result)) return@observe
            if (!result.success) {
                // Only a failed initial query falls back to the device list. Failed polls are
                // ignored and the next poll simply retries.
                if (result.initial) mViewModel.queryTopology()
                return@observe
            }
            // Later polls only matter while the progress page is shown. A result arriving after
            // the user has left is dropped.
            if (!result.initial && currentPage != 2) return@observe
            val devices = result.devices.filter {
                it.participatesInBatchUpgrade()
            }.toMutableList()
            when (result.page) {
                BatchUpgradePage.PROGRESS -> {
                    hideDialog()
                    currentProcess = devices
                    // A fresh page layout is built on the first query, or when a previously shown
                    // result must be replaced. Otherwise only the rows are refreshed so the page
                    // does not flicker.
                    if (result.initial || visibleResult != null) {
                        showProcessPage(false)
                    } else {
                        renderProcessList()
                    }
                    // Polling is started only when no polling job is active, so repeated progress
                    // results do not stack pollers.
                    if (processJob?.isActive != true) startProcessPolling()
                }

                BatchUpgradePage.RESULT -> {
                    hideDialog()
                    processJob?.cancel()
                    currentProcess = devices
                    // The same upgradeId as the result on screen means this is a repeat poll, so
                    // only the rows are updated and no second read is queued.
                    if (visibleResult?.upgradeId == result.upgradeId) {
                        renderProcessList()
                    } else {
                        clearVisibleResult()
                        visibleResult = result
                        pendingResultRead = result
                        showProcessPage(true)
                        // visibleResult is set before showProcessPage(true), which keeps it, so
                        // the read can start once the page is drawn.
                        acknowledgeResultAfterDraw()
                    }
                }

                BatchUpgradePage.DEVICES -> {
                    // The result on screen has already moved back to the device list on the server
                    // side. The screen keeps showing it, and stops reading only once it is
                    // accepted and no longer unread.
                    if (visibleResult?.upgradeId == result.upgradeId && currentPage == 2) {
                        if (result.accepted && !result.unread) {
                            pendingResultRead = null
                            resultReadJob?.cancel()
                        }
                    } else {
                        processJob?.cancel()
                        clearVisibleResult()
                        currentPage = 0
                        mBinding.pageProcess.gone()
                        mBinding.pageList.visible()
                        // Leaving a result or progress state reloads the topology so the list
                        // reflects the new firmware versions.
                        mViewModel.queryTopology()
                    }
                }
            }
        }

        mViewModel.topologyResult.observe(this) { result ->
            hideDialog()
            if (!result.success) {
                // Failures are only reported on the list page. On the progress page, the rows keep
                // showing model names instead.
                if (currentPage == 0) {
                    TToast.showToastError(R.string.common_request_failed)
                }
                return@observe
            }
            // Entries with both sn and mac blank are dropped, because they would all share the key
            // "mac:" and collide.
            topologyDevices = result.devices.filter { it.sn.isNotBlank() || it.mac.isNotBlank() }
                .toMutableList()
            if (currentPage == 2) {
                renderProcessList()
            } else {
                showDeviceList()
            }
        }

        mViewModel.detailResult.observe(this) { result ->
            hideDialog()
            val firmware = result.firmware
            if (result.success && firmware != null) {
                showDetailPage(firmware)
            } else {
                TToast.showToastError(R.string.common_request_failed)
            }
        }

        mViewModel.upgradeStarted.observe(this) { success ->
            hideDialog()
            if (!success) {
                TToast.showToastError(R.string.common_request_failed)
                // A failed start still opens the progress page when the view model reports an
                // active session, for example when some devices were accepted.
                if (!mViewModel.isSessionActive()) return@observe
            }
            currentProcess = mViewModel.currentSessionDevices().toMutableList()
            showProcessPage(false)
            startProcessPolling()
        }
    }

    private fun showDeviceList() {
        clearVisibleResult()
        internetAvailable = NetworkUtil.hasValidatedInternetConnection()
        currentPage = 0
        selectedSn.clear()
        detailDevice = null
        val upgradable = topologyDevices.filter { it.is_new == 1 }
        // Shows only the upgradable devices. When none are upgradable it lists every device and
        // shows the up-to-date tip instead.
        val list = upgradable.ifEmpty { topologyDevices }
        mBinding.pageList.visible()
        mBinding.pageDetail.gone()
        mBinding.pageProcess.gone()
        mBinding.pageTitle.textTitle.setText(R.string.device_upgrade_title)
        mBinding.listDevice.setModels(list)
        mBinding.layoutListBottom.visible(internetAvailable && upgradable.isNotEmpty())
        mBinding.textLatestTip.visibility = if (upgradable.isEmpty()) View.VISIBLE else View.GONE
        updateUpgradeButton()
    }

    private fun openDetail(device: NetTopology) {
        detailDevice = device
        showMsgDialog(R.string.common_loading_wait, 30_000, true)
        mViewModel.queryDetail(device)
    }

    private fun showDetailPage(firmware: DeviceFirmware) {
        currentPage = 1
        detailHasUpgrade = firmware.is_new
        internetAvailable = NetworkUtil.hasValidatedInternetConnection()
        mBinding.pageList.gone()
        mBinding.pageDetail.visible()
        mBinding.pageProcess.gone()
        mBinding.pageTitle.textTitle.setText(R.string.device_upgrade_detail)
        mBinding.textDetailVersion.text = listOf(
            firmware.software_version,
            firmware.updated_at.take(10)
        ).filter { it.isNotBlank() }.joinToString(" ")
        mBinding.textDetailLog.text = selectDescription(firmware.descp)
        mBinding.btnDetailUpgrade.isEnabled = internetAvailable && firmware.is_new
        mBinding.btnDetailUpgrade.text = if (firmware.is_new)
            getString(R.string.device_upgrade_detail_update)
        else
            getString(R.string.device_upgrade_already_ver)
    }

    private fun confirmUpgrade(devices: Collection<NetTopology>) {
        if (devices.isEmpty() || !ensureUpgradeNetwork()) return
        val dialog = DialogUtil.buildNormalDialog(
            getString(R.string.device_upgrade_title),
            getString(R.string.device_upgrade_again_tip),
            getString(R.string.common_cancel),
            getString(R.string.device_upgrade_detail_update),
            cancelAble = true,
            confirmClick = {
                if (!ensureUpgradeNetwork()) return@buildNormalDialog
                selectedSn.clear()
                selectedSn.addAll(devices.map(::deviceKey))
                showMsgDialog(R.string.common_loading_wait, 15_000, true)
                mViewModel.startUpgrade(devices)
            }
        )
        dialog.show()
    }

    private fun showProcessPage(completed: Boolean) {
        // A running upgrade has no result to read. Completed pages keep the result that the caller
        // set just before this call.
        if (!completed) clearVisibleResult()
        currentPage = 2
        mBinding.pageList.gone()
        mBinding.pageDetail.gone()
        mBinding.pageProcess.visible()
        mBinding.pageTitle.textTitle.setText(R.string.device_upgrade_title)
        mBinding.imageProcessState.setImageResource(
            if (completed) R.mipmap.ic_state_success else R.mipmap.ic_windows_upgrade
        )
        mBinding.textProcessTitle.setText(
            if (completed) R.string.device_upgrade_result_complete_title else R.string.device_upgrade_result_title
        )
        mBinding.textProcessTip.setText(R.string.device_upgrade_result_warn)
        mBinding.textProcessTip.visibility = if (completed) View.GONE else View.VISIBLE
        mBinding.textProcessWaitTip.setText(
            if (completed) R.string.device_upgrade_warn_tip else R.string.device_upgrade_result_tip
        )
        mBinding.textProcessWaitTip.visibility = View.VISIBLE
        mBinding.textProcessWarning.visibility = View.VISIBLE
        mBinding.btnProcessHome.visible()
        renderProcessList()
    }

    private fun clearVisibleResult() {
        visibleResult = null
        pendingResultRead = null
        resultReadJob?.cancel()
        resultReadJob = null
    }

    /**
     * Marks the pending result read only after the progress page has actually been drawn. Returns
     * early when nothing is pending or a read is already running.
     */
    private fun acknowledgeResultAfterDraw() {
        val result = pendingResultRead ?: return
        if (resultReadJob?.isActive == true) return
        OneShotPreDrawListener.add(mBinding.pageProcess) {
            mBinding.pageProcess.post {
                // Between scheduling and running, the result may have been replaced, the page left
                // or hidden, or the activity paused. In any of these cases the read is skipped.
                if (pendingResultRead !== result ||
                    currentPage != 2 ||
                    !mBinding.pageProcess.isShown ||
                    !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                ) return@post
                if (resultReadJob?.isActive == true) return@post
                // Mark the shown result as read, retrying with a doubling delay capped at 30 s
                resultReadJob = lifecycleScope.launch {
                    var retryDelay = 3_000L
                    while (isActive && pendingResultRead === result && currentPage == 2) {
                        // The delays between retries run 3 s, 6 s, 12 s, 24 s, then stay at 30 s.
                        // A stale answer ends the loop just like a successful one, because
                        // retrying cannot help.
                        when (mViewModel.acknowledgeDisplayedResult(result)) {
                            BatchResultReadStatus.ACKNOWLEDGED,
                            BatchResultReadStatus.STALE -> {
                                pendingResultRead = null
                                return@launch
                            }

                            BatchResultReadStatus.RETRY -> {
                                delay(retryDelay)
                                retryDelay = (retryDelay * 2).coerceAtMost(30_000L)
                            }
                        }
                    }
                }
            }
        }
        // Forces a draw pass so the pre-draw listener fires even when nothing else would redraw
        // the page.
        mBinding.pageProcess.invalidate()
    }

    private fun renderProcessList() {
        mBinding.listProcess.setModels(currentProcess)
    }

    /**
     * Any previous poller is cancelled first, so only one loop runs. The first query comes after 2
     * s, then every 3 s until the page is no longer 2.
     */
    private fun startProcessPolling() {
        processJob?.cancel()
        processJob = lifecycleScope.launch {
            delay(2_000)
            while (isActive && currentPage == 2) {
                mViewModel.queryProcess()
                delay(3_000)
            }
        }
    }

    private fun updateUpgradeButton() {
        mBinding.btnUpgrade.isEnabled = internetAvailable && selectedSn.isNotEmpty()
    }

    private fun displayName(device: NetTopology): String {
        // Falls back from node name to location to device model, skipping blank values at each
        // step.
        val rawName = device.nodeName.ifBlank { device.location }.ifBlank { device.devModel }
        return BusinessUtil.getDeviceDisPlayName(rawName)
    }

    /**
     * Prefers the trimmed serial number and uses the mac only when that is blank. For example, sn
     * " AB12 " gives "sn:ab12", and a blank sn with mac "AA:BB-CC" gives "mac:aabbcc".
     */
    private fun deviceIdentity(sn: String, mac: String): String {
        return sn.trim().takeIf { it.isNotBlank() }?.let {
            "sn:${it.lowercase()}"
        } ?: "mac:${mac.filter(Char::isLetterOrDigit).lowercase()}"
    }

    private fun deviceKey(device: NetTopology): String {
        return deviceIdentity(device.sn, device.mac)
    }

    /**
     * Picks a changelog in this order: exact language match, then any "zh" entry for Chinese
     * users, then English, then the first entry. An empty or null list gives an empty string.
     */
    private fun selectDescription(descriptions: List<FirmwareDesc>?): String {
        if (descriptions.isNullOrEmpty()) return ""
        val language = PhoneUtil.getParseLanguage()
        val chinese = language.startsWith("zh", true)
        val description = descriptions.firstOrNull { it.hasLanguage(language) }
            ?: descriptions.firstOrNull { chinese && it.hasLanguagePrefix("zh") }
            ?: descriptions.firstOrNull { it.hasLanguage("en") }
            ?: descriptions.first()
        return description.change_log
    }

    /**
     * The language field can hold a comma-separated list, such as "zh-CN, zh-TW". Each entry is
     * trimmed and compared without regard to case.
     */
    private fun FirmwareDesc.hasLanguage(target: String): Boolean =
        language.split(',').any { it.trim().equals(target.trim(), true) }

    private fun FirmwareDesc.hasLanguagePrefix(target: String): Boolean =
        language.split(',').any { it.trim().startsWith(target, true) }

    private fun bindProcessState(
        binding: ItemBatchUpgradeProcessBinding,
        process: BatchUpgradeProcess
    ) {
        // A missing status counts as 0, which shows the waiting label.
        val status = process.upgrade_status ?: 0
        val ended = process.isBatchUpgradeEnded
        val success = ended && process.upgrade_result.equals("success", true)
        val failed = ended && process.upgrade_result.equals("failure", true)
        binding.textResult.text = getString(
            when {
                status == 0 -> R.string.device_upgrade_step_wait
                success -> R.string.device_upgrade_step_success
                failed -> R.string.device_upgrade_faild
                else -> R.string.device_upgrade_doing
            }
        )
        val color = when {
            failed -> R.color.red_ff6905
            success -> R.color.green_0de097
            else -> R.color.black_192029
        }
        binding.textResult.setTextColor(ContextCompat.getColor(this, color))
        // The failed step is worked out only for failed devices. Status 10 or below marks the
        // start step, 11 download, 12 install, and any higher value matches none of the first
        // three steps.
        val currentStep = when {
            !failed -> -1
            status <= 10 -> 0
            status == 11 -> 1
            status == 12 -> 2
            else -> 3
        }
        // Example: a failed device at status 11 shows start green, download red, install grey, and
        // finish red, because the finish step is marked by the failed flag itself. A successful
        // device shows every step as reached.
        bindStep(binding.textStepStart, success || status >= 10, currentStep == 0)
        bindStep(binding.textStepDownload, success || status >= 11, currentStep == 1)
        bindStep(binding.textStepInstall, success || status >= 12, currentStep == 2)
        bindStep(binding.textStepFinish, success || status >= 13, failed)
    }

    private fun bindStep(view: TextView, reached: Boolean, failed: Boolean) {
        // A failed flag takes priority over a reached one, so a step can be both reached and shown
        // as failed.
        val color = when {
            failed -> R.color.red_ff6905
            reached -> R.color.green_0de097
            else -> R.color.black_636970
        }
        val icon = when {
            failed -> R.mipmap.ic_diagnose_error
            reached -> R.mipmap.ic_toast_success
            else -> R.mipmap.ic_success_grey
        }
        view.setTextColor(ContextCompat.getColor(this, color))
        // Compound drawables set this way need explicit bounds, so the icon is sized to 16 dp.
        // mutate() keeps the change off the shared drawable state.
        val drawable = ContextCompat.getDrawable(this, icon)?.mutate()?.apply {
            val size = resources.getDimensionPixelSize(R.dimen.dp16)
            setBounds(0, 0, size, size)
        }
        view.setCompoundDrawablesRelative(drawable, null, null, null)
        view.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.dp2)
    }

    override fun onBackPressed() {
        when (currentPage) {
            // From the detail page, back returns to the list. Elsewhere, polling is stopped before
            // the activity closes.
            1 -> showDeviceList()
            else -> {
                processJob?.cancel()
                super.onBackPressed()
            }
        }
    }
}
