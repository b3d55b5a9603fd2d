/*
 * Holds one blocked device's host name, MAC and group id, with every field defaulting to an empty
 * string.
 */
package com.obrelor.base.bean.router.mqtt

data class ParentControlCurrentBlockedDevice (
    var host_name:String="",
    var mac:String="",
    var manufactory_desc:String="",
    var groupId:String="",
)
