package com.obrelor.base.bean.router.mqtt

/**
 * Holds only the access mode, one of 0 to 4; values 3 and 4 are AP modes.
 */
data class WanLine(
    /*
    接入模式
    0: 路由模式，wan1作为pppoe，wan2作为dhcp，仅wan1，仅wan2
    1: 路由模式， wan1作为dhcp ， 静态地址，wan2作为dhcp ， 静态地址，仅wan1， 仅wan2
    2: 自适应：双wan，仅wan1，仅wan2
    3:AP模式，wan1为有线，wan口充当lan口
    4:AP模式，wan1为无线，无线桥接
    */
    var lineup_status: Int,
)
