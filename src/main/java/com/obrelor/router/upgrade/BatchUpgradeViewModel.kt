/*
 * Drives a batch firmware upgrade for the router whose serial number comes from the stored router
 * basic info. Network topology and the start command go over MQTT, while upgrade progress,
 * firmware details and read marking go over HTTP through RouterRepository. Progress queries and
 * start requests pass through BatchUpgradeSessionStore, keyed by that serial number. A generation
 * number is captured before each request, so replies that belong to an older session can be
 * recognized. Outcomes reach the UI as one-shot events, and startingUpgrade blocks overlapping
 * start attempts until one fails, is cancelled or gets its MQTT reply.
 */
package com.obrelor.router.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.BatchUpgradeProcess
import com.obrelor.base.bean.router.BatchUpgradeReadDecision
import com.obrelor.base.bean.router.BatchUpgradeReadRequest
import com.obrelor.base.bean.router.UpgradeDetailQuery
import com.obrelor.base.bean.router.UpgradeDetailQueryReq
import com.obrelor.base.bean.router.mqtt.GatewayDeviceUpgradeData
import com.obrelor.base.bean.router.mqtt.GatewayUpgradeDevice
import com.obrelor.base.bean.router.mqtt.NetTopology
import com.obrelor.base.bean.router.mqtt.NetTopologyResp
import com.obrelor.base.bean.router.mqtt.toNodeList
import com.obrelor.base.bean.router.readDecision
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.BatchUpgradeSessionStore
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.Utils
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class BatchUpgradeViewModel : BaseViewModel() {
    /**
     * Every event below is published with postValue, so results from coroutines and MQTT callbacks
     * can be posted off the main thread.
     */
    private val _processResult = SingleLiveEvent<BatchProcessResult>()
    val processResult: LiveData<BatchProcessResult> = _processResult

    private val _topologyResult = SingleLiveEvent<BatchTopologyResult>()
    val topologyResult: LiveData<BatchTopologyResult> = _topologyResult

    private val _detailResult = SingleLiveEvent<BatchDetailResult>()
    val detailResult: LiveData<BatchDetailResult> = _detailResult

    private val _upgradeStarted = SingleLiveEvent<Boolean>()
    val upgradeStarted: LiveData<Boolean> = _upgradeStarted

    /**
     * A getter, so the router serial is re-read on each access and is empty when no router basic
     * info exists; methods copy it into a local sn once so that a single call uses one value
     * throughout.
     */
    private val mainSn get() = Utils.getRouterBasic()?.sn.orEmpty()

    fun currentSessionDevices(): List<BatchUpgradeProcess> =
        BatchUpgradeSessionStore.snapshot(mainSn).devices

    fun isSessionActive(): Boolean = BatchUpgradeSessionStore.snapshot(mainSn).active

    /**
     * A result stays current only while the store's generation for this router equals the one
     * stamped on the result; any change in the store's generation makes older results fail this
     * check.
     */
    fun isCurrentResult(result: BatchProcessResult): Boolean {
        return result.generation == BatchUpgradeSessionStore.generation(mainSn)
    }

    fun queryProcess(initial: Boolean = false) {
        val sn = mainSn
        // Captured before the request so that consume can tell whether the session changed while
        // the reply was in flight.
        val generation = BatchUpgradeSessionStore.generation(sn)
        if (!NetworkUtil.hasValidatedInternetConnection()) {
            // Without validated internet the last cached snapshot is posted instead, and the same
            // fallback is used when the server reply has a nonzero code or no data.
            postCachedProcess(sn, initial)
            return
        }
        launch {
            val response = RouterRepository.getInstant().queryBatchUpgradeProcess(sn)
            val data = response.data
            if (response.code == 0 && data != null) {
                // Reply data is merged into the store with the pre-request generation, and the
                // returned snapshot decides every field posted below.
                val snapshot = BatchUpgradeSessionStore.consume(sn, data, generation)
                _processResult.postValue(
                    BatchProcessResult(
                        initial = initial,
                        success = snapshot.accepted || snapshot.active,
                        devices = snapshot.devices,
                        monitoring = snapshot.active,
                        generation = generation,
                        accepted = snapshot.accepted,
                        unread = snapshot.unread,
                        upgradeId = snapshot.upgradeId,
                    )
                )
            } else {
                postCachedProcess(sn, initial)
            }
            response
        }
    }

    /**
     * The cached path never reports accepted or unread, and it stamps the store's current
     * generation rather than one captured earlier; success here just mirrors whether the session
     * is active.
     */
    private fun postCachedProcess(sn: String, initial: Boolean) {
        val snapshot = BatchUpgradeSessionStore.snapshot(sn)
        _processResult.postValue(
            BatchProcessResult(
                initial = initial,
                success = snapshot.active,
                devices = snapshot.devices,
                monitoring = snapshot.active,
                generation = BatchUpgradeSessionStore.generation(sn),
                accepted = false,
                unread = false,
                upgradeId = snapshot.upgradeId,
            )
        )
    }

    /**
     * Maps the outcome to STALE when the displayed result no longer matches the session, RETRY on
     * offline or failed calls, and ACKNOWLEDGED when the server already shows it as read or the
     * mark call succeeds.
     */
    suspend fun acknowledgeDisplayedResult(
        result: BatchProcessResult,
    ): BatchResultReadStatus {
        val sn = mainSn
        if (sn.isBlank() || result.upgradeId.isBlank() || !isCurrentResult(result)) {
            return BatchResultReadStatus.STALE
        }
        if (!NetworkUtil.hasValidatedInternetConnection()) {
            return BatchResultReadStatus.RETRY
        }
        return try {
            // Progress is fetched again so that the read decision rests on fresh server data, not
            // on the result the UI holds.
            val response = RouterRepository.getInstant().queryBatchUpgradeProcess(sn)
            val data = response.data
            if (response.code != 0 || data == null) {
                return BatchResultReadStatus.RETRY
            }
            // Checked a second time because the generation can change while the network call is
            // suspended.
            if (!isCurrentResult(result)) return BatchResultReadStatus.STALE

            val snapshot = BatchUpgradeSessionStore.consume(sn, data, result.generation)
            // Only SEND falls through to the mark call; every other decision returns at once.
            when (
                snapshot.readDecision(result.upgradeId)
            ) {
                BatchUpgradeReadDecision.STALE -> return BatchResultReadStatus.STALE
                BatchUpgradeReadDecision.RETRY -> return BatchResultReadStatus.RETRY
                BatchUpgradeReadDecision.ALREADY_READ -> return BatchResultReadStatus.ACKNOWLEDGED
                BatchUpgradeReadDecision.SEND -> Unit
            }

            // Marking covers this router as a whole: the list holds only the main serial, not the
            // serials of the individual nodes.
            val request = BatchUpgradeReadRequest(sn_list = mutableListOf(sn))
            val readResponse = RouterRepository.getInstant().markBatchUpgradeRead(request)
            if (readResponse.code == 0) {
                BatchResultReadStatus.ACKNOWLEDGED
            } else {
                BatchResultReadStatus.RETRY
            }
        } catch (cause: CancellationException) {
            throw cause
        } catch (_: Exception) {
            BatchResultReadStatus.RETRY
        }
    }

    fun queryTopology() {
        MqttRequestManager.get().getNetTopology(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A missing resp_data or a failed conversion both count as failure.
                val resp = baseMsg.resp_data?.convert(NetTopologyResp::class.java)
                _topologyResult.postValue(
                    if (resp == null) {
                        BatchTopologyResult(success = false)
                    } else {
                        // A root node with a blank serial takes the main serial, so detail queries
                        // and upgrade payloads built from it carry one.
                        if (resp.mesh_topo.sn.isBlank()) resp.mesh_topo.sn = mainSn
                        // Nodes whose status is 0 are left out of the selectable list.
                        val devices = resp.mesh_topo.toNodeList()
                            .filter { it.status != 0 }
                            .toMutableList()
                        BatchTopologyResult(success = true, devices = devices)
                    }
                )
            }

            override fun onMessageFailed(errCode: Int) {
                _topologyResult.postValue(BatchTopologyResult(success = false))
            }
        })
    }

    fun queryDetail(device: NetTopology) {
        if (!NetworkUtil.hasValidatedInternetConnection()) {
            _detailResult.postValue(BatchDetailResult(success = false))
            return
        }
        val request = UpgradeDetailQueryReq(
            list = mutableListOf(
                UpgradeDetailQuery(
                    sn = device.sn.ifBlank { mainSn },
                    version = device.currentVersion,
                    devMode = device.devModel,
                )
            )
        )
        launch {
            val response = RouterRepository.getInstant().queryUpgradeDetail(request)
            // A firmware entry requires response code 0; the entry whose serial matches the device
            // wins, otherwise the first entry is used. For example, a device with a blank sn never
            // matches, so the first item is taken; an empty list yields null and success false.
            val firmware = response.data?.list
                ?.takeIf { response.code == 0 }
                ?.let { items -> items.firstOrNull { it.sn == device.sn } ?: items.firstOrNull() }
            _detailResult.postValue(BatchDetailResult(firmware != null, firmware))
            response
        }
    }

    fun startUpgrade(devices: Collection<NetTopology>) {
        // Empty selections and calls made while a start is pending return without posting any
        // event.
        if (devices.isEmpty() || startingUpgrade) return
        val sn = mainSn
        if (sn.isBlank() || !NetworkUtil.hasValidatedInternetConnection()) {
            _upgradeStarted.postValue(false)
            return
        }
        startingUpgrade = true
        val selectedDevices = devices.toList()
        // The generation is captured before the fresh progress query so that prepare can refuse if
        // the session moved on in between.
        val generation = BatchUpgradeSessionStore.generation(sn)
        viewModelScope.launch {
            try {
                val response = RouterRepository.getInstant().queryBatchUpgradeProcess(sn)
                val data = response.data
                val ticket =
                    if (response.code == 0 && data != null) {
                        // Every selected device is submitted with upgrade_status 0 and both its
                        // current and cloud versions.
                        val submissions = selectedDevices.map { device ->
                            BatchUpgradeProcess(
                                sn = device.sn,
                                mac = device.mac,
                                software_version = device.currentVersion,
                                new_software_version = device.cloudVersion,
                                model = device.devModel,
                                upgrade_status = 0,
                            )
                        }
                        // prepare returns a ticket, or null when the store will not start, and a
                        // null ticket ends the attempt as a failure.
                        BatchUpgradeSessionStore.prepare(sn, data, submissions, generation)
                    } else {
                        null
                    }
                if (ticket == null) {
                    startingUpgrade = false
                    _upgradeStarted.postValue(false)
                    return@launch
                }
                // startingUpgrade stays true here until the MQTT callback clears it.
                sendUpgrade(sn, selectedDevices, ticket)
            } catch (cause: CancellationException) {
                startingUpgrade = false
                throw cause
            } catch (_: Exception) {
                startingUpgrade = false
                _upgradeStarted.postValue(false)
            }
        }
    }

    private fun sendUpgrade(
        sn: String,
        devices: List<NetTopology>,
        ticket: BatchUpgradeSessionStore.StartTicket,
    ) {
        val mainBasic = Utils.getRouterBasic()
        val payload = GatewayDeviceUpgradeData(
            devices.map { device ->
                GatewayUpgradeDevice(
                    sn = device.sn,
                    // A node without a MAC falls back to the main router's MAC when it is the main router
                    mac = device.mac.ifBlank {
                        // A fallback that does not apply yields an empty MAC rather than null.
                        if (device.sn == mainBasic?.sn) mainBasic?.mac ?: "" else ""
                    },
                )
            }.toMutableList()
        )
        MqttRequestManager.get().doGatewayDeviceUpgrade(payload, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A reply with err_code 0 means the gateway accepted the start; any other code
                // passes the ticket to cancelStart for this router before reporting failure.
                val accepted = baseMsg.err_code == 0
                if (!accepted) BatchUpgradeSessionStore.cancelStart(sn, ticket)
                startingUpgrade = false
                _upgradeStarted.postValue(accepted)
            }

            override fun onMessageFailed(errCode: Int) {
                startingUpgrade = false
                _upgradeStarted.postValue(false)
            }
        })
    }

    /**
     * Guard set only by startUpgrade and cleared on failure, cancellation or an MQTT reply.
     */
    private var startingUpgrade = false
}
