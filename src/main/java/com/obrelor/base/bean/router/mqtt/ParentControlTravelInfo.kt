/*
 * Mutable holder for one parental-control group: its devices, effective and allowed date lists,
 * URL list and filter settings. Only timeEn and id default to null.
 */
package com.obrelor.base.bean.router.mqtt

data class ParentControlTravelInfo (
    var deviceList: MutableList<ParentDevInfo> = ArrayList(),
    //家长控制生效日期
    var accessDateList: MutableList<ParentAccessDateInfo> = ArrayList(),
    //允许上网日期
    var allowDateList: MutableList<ParentAllowedDateInfo> = ArrayList(),
    //是否时间控制
    var timeEn: Int? = null,
    var controlEn: Int = 0,
    var urlEn: Int = 0,
    var urlList: MutableList<String> = ArrayList(),
    var groupName: String = "",
    var urlFilterMode: String = "forbid",
    var id: String? = null
)
