/*
 * Holds text fields, a firmware_info_id and the created_at and update_at strings, with no
 * defaults.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * Implements Serializable, so every property added here must be serializable too.
 */
data class FirmwareDesc(
    var language: String,
    var change_log: String,
    var new_func: String,
    var optimization: String,
    var memo: String,
    var firmware_info_id: Int,
    var created_at: String,
    var update_at: String
): Serializable
