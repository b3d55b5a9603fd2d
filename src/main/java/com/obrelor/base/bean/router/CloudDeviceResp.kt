/*
 * Groups cloud-listed devices into router, mesh, extender and shared lists beside a count, and
 * each list may be null.
 */
package com.obrelor.base.bean.router

data class CloudDeviceResp(
    var dev_count: Int,
    var router_devs: List<TendaDevice>?,
    var mesh_devs: List<TendaDevice>?,
    var extender_devs: List<TendaDevice>?,
    var shared_devs: List<TendaDevice>?
)
