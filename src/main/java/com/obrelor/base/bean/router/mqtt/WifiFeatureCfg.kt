package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * @param  wifiOfdmaEn -正交频分多址开关
 * @param  wifiTwtEn   -目标唤醒时间功能开关
 */
data class WifiFeatureCfg( var wifiOfdmaEn:Int,var wifiTwtEn:Int):Serializable
