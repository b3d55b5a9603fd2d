package com.obrelor.base.bean.router.mqtt

/**
 * Reply of /node/scan: the nodes found that are not yet in the mesh.
 */
data class FreeNodeList(
    var free_node_list: MutableList<FreeNode> = ArrayList()
)
