/*
 * Holds a SIM's mobile-data, roaming and internet-type state with its APN profiles, nesting
 * SimInterProfileInfo for the current profile and the profile list, and SimInterApnInfo for the
 * second card's APN.
 */
package com.obrelor.base.bean.router.mqtt

import com.obrelor.base.json.FiledExclude

import java.io.Serializable

/**
 * Fields with a null default may be left out when constructing, while the Int fields without
 * defaults must always be given.
 */
data class SimInterInfo(
    var mobile_data_sta: Int, var data_roaming_sta: Int, var internet_type: Int,
    var support_type: MutableList<Int>? = null,
    @field:FiledExclude
    var profile_info: MutableList<SimInterProfileInfo>? = null, var profile: SimInterProfileInfo?,
    @field:FiledExclude
    var status: Int, var profile_index: Int,
    @field:FiledExclude
    var profile_num: Int,
    var sim2_apn: SimInterApnInfo? = null,//双卡对应的APN
    var slot: Int? = null, var operators_name: String? = null,//运营商名字
    var check_flag: Int? = null, var apn_add_check: Int? = null
):Serializable
