/*
 * Holds one software release record: version and platform strings, upgrade file URL and hash, and
 * a force_upgrade integer.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * Every parameter has a default, so an empty instance can be built, and Serializable lets it be
 * passed whole.
 */
data class AppVersion(
    /**
     * 软件版本号
     */
    val software_version: String = "",
    val platform: String = "",
    val force_upgrade :Int = 0,
    val author_description:String = "",
    val file_url:String = "",
    val file_hash:String = "",
    val version_type:String = "",
    val created_at:String = "",
    val updated_at:String = "",
    val dev_log:String = "",
    var isNeedUpdate:Boolean = false
):Serializable
