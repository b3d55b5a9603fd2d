/*
 * Serializable data class with only CpeFlowLimit's phone_num and send_sms fields.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class CpeFlowLimitSMS(
    var phone_num: String,
    var send_sms: Int
) : Serializable
