/*
 * Wraps the root node of a topology tree in mesh_topo.
 */
package com.obrelor.base.bean.router.mqtt

data class NetTopologyResp(
    var mesh_topo: NetTopology,
)
