package com.obrelor.base.bean.router.mqtt

/**
 * All three fields are required. Unlike TerminalInfo, there are no defaults and the class is not
 * Serializable.
 */
data class TravelTimezone(var label:String   //国家显示
                          ,var value:Int     //时区位置
                          ,var timeZone :String)//格式化转换 只支持windows传参
