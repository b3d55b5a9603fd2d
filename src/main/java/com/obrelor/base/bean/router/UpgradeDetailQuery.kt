package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * One device of an upgrade detail query: its sn, running version and model.
 */
data class UpgradeDetailQuery(
    var sn: String,
    var version: String,
    var devMode: String
) : Serializable
