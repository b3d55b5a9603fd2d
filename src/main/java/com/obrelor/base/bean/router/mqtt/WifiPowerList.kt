package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * Power调节功能
 **/
data class WifiPowerList(
    var wifiPower: List<WifiPower>,
    var diffSetting: Int = 0,
):Serializable{

}
