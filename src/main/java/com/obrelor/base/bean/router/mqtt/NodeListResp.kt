package com.obrelor.base.bean.router.mqtt

/**
 * Reply of /node/list/get: the mesh tree from the root node.
 */
data class NodeListResp(
    var mesh_topo: MeshTopo
)
