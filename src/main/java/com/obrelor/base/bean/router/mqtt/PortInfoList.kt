package com.obrelor.base.bean.router.mqtt

/**
 * Reply of /sys/port_info/get: the device's Ethernet ports.
 */
data class PortInfoList(
    var port_info_list: MutableList<PortDetail> = ArrayList()
)
