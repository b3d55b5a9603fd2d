/*
 * Builds one event record from the shared fields of an AnalysisBase plus event details. The full
 * constructor copies the eleven base fields as they are. It then stores event_id and event_time,
 * replacing an empty value with "NA". The other event fields are stored exactly as passed, so they
 * may be null or empty, and any left out take their defaults ("NA", null or 0).
 */
package com.obrelor.analysis

class AnalysisData  : AnalysisBase {
    var event_id:String = "NA"
    var event_time:String = "NA"

    var event_desc:String? = "NA"
    var event_value:Long? = 0
    var event_attributes:HashMap<String,Any>? = null
    var event_second:String? ="NA"
    var event_primarykey:String? ="NA"
    var tenda_model:String? ="NA"

    constructor() : super() {

    }

    constructor( base: AnalysisBase,
                 event_id: String,
                 event_time: String,
                 event_desc: String? = "NA",
                 event_second: String? = "NA",
                 event_attributes: HashMap<String,Any>? = null,
                 event_value: Long? = 0,   //预留的数据值
                 event_primarykey: String? = "NA",
                 tenda_model: String? = "NA",
                 ) {
        this.device_id = base.device_id
        this.user_id = base.user_id
        this.country_code = base.country_code
        this.app_ver = base.app_ver
        this.os_ver = base.os_ver
        this.language = base.language
        this.dev_channel = base.dev_channel
        this.system_type = base.system_type
        this.app_type = base.app_type
        this.channel_type = base.channel_type
        this.os_model = base.os_model

        this.event_id = event_id.ifEmpty { "NA" }
        this.event_time = event_time.ifEmpty { "NA" }
        // Unlike event_id and event_time, these optional values skip the empty check, so passing
        // "" keeps "" rather than "NA".
        this.event_desc = event_desc
        this.event_second = event_second
        this.event_attributes = event_attributes
        this.event_value = event_value
        this.event_primarykey = event_primarykey
        this.tenda_model = tenda_model
    }


}
