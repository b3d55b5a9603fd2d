/*
 * Holds LED settings in four required Int fields, with no defaults, and is Serializable.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class LedConfig(
    var led_status: Int,
    var time_enable: Int ,
    var start_in_min: Int,
    var end_in_time: Int

) : Serializable
{
}
