package com.obrelor.base.bean.router.mqtt

/**
 * Reply of /node/add_status_get: NODE_STATUS_ADDING, NODE_STATUS_SUCCESS or NODE_STATUS_ERR.
 */
data class AddNodeStatus(
    var add_node_status: String
)
