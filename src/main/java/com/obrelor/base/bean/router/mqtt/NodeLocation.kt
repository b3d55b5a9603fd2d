/*
 * Holds a required location string with a nullable sn and a mac that defaults to null.
 */
package com.obrelor.base.bean.router.mqtt

data class NodeLocation (
    var sn: String?,
    var mac: String?=null,
    var location: String
)
