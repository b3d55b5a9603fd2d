package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

//双卡APN数据
data class SimInterApnInfo(var profile_index: Int, var profile_info: MutableList<SimInterProfileInfo>, var operators_name: String?=null, var slot: Int=0,var status:Int):Serializable
