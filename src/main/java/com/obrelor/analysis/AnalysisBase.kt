/*
 * Holds the common device, user, app and OS fields attached to each analytics record, and every
 * field starts as "NA". The no-argument constructor keeps those defaults. The full constructor
 * takes all eleven values and turns any empty one into "NA", so an empty device_id, for example,
 * is stored as "NA". AnalysisData extends this class and copies these fields from an instance of
 * it.
 */
package com.obrelor.analysis

open class AnalysisBase {
    var device_id:String = "NA"     //设备编码
    var user_id:String = "NA"       //用户id（唯一）
    var country_code:String = "NA"
    var app_ver:String = "NA"       //应用版本号
    var os_ver:String = "NA"        //操作系统版本号
    var language:String = "NA"      //app语言
    var dev_channel:String = "NA"   //应用发布渠道
    var system_type:String = "NA"
    var app_type:String = "NA"      //产品类型
    var channel_type:String = "NA"
    var os_model:String = "NA"


    constructor(){}
    constructor(
        device_id: String,
        user_id: String,
        country_code: String,
        app_ver: String,
        os_ver: String,
        language: String,
        dev_channel: String,
        system_type: String,
        app_type: String, channel_type: String, os_model: String
    ) {
        this.device_id = device_id.ifEmpty { "NA" }
        this.user_id = user_id.ifEmpty { "NA" }
        this.country_code = country_code.ifEmpty { "NA" }
        this.app_ver = app_ver.ifEmpty { "NA" }
        this.os_ver = os_ver.ifEmpty { "NA" }
        this.language = language.ifEmpty { "NA" }
        this.dev_channel = dev_channel.ifEmpty { "NA" }
        this.system_type = system_type.ifEmpty { "NA" }
        this.app_type = app_type.ifEmpty { "NA" }
        this.channel_type = channel_type.ifEmpty { "NA" }
        this.os_model = os_model.ifEmpty { "NA" }
    }
}
