/*
 * Flattens a mesh topology tree into "sn@version" strings, visiting each node before its children.
 */
package com.obrelor.base.utils

import com.obrelor.base.bean.router.mqtt.MeshTopo

object FirmwareQueryUtil {

    /**
     * The first version seen for each sn wins, and nodes with a blank sn or version are skipped:
     * root A v1 with children B v2 and A v3 gives [A@v1, B@v2]; null input or no entries give
     * null.
     */
    fun buildSnVersionList(meshTopo: MeshTopo? = null): List<String>? {
        if (meshTopo == null) return null
        val versionMap = linkedMapOf<String, String>()
        collectNodeVersion(meshTopo, versionMap)
        val snVersionList = versionMap.map { (sn, version) -> "$sn@$version" }.toMutableList()
        return snVersionList.ifEmpty { null }
    }

    private fun collectNodeVersion(node: MeshTopo?, versionMap: LinkedHashMap<String, String>) {
        if (node == null) return
        addVersion(versionMap, node.sn, node.cloudVersion)
        node.childNode?.forEach {
            collectNodeVersion(it, versionMap)
        }
    }

    private fun addVersion(versionMap: LinkedHashMap<String, String>, sn: String?, version: String?) {
        if (sn.isNullOrBlank() || version.isNullOrBlank()) return
        if (!versionMap.containsKey(sn)) {
            versionMap[sn] = version
        }
    }
}
