/*
 * Describes one node of a mesh topology as a mutable, serializable record, whose childNode list
 * nests further nodes of the same type so a whole tree hangs from one root.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * Every field has a default, so it can be built with no arguments; childNode may be null as well
 * as empty.
 */
data class NetTopology(

    var nodeName: String = "",
    var location: String = "",
    var sn: String = "",
    var mac: String = "",
    var portIndex: String = "",
    var status: Int = 0,
    var clientNum: Int = 0,
    var nodeType: String = "",
    var devModel: String = "",
    var ledEn: Int = 0,
    var is_new: Int = 0,

    var currentVersion: String = "",
    var cloudVersion: String = "",

    var ip: String = "",
    var wanMac: String = "",
    var manufacturer: String = "",
    var signal: Int = 0,
    var connectTime: String = "",
    var connectType: Int = 0,

    var devBindCap: Int = 0,
    var easymeshOnly: Int =0,

    var childNode: MutableList<NetTopology>? =ArrayList(),

) : Serializable
