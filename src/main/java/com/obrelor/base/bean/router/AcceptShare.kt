package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * The answer to a share invitation: result 1 rejects, 2 accepts (the message list's buttons); the
 * scan of an invitation code accepts with the inviting account's id alone.
 */
data class AcceptShare(
    val main_uuid: String = "",
    val share_uuid: String = "",
    val result: Int = 2
) : Serializable
