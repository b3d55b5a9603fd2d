/*
 * Bundles sn_list with the only_first_level flag; sn_version defaults to null.
 */
package com.obrelor.base.bean.router

data class FirmwareQuery(
    var only_first_level: Boolean,
    var sn_list: List<String>,
    var sn_version: List<String>? = null
)
