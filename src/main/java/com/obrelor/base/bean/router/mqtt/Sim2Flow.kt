package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * Sim2 流量统计bean
 */
data class Sim2Flow(
    var flow_static: String?,

    /**
     * 上传速度
     */
    var up_speed: String,

    /**
     * 下载速度
     */
    var down_speed: String,
) : Serializable
