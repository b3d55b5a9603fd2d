/*
 * Pairs a required alias with a nullable sn and a mac that defaults to null.
 */
package com.obrelor.base.bean.router.mqtt

data class NodeNick (
    var sn: String?,
    var alias: String,
    var mac:String?=null
)
