/*
 * Turns router host records into rubnet client lists. One path builds white-list candidates from
 * hosts. The other merges stored clients with live host data for display. Both key devices by
 * upper-cased MAC, so entries differing only in letter case collapse to the first one seen.
 */
package com.obrelor.router.rubnet

import com.obrelor.base.bean.router.mqtt.RubNetClient
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import java.util.Locale

internal object RubNetClientMapper {
    fun toWhiteListCandidates(hosts: List<TerminalInfo>): MutableList<RubNetClient> {
        // Hosts with access_type 0 are dropped before deduplication; for example, "aa:bb" and
        // "AA:BB" yield a single candidate built from the first.
        return hosts
            .filter { it.access_type != 0 }
            .distinctBy { it.mac.upperCaseKey() }
            .map { it.toRubNetClient() }
            .toMutableList()
    }

    fun toDisplayClients(
        clients: List<RubNetClient>,
        hosts: List<TerminalInfo>,
    ): MutableList<RubNetDisplayClient> {
        val hostByMac = hosts.associateBy { it.mac.upperCaseKey() }
        return clients.distinctBy { it.client_mac.upperCaseKey() }
            .mapNotNull { client ->
                val host = hostByMac[client.client_mac.upperCaseKey()]
                // A client whose host has access_type 0 is hidden, while a client with no matching
                // host is kept with access type 1, offline state and an empty IP.
                if (host?.access_type == 0) {
                    null
                } else {
                    RubNetDisplayClient(
                        client = client,
                        manufacturer = client.manufactory_desc.ifEmpty { host?.manufactory_desc ?: "" },
                        accessType = host?.access_type ?: 1,
                        online = host?.online ?: 0,
                        ip = host?.takeIf { it.online != 0 }?.ip.orEmpty(),
                    )
                }
            }.toMutableList()
    }

    private fun TerminalInfo.toRubNetClient(): RubNetClient {
        // online_time is capped at Int.MAX_VALUE before narrowing, so a larger Long cannot wrap to
        // a negative Int.
        return RubNetClient(
            host_name,
            mac,
            online_time.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
            manufactory_desc = manufactory_desc,
        )
    }

    private fun String.upperCaseKey(): String {
        // Locale.US makes the key independent of the device locale, whose case rules can map
        // letters such as i differently.
        return uppercase(Locale.US)
    }
}
