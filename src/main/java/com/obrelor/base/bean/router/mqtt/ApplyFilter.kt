/*
 * Gathers five FilterInfo values and one WebsiteFilter into a single Serializable data class, so
 * they travel together.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class ApplyFilter(
    var game: FilterInfo,
    var video: FilterInfo,
    var pay: FilterInfo,
    var socialcontact: FilterInfo,
    var installapp: FilterInfo,
    var website_blacklist: WebsiteFilter
) : Serializable
