/*
 * Maps a JSON object whose keys name network or region profiles to one nullable list of strings
 * per key, for Moshi to parse. Keys that contain hyphens are bound through @Json names, and the
 * others match their property names. Every list is nullable, so a missing or null key can be read
 * without failing.
 */
package com.obrelor.base.bean.router.mqtt

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Serializable lets Java serialization write the whole object, but only if each non-null list
 * instance is itself serializable, as ArrayList is.
 */
data class SupportArea(
    var maxis:List<String>?,
    var celcom:List<String>?,
    var digi:List<String>?,
    var normal:List<String>?,
    var unifi:List<String>?,
    var manual:List<String>?,
    var russia:List<String>?,
    @Json(name = "usa-centurylink")
    var usaCenturylink:List<String>?,
    @Json(name = "germany-vodafone")
    var germanyVodafone:List<String>?,
    @Json(name = "germany-deutsche-telekom")
    var germanyDeutscheTelekom:List<String>?,
    @Json(name = "australia-nbn")
    var australiaNbn:List<String>?,
    @Json(name = "australia-hfc")
    var australiaHfc:List<String>?,
    @Json(name = "australia-tpg-network")
    var australiaTpgNetwork:List<String>?,
    @Json(name = "vietnam-viettel")
    var vietnamViettel:List<String>?,
    @Json(name = "portugal-meo")
    var portugalMeo:List<String>?,
    @Json(name = "portugal-vodafone")
    var portugalVodafone:List<String>?,
    @Json(name = "thailand-ais")
    var thailandAis:List<String>?,
    @Json(name = "philippines-pldt")
    var philippinesPldt:List<String>?,
    @Json(name = "singapore-singtel")
    var singaporeSingtel:List<String>?,
    @Json(name = "new-zealand-ufb")
    var newZealandUfb:List<String>?
):Serializable
