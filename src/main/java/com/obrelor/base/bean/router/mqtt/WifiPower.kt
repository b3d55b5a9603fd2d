package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * Power调节功能
 **/
data class WifiPower(
    var radioType: Int,
    var txPowerLevel: Int,
    var powerSupportList: List<Int>?
) :Serializable {

}
