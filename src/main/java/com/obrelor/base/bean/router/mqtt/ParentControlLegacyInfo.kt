/*
 * Holds one parent-control rule in the legacy request shape; every field has a default, so a
 * no-argument instance has urlFilterMode "forbid" and all three switches set to 0.
 */
package com.obrelor.base.bean.router.mqtt

data class ParentControlLegacyInfo(
    var deviceList: List<ParentDevInfo> = arrayListOf(),
    var allowDateList: List<ParentDateInfo> = arrayListOf(),
    var timeEn: Int = 0,
    var controlEn: Int = 0,
    var urlEn: Int = 0,
    var urlList: List<String> = arrayListOf(),
    var groupName: String = "",
    var urlFilterMode: String = "forbid",
    var id: String? = null,
)
