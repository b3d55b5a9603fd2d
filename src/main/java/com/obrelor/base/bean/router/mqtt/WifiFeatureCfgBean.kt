package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * @param  wifiFeatureCfg WIFI 特性
 */
data class WifiFeatureCfgBean(var wifiFeatureCfg:WifiFeatureCfg): Serializable
