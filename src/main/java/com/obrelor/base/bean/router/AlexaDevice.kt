package com.obrelor.base.bean.router

import java.io.Serializable

/** A device of the account as Alexa sees it: work_alexa 1 working, 2 not working, 3 not connected. */
data class AlexaDevice(
    var sn: String = "",
    var mesh_id: String = "",
    var product: String = "",
    var mark: String = "",
    var work_alexa: Int = 0
) : Serializable
