package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * @Description: 通用中继
 */

data class RepeatModeConfig(
    /**0-中继模式  1-扩展器模式  2-AP模式*/
    var mode: Int,
    /**每个模式下wifi对应的配置*/
    var wifi_info: MutableList<RepeatWiFi>?
) : Serializable
