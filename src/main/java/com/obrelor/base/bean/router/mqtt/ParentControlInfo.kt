/*
 * Holds a parental control group's devices, two date lists, URL list and integer switches, and is
 * Serializable so instances can be written out whole.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * By default the control and time switches are 1, URL filtering is 0 with mode forbid, and id
 * stays null.
 */
data class ParentControlInfo (
    var deviceList: MutableList<ParentDevInfo> = ArrayList(),
    var allowDateList: MutableList<ParentDateInfo> = ArrayList(),
    var controlEn: Int = 1,
    var urlEn: Int = 0,
    var urlList: MutableList<String> = ArrayList(),
    var timeEn: Int = 1,
    var groupName: String = "",
    var urlFilterMode: String = "forbid",
    var id: String? = null,
    var allowedDateList: List<ParentAllowedDateInfo> = ArrayList(),
    ):Serializable
