package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * @Description: 每个模式下wifi对应的配置
 */

data class RepeatWiFi(
    /**0-2.4Ghz  1-5Ghz*/
    var type: Int,
    var handset: Int,
    var ssid: String,
    var mac: String,
    var passwd: String,
    var security: String,
    var crypto: String
) : Serializable
